/*
 * Drives the SMSSDK code flow. tv_get_code asks SMSSDK to send a code to the region and number and
 * starts a 60 s lockout, tv_ok submits the entered code, and the registered EventHandler brings
 * each result back to the UI thread in onSmsResult. A verified code leads to onPhoneVerified,
 * which branches on type; the presenter's callbacks modifyPhoneSuccess, replacePhoneSuccess and
 * finishActivity complete the chosen flow. The handler is registered in initEventAndData and
 * unregistered in onDestroy, and isStop keeps late results and timer ticks away from a destroyed
 * screen.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.user.NewRegisterContract;
import com.sysato.aquarium2.presenter.user.NewRegisterPresenter;
import com.sysato.aquarium2.ui.mian.activity.ImportantActivity;
import com.sysato.aquarium2.ui.set.activity.UpdatePhoneSuccessActivity;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.ClearEditTextView;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

/**
 * Verifies a phone number with an SMS code, then acts by the "type" extra:
 * 0 register and 1 reset the password (both go on to SetPwdActivity with the phone),
 * 2 bind the phone to the account just logged in with the "password" extra (then log in with the
 * phone), 3 replace the user's phone (returns "phone" and shows UpdatePhoneSuccessActivity).
 * A phone is written as region + "-" + number, e.g. "86-13800000000", the form LoginActivity
 * logs in with.
 */
public class NewRegisterActivity extends BaseActivity<NewRegisterPresenter> implements NewRegisterContract.View {

