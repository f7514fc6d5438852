/*
 * Runs a flow calibration for one pump channel. The user picks a titration time and speed, runs
 * the pump, enters the water volume measured, and the screen sends a flow coefficient to the
 * presenter. Button labels serve as the state: the empty and titration cases read each other's
 * text to decide whether a press starts, stops or is refused. A CountDownTimer counts the
 * titration down on its button and, when it ends, enables the finish step through isCanFinish.
 */
package com.sysato.aquarium2.ui.equipment.sp04.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.sp04.Sp04FlowCalibrateContract;
import com.sysato.aquarium2.model.bean.Sp04PumpModel;
import com.sysato.aquarium2.presenter.equipment.sp04.Sp04FlowCalibratePresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 流速校准页面
 */
public class Sp04FlowCalibrateActivity extends BaseActivity<Sp04FlowCalibratePresenter> implements Sp04FlowCalibrateContract.View {


    @BindView(R.id.time_txt)
    TextView timeTxt;
    @BindView(R.id.time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.rotating_speed_txt)
    TextView rotateTxt;
    @BindView(R.id.rotating_speed_layout)
    LinearLayout ratateSpeedLayout;
    @BindView(R.id.edittext)
    EditText editText;
    @BindView(R.id.start_titration_btn)
    Button btnStartTitration;
    @BindView(R.id.start_empty_btn)
    Button btnStartEmpty;
    @BindView(R.id.cali_finish_btn)
    Button btnCaliFinish;
    /**
     * Read from the "sp04_pump_model" extra. When it is null the toolbar title is not set and the
     * empty button does nothing.
     */
    Sp04PumpModel.DetailBeanX.ChannelsBean sp04PumpModel;
    /**
     * Defaults of speed 60.0 and 40 s titration apply until the user changes them. Both are copied
     * when a titration starts, and those copies feed the coefficient.
     */
    double rotateSpeed = 60.0;
    int time = 40;
    private double runRotateSpeed;
    private int runTime;
    /**
     * Seconds shown on the titration button. It is reset to time at each start and lowered once
     * per timer tick.
     */
    int currentTime;
    /**
     * Set false when a titration starts and true only in the timer's onFinish, so the finish
     * button works only after a titration that ran to the end.
     */
    boolean isCanFinish;//流速标定是否可点击
    /**
     * Set in onDestroy so timer callbacks that still fire return without touching views.
     */
    boolean isDestory;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showCircleProgress(int nPrgroess, int delayTime) {
        this.showProgressDialog(this, nPrgroess);
        this.dismissDelayDialog(delayTime);
    }

