/*
 * Login screen that keeps the login button's look in step with whether both the phone and password
 * fields hold non-blank text, and prefills the phone field from a stored value. On a login click
 * it validates both fields, then passes a "u"-prefixed name and the password to the presenter.
 * Every click first checks network connectivity; when offline it only shows a toast. It implements
 * the contract's View side: progress, messages, and finishActivity, which closes this screen and
 * opens ImportantActivity. getUserName and getPwd return the values stored by the last accepted
 * login click.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.user.UserLoginContract;
import com.sysato.aquarium2.presenter.user.UserLoginPresenter;
import com.sysato.aquarium2.rxtools.RxKeyboardTool;
import com.sysato.aquarium2.ui.mian.activity.ImportantActivity;
import com.sysato.aquarium2.ui.video.activity.UserAgreementActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

public class UserLoginActivity extends BaseActivity<UserLoginPresenter> implements UserLoginContract.View {

    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.forgetPassword)
    TextView forgetPassword;
    @BindView(R.id.btnLogin)
    TextView btnLogin;
    @BindView(R.id.btnRegister)
    TextView btnRegister;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.aboutSysato)
    TextView aboutSysato;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.aquarium_service_terms_txt)
    TextView aquariumtermTxt;
    @BindView(R.id.privacy_policy_txt)
    TextView privacytermTxt;

    /**
     * Each flag is true while its field's trimmed text is non-empty. Both text watchers read both
     * flags, and a login click goes ahead only when both are set.
     */
    boolean isHavePhone, isHavePwd;
    public String userName;
    /**
     * Starts empty, and userName starts null. getPwd and getUserName return these until a login
     * click passes verifyLogin.
     */
    public String userPassword = "";

    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(this, type);
        dismissDelayDialog(time);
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
        return R.layout.activity_user_login;
    }

    @Override
    protected void initEventAndData() {
        version.setText(getString(R.string.txt_version) + AppUtils.getVersionName());
        setEdit();
        // The first character of the stored value is dropped before display, so a stored "u123"
        // shows as "123". If what remains is the literal text "null", the field is cleared and the
        // username hint is shown instead. A null or empty stored value leaves the field as laid
        // out.
        String lastUserName = SharedPreferencesUtil.getUserId(this, "lastUserName");
        if (!TextUtils.isEmpty(lastUserName)) {
            String exChange = lastUserName.substring(1, lastUserName.length());
            if (exChange.equals("null")) {
                phone.setText("");
                phone.setHint(getString(R.string.enter_username));
            } else {
                phone.setText("" + exChange);
            }
        }
        RxKeyboardTool.showSoftInput(this, phone);
    }

    private void setEdit() {

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because of trim, input that is only whitespace counts as empty.
                if (TextUtils.isEmpty(phone.getText().toString().trim())) {
                    isHavePhone = false;
                } else {
                    isHavePhone = true;
                }
                // The button gets white text and the clickable background only when both fields
                // are filled. Otherwise #33ffffff gives white at alpha 0x33, about 20% opacity,
                // with the unclickable background. This changes looks only, so the click handler
                // checks the flags itself.
                if (isHavePhone && isHavePwd) {
                    btnLogin.setBackgroundResource(R.drawable.bg_btn_login_click);
                    btnLogin.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    btnLogin.setBackgroundResource(R.drawable.bg_btn_login_unclick);
                    btnLogin.setTextColor(Color.parseColor("#33ffffff"));
                }
            }
        });


        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (TextUtils.isEmpty(password.getText().toString().trim())) {
                    isHavePwd = false;
                } else {
                    isHavePwd = true;
                }
                // Same styling rule as the phone watcher. The two must stay in step because an
                // edit to either field can flip the button.
                if (isHavePhone && isHavePwd) {
                    btnLogin.setBackgroundResource(R.drawable.bg_btn_login_click);
                    btnLogin.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    btnLogin.setBackgroundResource(R.drawable.bg_btn_login_unclick);
                    btnLogin.setTextColor(Color.parseColor("#33ffffff"));
                }

                if(s.toString().isEmpty()){
                }
            }
        });
    }


    @OnClick({R.id.backLayout, R.id.forgetPassword, R.id.btnLogin, R.id.btnRegister, R.id.aquarium_service_terms_txt,R.id.privacy_policy_txt})
    public void Click(View view) {
        // Runs before the switch, so when offline even the back button and the links to the terms
        // pages only show the toast.
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.show(getString(R.string.net_is_disconnected));
            return;
        }
        switch (view.getId()) {
            case R.id.backLayout:
                onBackPressed();
                break;
            case R.id.forgetPassword:
                Intent intent = new Intent(this, InputPhoneActivity.class);
                // The same InputPhoneActivity serves password recovery and registration. The "IS"
                // extra tells them apart: 2 here and 1 for registration.
                intent.putExtra("IS", 2);
                startActivity(intent);
                break;
            case R.id.btnLogin:  //用户登录
                // The flags stop a click while the button only looks disabled. verifyLogin then
                // shows at most one message, for the first rule that fails.
                if (isHavePhone && isHavePwd) {
                    if (verifyLogin()) {
                        // userName comes from AppUtils.exChange of the raw phone text, while the
                        // log prints the raw text. The presenter gets "u" prepended, so if
                        // exChange returns "abc", login receives "uabc".
                        userName = AppUtils.exChange(phone.getText().toString());
                        userPassword = password.getText().toString();
                        Logger.i("userName:" + phone.getText().toString());
                        mPresenter.login("u" + userName, userPassword);
                        showCircleProgress(14, 1500);
                    }
                }
                break;
            case R.id.btnRegister:  //注册
                Intent intents = new Intent(this, InputPhoneActivity.class);
                intents.putExtra("IS", 1);
                startActivity(intents);
                break;
            case R.id.aquarium_service_terms_txt: //aquarium服务条例
                Intent intent1 = new Intent(this, UserAgreementActivity.class);
                startActivity(intent1);
                break;
            case R.id.privacy_policy_txt: //隐私策略
                Intent intent2 = new Intent(this, PrivacyClauseActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order on untrimmed text. First the name must have no Chinese
     * characters and pass AuthenticateUserName, then the password must do the same. The first
     * failure shows its message and returns false, so later rules are not reported.
     */
    private boolean verifyLogin() {
        if (AppUtils.isContainChinese(phone.getText().toString())) {
            showMsg(getString(R.string.user_name_can_not_contain_chinese));
            return false;
        } else if (!AppUtils.AuthenticateUserName(phone.getText().toString())) {
            showMsg(getString(R.string.user_name_is_not_meet_specifications));
            return false;
        } else if (AppUtils.isContainChinese(password.getText().toString())) {
            showMsg(getString(R.string.pwd_can_not_contain_chinese));
            return false;
        } else if (!AppUtils.AuthenticateUserName(password.getText().toString())) {
            showMsg(getString(R.string.pwd_is_not_meet_specifications));
            return false;
        }
        return true;
    }

    @Override
    public void finishActivity() {
        // finish only marks the activity to close, so the preference write and startActivity that
        // follow still run from this instance. "is_first" is set to true before ImportantActivity
        // opens.
        finish();
        SharedPreferencesUtil.setBoolean(MyApplication.getInstance(),"is_first",true);
        Intent importantActivity = new Intent(this, ImportantActivity.class);
        startActivity(importantActivity);
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getPwd() {
        return userPassword;
    }
}
