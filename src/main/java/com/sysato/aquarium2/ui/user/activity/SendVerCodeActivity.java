/*
 * Verifies a phone number by SMS code through SMSSDK before opening registration. initEventAndData
 * reads the number, the "+"-prefixed country code and an "IS" mode from the intent. It then
 * registers an SDK event handler, requests a code and starts a 60-second resend countdown. SDK
 * callbacks become messages for a Handler, which shows toasts, reports errors in a dialog or,
 * after a successful submit, opens RegisterActivity with an "IS" flag derived from the mode. The
 * isHave, isCnan and isStop flags keep handling to one callback per request, navigation to once,
 * and UI updates to before onDestroy.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.user.SendVerCodeContract;
import com.sysato.aquarium2.presenter.user.SendVerCodePresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSure;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class SendVerCodeActivity extends BaseActivity<SendVerCodePresenter> implements SendVerCodeContract.View {
    /**
     * Mode from the "IS" extra: 1 opens RegisterActivity with IS true and 2 with IS false; any
     * other value, including the default 0, gives only the success toast.
     */
    int isToRegister;
    /**
     * Cleared on the first successful submit, so a later success message cannot open
     * RegisterActivity again.
     */
    boolean isCnan = true;
    @BindView(R.id.send_vercode_hint_txt)

    TextView sendVercodeTxt;
    @BindView(R.id.phone_receive_vercode)
    TextView phonereceiveVercodeTxt;
    @BindView(R.id.resend_txt)
    TextView resendTxt;
    @BindView(R.id.resend_time_txt)
    TextView resendTimeTxt;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.editText)
    EditText editText;
    String phoneNum;
    /**
     * Country code without its leading "+", passed to every SDK call; it stays null when the extra
     * has no "+".
     */
    String code;
    String countryCode;
    MyCountTimeDowner countTimeDowner;
    /**
     * True while the resend link may request a new code; ticks clear it and the countdown's finish
     * sets it again.
     */
    boolean isCanSendVer;
    /**
     * Set by the first SDK callback after a request and reset to false just before each new
     * request, so only one callback per request is handled.
     */
    boolean isHave;
    /**
     * Set in onDestroy; timer and dialog code check it so they leave the views alone after
     * destruction.
     */
    boolean isStop;
    RxDialogSure rxDialogSure;
    private EventHandler eventHandler;
    /**
     * A Handler built without a Looper binds to the thread that creates the activity, so SDK
     * callbacks posted here do their UI work on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            // For success messages msg.what carries the SDK event; error messages carry the status
            // in arg1 and the detail text in obj.
            if (msg.what == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                ToastUtil.show(getString(R.string.verify_success));
                if (isCnan) {
                    isCnan = false;
                    if (isToRegister == 1) {
                        Intent intent = new Intent(SendVerCodeActivity.this, RegisterActivity.class);
                        intent.putExtra("phone", "" + phoneNum);
                        intent.putExtra("IS", true);
                        startActivity(intent);
                        finish();
                    } else if (isToRegister == 2) {
                        Intent intent = new Intent(SendVerCodeActivity.this, RegisterActivity.class);
                        intent.putExtra("phone", "" + phoneNum);
                        intent.putExtra("IS", false);
                        startActivity(intent);
                        finish();
                    }
                    if (countTimeDowner != null) {
                        countTimeDowner.cancel();
                    }
                }
            } else if (msg.what == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                ToastUtil.show(getString(R.string.scode_send));
            } else {
                int statusCode = msg.arg1;
                RxDialogSure rxDialogSure = new RxDialogSure(SendVerCodeActivity.this);
                rxDialogSure.setCanceledOnTouchOutside(false);
                // For status 603 or 457 the screen only toasts and closes. Any other status shows
                // the SDK's detail text in a dialog that touching outside cannot dismiss.
                if (statusCode == 603 || statusCode == 457) {
                    ToastUtil.show(getString(R.string.phone_error));
                    finish();
                } else {
                    rxDialogSure.setTitle(getString(R.string.vercode_error));
                    rxDialogSure.setContent(msg.obj.toString());
                    rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            if (!isStop) {
                                rxDialogSure.cancel();
                            }
                        }
                    });
                    // Skipped after onDestroy, so no dialog is shown for a destroyed activity.
                    if (!isStop) {
                        rxDialogSure.show();
                    }
                }
            }
        }
    };

    @Override
    public void showCircleProgress(final int flags, final int dismissDelay) {
        showProgressDialog(this, flags);
        dismissDelayDialog(dismissDelay);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(final String tips) {
        ToastUtil.show(tips);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initEventAndData() {
        isToRegister = this.getIntent().getIntExtra("IS", 0);
        phoneNum = this.getIntent().getStringExtra("phone");
        countryCode = this.getIntent().getStringExtra("country_code");
        // For example "+86" becomes "86".
        if (countryCode.contains("+")) {
            code = countryCode.substring(1, countryCode.length());
        }
        initMainToolBar(getString(R.string.sms_verify));
        String txt = getResources().getString(R.string.send_phone_ver_head) + countryCode + phoneNum + getString(R.string.have_send_vercode);
        SpannableString S = new SpannableString(txt);
        // The span starts at index 8, so it covers exactly the country code and number only when
        // the send_phone_ver_head text is 8 characters long. With "+86" and an 11-digit number it
        // colours indexes 8 up to 22, exclusive.
        S.setSpan(new ForegroundColorSpan(Color.parseColor("#00afff")), 8, (countryCode + phoneNum).length() + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sendVercodeTxt.setText(S);
        Logger.i("要发送的国家码" + code + "--手机号" + phoneNum);
        isHave = false;
        // The handler is registered before the first request so that request's callback reaches
        // it.
        registerSMS();
        SMSSDK.getVerificationCode(code, phoneNum);
        // One timer is reused across resends; each start runs it again from the full 60 s.
        if (countTimeDowner == null) {
            countTimeDowner = new MyCountTimeDowner(60000, 1000);
        }
        countTimeDowner.start();
        isCanSendVer = true;

    }

    /**
     * The stored eventHandler is what onDestroy unregisters. Once isHave is set, afterEvent
     * ignores every callback until the next request resets it.
     */
    private void registerSMS() {
        SMSSDK.registerEventHandler(eventHandler = new EventHandler() {
            @Override
            public void afterEvent(final int event, final int result, final Object data) {
                Logger.i("调试");
                Logger.i("调试;" + event);
                if (!isHave) {
                    isHave = true;
                    // Successful submit and get-code events are forwarded with the event as
                    // msg.what; other successful events are only logged.
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                            handler.sendEmptyMessage(event);
                            Logger.i("提交验证码成功");
                        } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                            handler.sendEmptyMessage(event);
                            Logger.i("获取验证码成功");
                        } else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
                            Logger.i("返回支持发送验证码的国家列表");
                        } else {
                            Logger.i("返回其他;" + event);
                        }
                    } else {
                        Logger.i("验证失败");
                        // The throwable's message is parsed as JSON with "status" and "detail".
                        // Only a positive status with a non-empty detail reaches the handler; any
                        // cast or parse failure is swallowed and no message is sent.
                        try {
                            final Throwable throwable = (Throwable) data;
                            throwable.printStackTrace();
                            final JSONObject object = new JSONObject(throwable.getMessage());
                            final String des = object.optString("detail");
                            int status = object.optInt("status");
                            Logger.i("des:" + des + ",status:" + status);
                            if (status > 0 && !TextUtils.isEmpty(des)) {
                                Message msg = new Message();
                                msg.obj = des;
                                msg.arg1 = status;
                                handler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Cancelled after the back handling, so ticks stop once the user leaves.
        if (countTimeDowner != null) {
            countTimeDowner.cancel();
        }
    }

    @OnClick({R.id.btn_sure, R.id.phone_receive_vercode, R.id.resend_txt})
    public void Click(View v) {
        switch (v.getId()) {

            case R.id.btn_sure:
                // Calling onFinish directly clears the countdown text and allows a resend at once.
                if (countTimeDowner != null) {
                    countTimeDowner.onFinish();
                }

                String s = editText.getText().toString().trim();
                // An empty code is reported in red in the resend label and blocks resend; the SDK
                // is not called.
                if (TextUtils.isEmpty(s)) {
                    resendTxt.setTextColor(Color.RED);
                    isCanSendVer = false;
                    resendTxt.setText(getString(R.string.please_input_vercode));
                    return;
                }
                // Reset so the callback for this submit is handled.
                isHave = false;
                SMSSDK.submitVerificationCode(code, phoneNum, s);
                break;
            case R.id.phone_receive_vercode:
                // Asks for confirmation before requesting a voice code; the dialog text shows the
                // full number with its country code.
                final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(
                        mContext);
                rxDialogSureCancel.setTitle(getString(R.string.phone_receive_voice_vercode));
                rxDialogSureCancel.setContent(getString(R.string.we_call_you) + countryCode + phoneNum);
                rxDialogSureCancel.getCancelView().setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                rxDialogSureCancel.dismiss();
                            }
                        });
                rxDialogSureCancel.getSureView().setText(getString(R.string.ok));
                rxDialogSureCancel.getSureView().setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                SMSSDK.getVoiceVerifyCode(code, phoneNum);
                                rxDialogSureCancel.dismiss();
                            }
                        });
                rxDialogSureCancel.show();
                break;
            case R.id.resend_txt:
                // Works only while no countdown runs. The flag is cleared at once, so repeated
                // taps before the first tick send nothing more.
                if (isCanSendVer) {
                    isHave = false;
                    SMSSDK.getVerificationCode(code, phoneNum);
                    isCanSendVer = false;
                    if (countTimeDowner == null) {
                        countTimeDowner = new MyCountTimeDowner(60000, 1000);
                    }
                    countTimeDowner.start();
                }
                break;
        }
    }

    /**
     * Counts down as constructed, 60000 ms in 1000 ms steps here. Each tick shows the whole
     * seconds left; for example, 42500 ms left shows "42s".
     */
    class MyCountTimeDowner extends CountDownTimer {

        public MyCountTimeDowner(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            if (!isStop) {
                resendTimeTxt.setText((millisUntilFinished / 1000) + "s");
                isCanSendVer = false;
            }
        }

        @Override
        public void onFinish() {
            // Restores the resend label's colour, which an empty submit may have turned red, and
            // allows resend again.
            if (!isStop) {
                resendTimeTxt.setText("");
                resendTxt.setTextColor(Color.parseColor("#00afff"));
                isCanSendVer = true;
            }
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.view_send_vercode_activity;
    }

    /**
     * After this, isStop keeps timer and dialog code away from the views, and unregistering stops
     * SDK callbacks from reaching this activity's handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isStop = true;
        if (eventHandler != null) {
            SMSSDK.unregisterEventHandler(eventHandler);
        }
    }
}