    @BindView(R.id.line_region)
    LinearLayout line_region;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.et_phone)
    ClearEditTextView et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    private int type;
    /**
     * Used only by type 2, to log in again after the phone is bound.
     */
    private String password;
    /** Region digits without the "+", for example "86". */
    private String regionCode = "86";
    /** The number the last code was submitted for. */
    private String phoneNum = "";
    private CountDownTimer countDownTimer;
    /** Set in onDestroy; SMS results that come later are dropped. */
    private boolean isStop;
    /**
     * Kept so that the same instance can be unregistered in onDestroy.
     */
    private EventHandler eventHandler;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_register;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // type indexes titles below, so it must be 0 to 3; any other value throws
        // ArrayIndexOutOfBoundsException.
        type = getIntent().getIntExtra("type", 0);
        password = getIntent().getStringExtra("password");
        int[] titles = {R.string.register, R.string.reset_pwd, R.string.use_phone, R.string.my_phone};
        initMainToolBar(getString(titles[type]));
        // A saved region overrides the default "86".
        if (SharedPreferencesUtil.getInstance(this).getRegionCode() != null) {
            regionCode = SharedPreferencesUtil.getInstance(this).getRegionCode();
        }
        tv_code.setText("+" + regionCode);
        // Resending is allowed again 60 s after a code was asked for.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isStop) {
                    // For example, 42,500 ms left shows "42s", because integer division drops the
                    // part second.
                    tv_get_code.setText((millisUntilFinished / 1000) + "s");
                }
            }

            @Override
            public void onFinish() {
                if (!isStop) {
                    tv_get_code.setText(getString(R.string.get_vercode));
                    tv_get_code.setEnabled(true);
                }
            }
        };
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(final int event, final int result, final Object data) {
                // The result is posted to the UI thread because onSmsResult touches views and
                // shows toasts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onSmsResult(event, result, data);
                    }
                });
            }
        };
        SMSSDK.registerEventHandler(eventHandler);
    }

    @OnClick({R.id.line_region, R.id.tv_get_code, R.id.tv_ok})
    public void onClick(View view) {
        // Read on every click, including the region click, which does not use it.
        String phone = et_phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.line_region:
                startActivityForResult(new Intent(this, SelectRegionActivity.class), 1);
                break;
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(phone)) {
                    showMsg(getString(R.string.phone_is_null));
                    return;
                }
                SMSSDK.getVerificationCode(regionCode, phone);
                // The button stays disabled until the timer's onFinish, whatever the send's
                // result.
                tv_get_code.setEnabled(false);
                countDownTimer.start();
                break;
            case R.id.tv_ok:
                String code = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showMsg(getString(R.string.phone_is_null));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showMsg(getString(R.string.please_input_vercode));
                    return;
                }
                // Remembered at submit time, so getUserName uses the number the code was checked
                // for even if the field is edited afterwards.
                phoneNum = phone;
                SMSSDK.submitVerificationCode(regionCode, phone, code);
                break;
        }
    }

    /**
     * On an error, data is a Throwable whose message is JSON with "status" and "detail".
     */
    private void onSmsResult(int event, int result, Object data) {
        if (isStop) {
            return;
        }
        // A completed result is split by event; a completed result for any other event shows
        // nothing.
        if (result == SMSSDK.RESULT_COMPLETE) {
            if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                showMsg(getString(R.string.scode_send));
            } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                showMsg(getString(R.string.verify_success));
                onPhoneVerified();
            }
            return;
        }
        try {
            // If data is not a Throwable or its message is not JSON, the exception is caught and
            // only logged, with no message to the user.
            JSONObject object = new JSONObject(((Throwable) data).getMessage());
            int status = object.optInt("status");
            if (status == 603 || status == 457) {
                showMsg(getString(R.string.phone_error));
            } else {
                showMsg(getString(R.string.vercode_error) + " " + object.optString("detail"));
            }
        } catch (Exception e) {
            Logger.i("SMS error:" + data);
        }
    }

    private void onPhoneVerified() {
        // Stops the countdown so it no longer writes to tv_get_code.
        countDownTimer.cancel();
        switch (type) {
            case 0:
            case 1:
                // type is passed on unchanged, so SetPwdActivity sees 0 or 1.
                startActivity(new Intent(this, SetPwdActivity.class).putExtra("type", type).putExtra("phone", getUserName()));
                finish();
                break;
            case 2:
                // Sends the phone as a one-field JSON object, for example
                // {"phone":"86-13800000000"}.
                mPresenter.modifyPhone("{\"phone\":\"" + getUserName() + "\"}");
                break;
            case 3:
                mPresenter.updatePhone(getUserName());
                break;
        }
    }

    /**
     * The verified phone as region + "-" + number, without the leading "u" of the account name.
     */
    @Override
    public String getUserName() {
        // For example, region "86" and number "13800000000" give "86-13800000000"; before any code
        // is submitted, phoneNum is "" and the result is "86-".
        return regionCode + "-" + phoneNum;
    }

    @Override
    public void replacePhoneSuccess() {
        // The result is set before finish so the caller receives the new phone.
        setResult(RESULT_OK, new Intent().putExtra("phone", getUserName()));
        startActivity(new Intent(this, UpdatePhoneSuccessActivity.class).putExtra("phone", getUserName()));
        finish();
    }

    /**
     * The account is now named after the phone, so it logs in again with that name.
     */
    @Override
    public void modifyPhoneSuccess() {
        // For example, "u86-13800000000" together with the "password" extra.
        mPresenter.login("u" + getUserName(), password);
    }

    @Override
    public void finishActivity() {
        // Sets is_first, closes the activities MyApplication tracks, then opens ImportantActivity
        // as the new start.
        SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "is_first", true);
        MyApplication.finishAll();
        startActivity(new Intent(this, ImportantActivity.class));
    }

    @Override
    public void showCircleProgress(int type, int second) {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SelectRegionActivity returns the code with its "+", for example "+86".
        if (resultCode == RESULT_OK && requestCode == 1 && data != null && data.getStringExtra("code") != null) {
            // substring(1) drops the leading "+", for example "+86" becomes "86".
            regionCode = data.getStringExtra("code").substring(1);
            tv_code.setText("+" + regionCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before the timer and handler are released, so results already queued on the UI
        // thread see it and are dropped.
        isStop = true;
        countDownTimer.cancel();
        SMSSDK.unregisterEventHandler(eventHandler);
    }
}
