/*
 * Serves two flows on one screen, chosen by the boolean "IS" intent extra: registering a new user
 * and setting a new password. initEventAndData relabels and hides views for the chosen mode. It
 * also clears the inline error whenever any of the three fields changes. On a button press it
 * checks the input in a fixed order before handing it to the injected presenter. The presenter
 * reports back through the RegisterContract.View methods here, and resetPwdSuccess swaps the form
 * for a confirmation panel that leads back to the login screen.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.user.RegisterContract;
import com.sysato.aquarium2.presenter.user.RegisterPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSure;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {

    @BindView(R.id.user_name_txt)
    TextView usernameTxt;
    @BindView(R.id.user_name_edit)
    EditText usernameEdit;
    @BindView(R.id.pwd_edit)
    EditText pwdEdit;
    @BindView(R.id.pwd_txt)
    TextView pwdTxt;
    @BindView(R.id.sure_pwd_edit)
    EditText surepwdEdit;
    @BindView(R.id.register_error_hint_txt)
    TextView registerErrorTxt;
    @BindView(R.id.btnRegister)
    TextView btnRegister;
    @BindView(R.id.username_layout)
    LinearLayout username_layout;
    @BindView(R.id.old_page_layout)
    LinearLayout oldpageLayout;
    @BindView(R.id.reset_success_layout)
    LinearLayout resetLayout;
    @BindView(R.id.btn_back_login)
    TextView backLoginTxt;
    @BindView(R.id.username_txt)
    TextView backusernameTxt;
    @BindView(R.id.view_line)
    View viewline;

    /**
     * Trimmed copies of the three fields, refreshed on every button press; username is lowercased
     * by exChange just before it is sent.
     */
    String username;
    String pwd;
    String surepwd;

    /**
     * True for registration and false for password reset; it is read once from the "IS" extra, so
     * a missing extra means reset mode.
     */
    boolean isRegister;
    /**
     * phoneNum comes from the "phone" extra and is passed unchanged to both presenter calls and
     * into getMd5.
     */
    String phoneNum,oriusername;

    @Override
    public void showCircleProgress(int id, int delayMilis) {
        showProgressDialog(this, id);
        dismissDelayDialog(delayMilis);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_register_activity;
    }

    @Override
    protected void initEventAndData() {
        /**
         * 新用户注册 intent 的值
         * */
        isRegister = getIntent().getBooleanExtra("IS", false);
        // Reset mode hides username_layout and viewline and relabels the password field, the
        // toolbar and the button; register mode only relabels.
        if (isRegister) {
            usernameTxt.setText(getString(R.string.enter_username));
            initMainToolBar(getString(R.string.new_user_register));
            btnRegister.setText(getString(R.string.register));
        } else {
            usernameTxt.setText(getString(R.string.original_username));
            username_layout.setVisibility(View.GONE);
            pwdTxt.setText(getString(R.string.new_pwd));
            viewline.setVisibility(View.GONE);
            initMainToolBar(getString(R.string.set_new_pwd));
            btnRegister.setText(getString(R.string.reset_pwd));
        }
        oriusername = SharedPreferencesUtil.getString(MyApplication.getInstance(), "userName", "");
        phoneNum = getIntent().getStringExtra("phone");
        /***
         *新用户名文本框文字发生改变事件
         */
        usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any edit clears the last validation message so it does not stay on screen after
                // the user corrects a field; the two password watchers below do the same.
                registerErrorTxt.setText("");

            }
        });

        /**
         * 密码编辑框文字发生改变事件
         */
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                registerErrorTxt.setText("");
            }
        });

        surepwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                registerErrorTxt.setText("");
            }
        });

        //按钮点击事件,注册或修改密码
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network connection the press is ignored without reading any field or
                // showing a message.
                if (!SystemUtil.isNetworkConnected()) {
                    return;
                }
                username = usernameEdit.getText().toString().trim();
                pwd = pwdEdit.getText().toString().trim();
                surepwd = surepwdEdit.getText().toString().trim();
                //如果密码是纯数字
                boolean isallnum = pwd.matches("[0-9]+");

                // Checks run top to bottom and only the first failure is reported, some inline in
                // registerErrorTxt and some as a toast through showMsg. The empty, 6 to 18 length
                // and AuthenticateUserName checks on the username apply only when registering,
                // while the Chinese-character check runs in both modes.
                if (isRegister && TextUtils.isEmpty(username)) {
                    registerErrorTxt.setText(getString(R.string.please_input_user_name));
                } else if (isRegister && (username.length()<6||username.length()>18)) {
                    registerErrorTxt.setText(getString(R.string.user_name_is_not_meet_length));
                } else if (AppUtils.isContainChinese(username)) {
                    registerErrorTxt.setText(getString(R.string.user_name_can_not_contain_chinese));
                } else if (isRegister && !AppUtils.AuthenticateUserName(username)) {
                    showMsg(getString(R.string.user_name_is_not_meet_specifications));
                } else if (TextUtils.isEmpty(pwd)) {
                    registerErrorTxt.setText(getString(R.string.please_input_pwd));
                } else if (pwd.length() < 7 || pwd.length() > 16) {
                    registerErrorTxt.setText(getString(R.string.pwd_is_not_meet_length));
                } else if (AppUtils.isContainChinese(pwd)) {
                    showMsg(getString(R.string.pwd_can_not_contain_chinese));
                } else if (isallnum) {
                    registerErrorTxt.setText(getString(R.string.pwd_is_all_num));
                } else if (!AppUtils.AuthenticateUserName(pwd)) {
                    showMsg(getString(R.string.pwd_is_not_meet_specifications));
                } else if (TextUtils.isEmpty(surepwd)) {
                    registerErrorTxt.setText(getString(R.string.not_sure_pwd));
                } else {
                    // Lowercasing happens only after every check has passed, so the checks saw the
                    // typed case; "AquaUser" is sent as "aquauser".
                    username = exChange(username);
                    if (pwd.equals(surepwd)) {
                        if (isRegister) {
                            // Registration prefixes the lowercased name with "u", so "aquauser"
                            // becomes "uaquauser". Reset sends the name without the prefix,
                            // together with a digest that getMd5 builds from the same name,
                            // password and phone.
                            mPresenter.register(RegisterActivity.this, "u" + username, pwd, phoneNum);
                        } else {
                            String paramsMd5 = getMd5(username, pwd, phoneNum);
                            mPresenter.resetPwd(username, pwd, phoneNum, paramsMd5);
                        }

                    } else {
                        //弹框警告
                        final RxDialogSure rxDialogSure = new RxDialogSure(mContext);
                        rxDialogSure.setTitle(getString(R.string.pwd_error));
                        rxDialogSure.setContent(getString(R.string.two_pwd_is_not_same_hint));
                        rxDialogSure.setSureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rxDialogSure.dismiss();
                            }
                        });
                        rxDialogSure.show();
                    }

                }
            }
        });
    }

    /**
     * Builds the digest passed to resetPwd. It joins the three strings and maps each char c to the
     * byte (c * 17) % 256, then appends the key bytes and passes the merged array to AppUtils.Md5.
     * For example 'a' (97) gives 97 * 17 = 1649, and 1649 % 256 = 113. The key comes from the
     * "privKey" preference, with a fallback when that preference is empty.
     */
    public String getMd5(String param1, String param2, String param3) {
        String key = SharedPreferencesUtil.getString(RegisterActivity.this, "privKey", "");
        if (key.equals("")) {
            key = "YOUR_DEFAULT_PRIV_KEY";
        }
        String oldStr = param1 + param2 + param3;
        byte[] paramByte = new byte[oldStr.length()];
        for (int i = 0; i < oldStr.length(); i++) {
            int irr;
            irr = (oldStr.charAt(i) * 17) % 256;
            paramByte[i] = (byte) irr;
        }
        if (key.length() > 0) {
            byte[] keyByte = new byte[key.length()];
            for (int j = 0; j < key.length(); j++) {
                // The byte cast keeps only the low 8 bits of each key char.
                keyByte[j] = (byte) key.charAt(j);
            }
            return AppUtils.Md5(AppUtils.byteMerger(paramByte, keyByte));
        }
        return null;
    }

    /**
     * Lowercases only the characters that Character.isUpperCase reports as upper case and copies
     * the rest unchanged; null gives an empty string rather than an exception.
     */
    public static String exChange(String str) {
        StringBuffer sb = new StringBuffer();
        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (Character.isUpperCase(c)) {
                    sb.append(Character.toLowerCase(c));
                } else {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }


    @Override
    public void backUserLoginAct() {
        startActivity(new Intent(this, UserLoginActivity.class));
    }

    @Override
    public void resetPwdSuccess(String userName) {
        // Called by the presenter after a successful reset: it puts the name in the confirmation
        // panel, hides the form and retitles the toolbar. The back button is wired only at this
        // point.
        backusernameTxt.setText(userName);
        oldpageLayout.setVisibility(View.GONE);
        resetLayout.setVisibility(View.VISIBLE);
        initMainToolBar(getString(R.string.reset_pwd));
        backLoginTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAll is called before the login activity is started.
                MyApplication.finishAll();
                backUserLoginAct();
            }
        });

    }
}