    @Override
    public void dismissProgress() {
        this.dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    protected void initEventAndData() {
        sp04PumpModel = (Sp04PumpModel.DetailBeanX.ChannelsBean) getIntent().getSerializableExtra("sp04_pump_model");
        if (sp04PumpModel != null) {
            initMainToolBar(getString(R.string.velocity_calibration) + "(" + sp04PumpModel.getNickname() + ")");
        }
        // Numeric keyboard with a decimal point. judgedecimal trims extra fraction digits after
        // each edit.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgedecimal(s);
            }
        });
    }
    // 小数点后只保留一位
    private void judgedecimal(Editable s) {
        // Removes only the second digit after the dot per call: 1.23 becomes 1.2. Editing the
        // Editable inside afterTextChanged runs the watcher again, so a pasted 1.234 goes to 1.24
        // and then to 1.2.
        String temp = s.toString();
        if (temp.contains(".")) {
            int posDot = temp.indexOf(".");
            if (temp.length() - posDot - 1 > 1) {
                s.delete(posDot + 2, posDot + 3);
            }
        }
    }

    @OnClick({R.id.time_layout, R.id.rotating_speed_layout, R.id.cali_finish_btn, R.id.start_empty_btn, R.id.start_titration_btn})
    public void Click(View view) {
        // Handles all five bound views. The titration and empty cases decide from the current
        // button texts, so those string resources double as state.
        switch (view.getId()) {
            case R.id.time_layout://滴定时间
                List<String> operations = new ArrayList<>();
                // Offers 1s to 60s. The picker index is zero-based, so option 0 means 1 second and
                // time becomes options1 + 1.
                for (int i = 0; i < 60; i++) {
                    operations.add((i + 1) + "s");
                }
                OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        time = options1 + 1;
                        timeTxt.setText(time + "");
                    }
                }).setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.sure))
                        .setContentTextSize(20).setSubCalSize(17).setOutSideCancelable(true)
                        .setSubmitColor(Color.parseColor("#00aeff"))
                        .setCancelColor(Color.parseColor("#00aeff"))
                        .setTitleBgColor(Color.WHITE)
                        .setTextColorCenter(Color.parseColor("#333333"))
                        .build();
                optionsPickerView.setPicker(operations);
                optionsPickerView.show();
                break;
            case R.id.rotating_speed_layout://设置滴定转速
                RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext, 3);
                rxDialogEditSureCancel.setTitle(getString(R.string.set_rotate_speed_));
                rxDialogEditSureCancel.setContent(getString(R.string.set_rotate_speed_hint));
                rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        String str = rxDialogEditSureCancel.getEditText().getText().toString();
                        // Rejects empty text and a lone dot before parsing. Zero is refused
                        // because the speed later divides the coefficient.
                        if (TextUtils.isEmpty(str) || str.equals(".")) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }
                        if (Double.parseDouble(str) == 0) {
                            ToastUtil.show(getString(R.string.value_is_zero));
                            return;
                        }
                        rotateSpeed = Double.parseDouble(str);
                        rotateTxt.setText(str);
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.show();
                break;
            case R.id.start_titration_btn://开始滴定
                // Refused while emptying is active, which shows as the stop label on the empty
                // button.
                if (btnStartEmpty.getText().equals(getString(R.string.stop_empty))) {
                    ToastUtil.show(getString(R.string.stop_empty_));
                    break;
                }
                // Starts when idle or after a finished run. Any other label means a countdown is
                // running, so the press stops it.
                if (btnStartTitration.getText().equals(getString(R.string.start_titration)) || btnStartTitration.getText().equals(getString(R.string.titration_finish))) {//滴定状态
                    btnStartTitration.setText(getString(R.string.on_titration) + "(" + time + ")");

                    btnStartEmpty.setTextColor(Color.parseColor("#b2b2b2"));
                    btnStartEmpty.setBackgroundResource(R.drawable.circle_grey_frame);

                    isCanFinish = false;
                    btnCaliFinish.setTextColor(Color.parseColor("#b2b2b2"));
                    btnCaliFinish.setBackgroundResource(R.drawable.circle_grey_frame);

                    // Sends the time in milliseconds, so 40 s becomes 40000. The speed and time
                    // are then copied for the coefficient.
                    mPresenter.manualRun(sp04PumpModel.getName(), 1, rotateSpeed, time * 1000);
                    runRotateSpeed = rotateSpeed;
                    runTime = time;
                    // Cancels a leftover timer before creating a new one, so only one timer
                    // updates the button.
                    if (myCountDownTimer != null) {
                        myCountDownTimer.cancel();
                        myCountDownTimer = null;
                    }
                    currentTime = time;
                    myCountDownTimer = new MyCountDownTimer(time * 1000, 1000);
                    myCountDownTimer.start();
                } else {
                    // Stopping early cancels the timer, so onFinish never runs and isCanFinish
                    // stays false until a full titration completes.
                    if (myCountDownTimer != null) {
                        myCountDownTimer.cancel();
                    }
                    btnStartTitration.setText(getString(R.string.start_titration));
                    // The stop command reuses the current speed with a zero time.
                    mPresenter.manualRun(sp04PumpModel.getName(), 0, rotateSpeed, 0);
                    btnStartEmpty.setTextColor(Color.parseColor("#00afff"));
                    btnStartEmpty.setBackgroundResource(R.drawable.bg_btn_empty2_unselect);

                    btnStartTitration.setTextColor(Color.parseColor("#00afff"));
                    btnStartTitration.setBackgroundResource(R.drawable.bg_btn_empty2_unselect);
                }
                break;
            case R.id.start_empty_btn://开始排空
                if (sp04PumpModel == null) {
                    return;
                }
                // A press while emptying stops the pump and restores the normal look of both
                // buttons.
                if (btnStartEmpty.getText().equals(getString(R.string.stop_empty))) {
                    btnStartEmpty.setText(getString(R.string.start_empty));
                    mPresenter.manualRun(sp04PumpModel.getName(), 0, 120.0, 0);
                    btnStartEmpty.setTextColor(Color.parseColor("#00afff"));
                    btnStartEmpty.setBackgroundResource(R.drawable.bg_btn_empty2_unselect);
                    btnStartTitration.setTextColor(Color.parseColor("#00afff"));
                    btnStartTitration.setBackgroundResource(R.drawable.bg_btn_empty2_unselect);
                } else if (btnStartTitration.getText().equals(getString(R.string.start_titration)) || btnStartTitration.getText().equals(getString(R.string.titration_finish))) {
                    btnStartEmpty.setText(getString(R.string.stop_empty));
                    btnStartEmpty.setTextColor(Color.WHITE);
                    btnStartEmpty.setBackgroundResource(R.drawable.bg_btn_empty);

                    btnStartTitration.setTextColor(Color.parseColor("#b2b2b2"));
                    btnStartTitration.setBackgroundResource(R.drawable.circle_grey_frame);
                    mPresenter.manualRun(sp04PumpModel.getName(), 1, 120.0, -1);
                }
                break;
            case R.id.cali_finish_btn:
                if (isCanFinish) {
                    String volume = editText.getText().toString();
                    if (TextUtils.isEmpty(volume)) {
                        ToastUtil.show(getString(R.string.please_input_volume_of_water));
                        return;
                    }
                    double volumeValue;
                    try {
                        volumeValue = Double.parseDouble(volume);
                    } catch (NumberFormatException e) {
                        ToastUtil.show(getString(R.string.please_input_volume_of_water));
                        return;
                    }
                    if (volumeValue == 0) {
                        ToastUtil.show(getString(R.string.volume_is_zero));
                        return;
                    }
                    // runTime is at least 1 here, because the finish step needs a completed
                    // titration and time is always 1 to 60. Example: 20 ml over 40 s at speed 60
                    // gives 20*60/40/60 = 0.5.
                    double coefficient = volumeValue * 60 / runTime / runRotateSpeed;
                    // Built by concatenation, for example {"name":"p1","coeff":0.5}. The name is
                    // inserted as it is, without escaping.
                    String json = "{\"name\":\"" + sp04PumpModel.getName() + "\",\"coeff\":" + coefficient + "}";
                    mPresenter.setFlowCoefficient(json);
                }
                break;
        }
    }

    @Override
    public void backView() {
        finish();
    }

    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isDestory) return;
            // Floors the count at zero, so the label never shows a negative value even if an extra
            // tick arrives.
            if (currentTime > 1) {
                currentTime--;
            } else {
                currentTime = 0;
            }
            btnStartTitration.setText(getString(R.string.on_titration) + "(" + currentTime + ")");

        }

        @Override
        public void onFinish() {
            if (isDestory) return;
            btnStartTitration.setText(getString(R.string.titration_finish));

            btnCaliFinish.setBackgroundResource(R.drawable.bg_btn_empty2_unselect);
            btnCaliFinish.setTextColor(Color.parseColor("#00afff"));

            btnStartEmpty.setTextColor(Color.parseColor("#00afff"));
            btnStartEmpty.setBackgroundResource(R.drawable.bg_btn_empty2_unselect);
            // The only place that enables the calibration finish button.
            isCanFinish = true;
        }
    }

    MyCountDownTimer myCountDownTimer;

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy. The timer is not cancelled here, so its callbacks depend on
        // this flag.
        isDestory = true;
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.view_sp04_flow_calibrate_activity;
    }

}
