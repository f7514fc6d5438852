/*
 * Login screen that reads a phone number or account name and a password, hands them to the
 * injected presenter, and decides where to go when the presenter calls finishActivity. A persisted
 * flag picks the mode. Phone mode shows the region row and puts the region code in front of the
 * name. Account mode hides that row, and after login a dialog offers to bind a phone. The login
 * button stays enabled only while both fields have text and the agreement box is checked, and the
 * region code comes from preferences or from the region picker's result.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.user.UserLoginContract;
import com.sysato.aquarium2.presenter.user.UserLoginPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.mian.activity.ImportantActivity;
import com.sysato.aquarium2.ui.video.activity.UserAgreementActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.ClearEditTextView;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity<UserLoginPresenter> implements TextWatcher, CompoundButton.OnCheckedChangeListener, UserLoginContract.View {

    /**
     * Region row, visible only in phone mode; clicking it opens the region picker.
     */
    @BindView(R.id.line_region) LinearLayout line_region;
    /**
     * Shows the region code with a leading plus, e.g. "+86".
     */
    @BindView(R.id.tv_code) TextView tv_code;
    /**
     * 用户手机号或账号
     */
    @BindView(R.id.et_phone) ClearEditTextView et_phone;
    /**
     * 用户密码
     */
    @BindView(R.id.password) ClearEditTextView password;
    @BindView(R.id.cb_show) CheckBox cb_show; //密码显示与隐藏
    @BindView(R.id.tv_login) TextView tv_login; //登录提交
    //切换登录方式
    @BindView(R.id.tv_login_method) TextView tv_login_method;
    @BindView(R.id.cb_ok) CheckBox cb_ok; //用户协议勾选框

    /**
     * Name from the last login tap, after AppUtils.exChange, without the "u" or region prefix;
     * getUserName returns this value.
     */
    public String userName;
    /**
     * Password from the last login tap; also passed to the phone-binding screen from the
     * account-mode dialog.
     */
    public String userPassword = "";
    /**
     * false means phone mode (region row shown), true means account mode; read from and written to
     * the "isFirst" preference.
     */
    private boolean loginMethod;//登录方式
    /**
     * Region digits without the plus sign, e.g. "86"; set to "86" when no saved code exists.
     */
    private String regionCode="";//手机区号

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    //初始化事件
    @Override
    protected void initEventAndData() {
        // The saved value loses its first character before being filled in, e.g. "abc" becomes
        // "bc"; a remainder of "null" is skipped.
        String lastUserName = SharedPreferencesUtil.getUserId(this, "lastUserName");
        if (!TextUtils.isEmpty(lastUserName)) {
            String userName = lastUserName.substring(1);
            if (!userName.equals("null")) {
                et_phone.setText(userName);//自动填充上次登录用户
            }
        }
        // Restores the last chosen mode; the UI setup below must match what the tv_login_method
        // toggle sets.
        loginMethod = SharedPreferencesUtil.getBoolean(this, "isFirst", false);
        if (loginMethod) {
            tv_login_method.setText(getString(R.string.phone_accouont));
            line_region.setVisibility(View.GONE);
            et_phone.setHint(getString(R.string.account));
        } else {
            tv_login_method.setText(getString(R.string.with_accouont));
            line_region.setVisibility(View.VISIBLE);
            et_phone.setHint(getString(R.string.phone));
        }
        // With no saved code, regionCode falls back to "86" but tv_code keeps its layout text.
        if (SharedPreferencesUtil.getInstance(this).getRegionCode() != null) {
            regionCode = SharedPreferencesUtil.getInstance(this).getRegionCode();
            tv_code.setText("+" + regionCode);
        } else {
            regionCode = "86";
        }
        //注册监听
        password.addTextChangedListener(this);
        //修改输入框字体
        password.setTypeface(Typeface.DEFAULT);
        et_phone.addTextChangedListener(this);
        cb_show.setOnCheckedChangeListener(this);
        // Applies the same enable rule as onTextChanged, so ticking the agreement after typing
        // enables login immediately.
        cb_ok.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (password.getText().length() > 0 && et_phone.getText().length() > 0) {
                tv_login.setEnabled(cb_ok.isChecked() ? true : false);
            } else {
                tv_login.setEnabled(false);
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.tv_regist, R.id.tv_find_pwd, R.id.tv_login, R.id.tv_agreement,
            R.id.tv_privacy_policy, R.id.tv_login_method, R.id.line_region})
    public void onClick(View view) {
        switch (view.getId()) {
            // Request code 1 is the one onActivityResult checks for a picked region.
            case R.id.line_region:
                //选择地区
                startActivityForResult(new Intent(this, SelectRegionActivity.class), 1);
                break;
            case R.id.tv_regist://注册
                // The "type" extra tells NewRegisterActivity which flow to run: 0 here, 1 for
                // password reset, 2 for phone binding in finishActivity.
                startActivity(new Intent(this, NewRegisterActivity.class).putExtra("type", 0));
                break;
            case R.id.tv_find_pwd://密码重置
                startActivity(new Intent(this, NewRegisterActivity.class).putExtra("type", 1));
                break;
            case R.id.tv_agreement://跳转用户协议
                startActivity(new Intent(LoginActivity.this, UserAgreementActivity.class));
                break;
            case R.id.tv_privacy_policy://跳转隐私条款
                startActivity(new Intent(LoginActivity.this, PrivacyClauseActivity.class));
                break;
            case R.id.tv_login:
                // Phone mode sends "u" + region + "-" + name, e.g. region "86" and name "12345"
                // give "u86-12345"; account mode sends "u12345".
                userName = AppUtils.exChange(et_phone.getText().toString());
                userPassword = password.getText().toString();
                if (!loginMethod) {
                    String UserName = regionCode + "-" + userName;
                    mPresenter.login("u" + UserName, userPassword);
                } else {
                    mPresenter.login("u" + userName, userPassword);
                }
                break;
            case R.id.tv_login_method:
                // Flips the mode, updates hint, label and region row, then saves the new mode so
                // the next launch restores it.
                if (loginMethod){
                    loginMethod = false;
                    tv_login_method.setText(getString(R.string.with_accouont));
                    line_region.setVisibility(View.VISIBLE);
                    et_phone.setHint(getString(R.string.phone));
                } else {
                    loginMethod = true;
                    tv_login_method.setText(getString(R.string.phone_accouont));
                    line_region.setVisibility(View.GONE);
                    et_phone.setHint(getString(R.string.account));
                }
                //保存登录方式的修改
                SharedPreferencesUtil.setBoolean(this, "isFirst", loginMethod);
                break;

        }
    }

    //加载loading
    @Override
    public void showCircleProgress(int type, int second) {
        // The second argument is passed on to dismissDelayDialog after the dialog is shown.
        showProgressDialog(this, type);
        dismissDelayDialog(second);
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
    public void finishActivity() {
        // Phone mode sets "is_first", opens ImportantActivity and closes this screen without
        // asking anything.
        if (!loginMethod) {//手机号登录
            SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "is_first", true);
            startActivity(new Intent(this, ImportantActivity.class));
            finish();
        } else {//账号登录弹出提示
            // The dialog cannot be dismissed by touching outside, so the user must choose one of
            // the two buttons.
            RxDialogSureCancel mRxDialogSureCancel = new RxDialogSureCancel(this);
            mRxDialogSureCancel.setTitle(getString(R.string.phone_future));
            mRxDialogSureCancel.setSure(getString(R.string.use_phone));
            mRxDialogSureCancel.setCancel(getString(R.string.next_time));
            mRxDialogSureCancel.setCanceledOnTouchOutside(false);
            mRxDialogSureCancel.show();
            mRxDialogSureCancel.setCancelListener(v -> {//下次再说
                SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "is_first", true);
                startActivity(new Intent(this, ImportantActivity.class));
                mRxDialogSureCancel.dismiss();
                finish();
            });
            // Binding a phone opens the register screen with type 2 and the password but leaves
            // this activity open.
            mRxDialogSureCancel.setSureListener(v -> {//绑定手机
                startActivity(new Intent(this, NewRegisterActivity.class).putExtra("type", 2).putExtra("password", userPassword));
                mRxDialogSureCancel.dismiss();
            });

        }
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getPwd() {
        return userPassword;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Login is enabled only when both fields are non-empty and cb_ok is checked; any other case
     * disables it.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (password.getText().length() > 0 && et_phone.getText().length() > 0) {
            if (cb_ok.isChecked()) {
                tv_login.setEnabled(true);
            } else {
                tv_login.setEnabled(false);
            }
        } else {
            tv_login.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checked state selects one input type and the unchecked state another, switching the
        // password between shown and hidden.
        if (isChecked) {
            password.setInputType(144);
        } else {
            password.setInputType(129);
        }
        // Reapplied after each switch so both states keep the default typeface set in
        // initEventAndData.
        password.setTypeface(Typeface.DEFAULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled; other results leave the region
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                String code = "";
                if (data != null) {
                    code = data.getStringExtra("code");
                } else {//没有拿到数据时默认中国区号
                    // With no result data, China's "+86" is used.
                    code = "+86";
                }
                // Strips the leading plus, e.g. "+852" becomes "852", which is stored and later
                // used in the login name.
                regionCode = code.substring(1);
                SharedPreferencesUtil.getInstance(this).setRegionCode(regionCode);
                tv_code.setText(code);
            }
        }
    }
}
