/*
 * Lets a user choose a password, either to finish registering or to reset a forgotten password.
 * The "type" extra picks the mode: 0 registers and any other value resets. The user name is "u"
 * plus the "phone" extra, and the password's length enables or disables the confirm button through
 * the TextWatcher callbacks. A confirm click hands the data to the injected RegisterPresenter,
 * which answers through the RegisterContract.View methods. After a successful reset, the form is
 * replaced by a panel that shows the user name, which can be copied to the clipboard or used to
 * return to login.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.user.RegisterContract;
import com.sysato.aquarium2.presenter.user.RegisterPresenter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.ClearEditTextView;

/**
 * desc : 用户设置新密码
 */

public class SetPwdActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View, TextWatcher, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.et_pwd)
    ClearEditTextView et_pwd;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.line_pwd)
    LinearLayout line_pwd;
    @BindView(R.id.reset_success_layout)
    LinearLayout resetLayout;
    @BindView(R.id.username_txt)
    TextView backusernameTxt;
    @BindView(R.id.btn_back_login)
    TextView backLoginTxt;
    @BindView(R.id.cb_show)
    CheckBox cb_show;
    private String phoneNum;
    private int type;

    @Override
    protected int getLayout() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        initMainToolBar("");
        // A missing "type" extra falls back to 0, which selects registration. A missing "phone"
        // extra leaves phoneNum null.
        type = getIntent().getIntExtra("type", 0);
        phoneNum = getIntent().getStringExtra("phone");
        cb_show.setOnCheckedChangeListener(this);
        et_pwd.addTextChangedListener(this);
    }

    @OnClick({R.id.tv_ok, R.id.username_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                if(type == 0) { //注册
                    // Example: phone 13800000000 gives the user name u13800000000. The same phone
                    // is also passed separately as the last argument.
                    mPresenter.register(this, "u" + phoneNum, et_pwd.getText().toString(), phoneNum);
                }else{ //重置密码
                    // Only the reset path sends a digest. It is built from the same password and
                    // phone that are passed alongside it.
                    String md5Pwd = getMd5("u" + phoneNum, et_pwd.getText().toString(), phoneNum);
                    mPresenter.resetPwd("u" + phoneNum, et_pwd.getText().toString(), phoneNum, md5Pwd);
                }
                break;
            case R.id.username_txt:
                // The name is copied only once resetPwdSuccess has filled the label; a tap on an
                // empty label does nothing. Surrounding spaces are trimmed before copying.
                if (!TextUtils.isEmpty(backusernameTxt.getText())) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData cip = ClipData.newPlainText(null, backusernameTxt.getText().toString().trim());
                    cmb.setPrimaryClip(cip);
                    ToastUtil.show(getString(R.string.copy_success));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            et_pwd.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            et_pwd.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // The typeface is set again after each input type change, so hidden and visible passwords
        // use the same font.
        et_pwd.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Enabled only for 6 to 20 characters inclusive: 5 characters disables the button and 6 or
        // 20 enables it. The check runs on every edit, so the button always follows the current
        // text.
        if (charSequence.length() >= 6 && charSequence.length() <= 20) {
            tv_ok.setEnabled(true);
        } else {
            tv_ok.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void backUserLoginAct() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void resetPwdSuccess(String userName) {
        // Shows the name the presenter reports and toggles the two layouts, so the password form
        // and the success panel are never visible together.
        backusernameTxt.setText(userName);
        line_pwd.setVisibility(View.GONE);
        resetLayout.setVisibility(View.VISIBLE);
        initMainToolBar(getString(R.string.reset_pwd));
        // This listener is attached only after a reset succeeds. MyApplication.finishAll runs
        // before LoginActivity is started.
        backLoginTxt.setOnClickListener(view -> {
            MyApplication.finishAll();
            backUserLoginAct();
        });
    }

    @Override
    public void showCircleProgress(int isCancelable, int seconds) {
        showProgressDialog(this, isCancelable);
        // The progress dialog is shown first, and then seconds is handed to dismissDelayDialog.
        dismissDelayDialog(seconds);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Md5加密密码
     *
     * @param uname
     * @param pwdStH
     * @param phoneStH
     */
    private String getMd5(final String uname, final String pwdStH, final String phoneStH) {
        // The key is read from shared preferences under "privKey". When nothing is stored there, a
        // fixed string is used instead.
        String privKey = SharedPreferencesUtil.getString(this, "privKey", "");
        if (TextUtils.isEmpty(privKey)) {
            privKey = "PRIVATE_KEY_PLACEHOLDER";
        }

        // The uname argument is not used. The digest input is the password bytes, then the phone
        // bytes, then the key bytes.
        byte[] byte5 = new byte[pwdStH.length() + phoneStH.length()];
        String pwdAndphone = pwdStH + phoneStH;
        for (int i = 0; i < pwdAndphone.length(); i++) {
            char data = pwdAndphone.charAt(i);
            // Each character becomes one byte: it is multiplied by 17 and reduced mod 256.
            // Example: '1' is 49, 49 * 17 = 833, and 833 % 256 = 65.
            int k = data * 17;
            byte5[i] = (byte) (k % 256);
        }

        String Md5 = "";
        if (privKey.length() > 0) {
            byte[] byte0 = new byte[privKey.length()];
            for (int i = 0; i < privKey.length(); i++) {
                char data = privKey.charAt(i);
                int a = data;
                // The cast keeps only the low 8 bits of each key character, giving one byte per
                // character.
                byte0[i] = (byte) a;
            }
            // The merged array is handed to AppUtils.Md5, and its string result is returned.
            byte[] newbyte = AppUtils.byteMerger(byte5, byte0);
            Md5 = AppUtils.Md5(newbyte);
            return Md5;
        }
        return null;
    }
}
