/*
 * Runs a timed flow calibration for one pump channel. The user picks a run length in seconds,
 * starts the channel through the presenter, watches a countdown and then types in the volume
 * measured, from which a three-entry time table is built and sent back through the presenter.
 * Channel, unit, nickname and two earlier time values arrive as intent extras in initEventAndData.
 * The start button also acts as the stop button by comparing its label, and calitimeTxt holds both
 * the chosen seconds and the live countdown. The timer is created in caliStart, which is reached
 * through the view contract, and the isDestory flag keeps its callbacks away from views once the
 * screen is destroyed.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.FlowCalibrationContract;
import com.sysato.aquarium2.presenter.equipment.titrationpump.FlowCalibrationPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

public class FlowCalibrationActivity extends BaseActivity<FlowCalibrationPresenter> implements FlowCalibrationContract.View{

    @BindView(R.id.btn_add)
    TextView btnSuper;
    @BindView(R.id.cali_time)
    TextView calitimeTxt;
    @BindView(R.id.btn_start)
    TextView btnStart;
    /**
     * Channel identifier from the "channel_name" extra; it goes with every presenter call and is
     * what getChanName returns.
     */
    String channame;

    String unitname;
    String nick;
    /**
     * time1 and time2 come from extras and default to 0; they are written back unchanged as
     * entries 0 and 1 of the time table built after calibration.
     */
    Double time1;
    Double time2;

    /**
     * Seconds read when the countdown starts, kept because onTick overwrites calitimeTxt and
     * onFinish needs the original value for the label and the calculation.
     */
    int counttime;
    /**
     * Set in onDestroy so that timer callbacks still pending afterwards do nothing.
     */
    boolean isDestory;
    /**
     * Stays null until the first caliStart with a positive time; it is cancelled only when the
     * user presses stop.
     */
    CountDownTimer myCountDownTimer;

    @Override
    public void showCircleProgress(int type,int time) {
        showProgressDialog(this,type);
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
    protected int getLayout() {
        return R.layout.view_flow_calibration_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        unitname = getIntent().getStringExtra("name");
        channame = getIntent().getStringExtra("channel_name");
        nick = getIntent().getStringExtra("nickname");
        time1 = getIntent().getDoubleExtra("time1",0);
        time2 = getIntent().getDoubleExtra("time2",0);
        initMainToolBar(nick+getString(R.string.flow_calibration));
        // The "advanced" button is bound to btn_add and is the only way to change the calibration
        // time from its initial text.
        btnSuper.setText(getString(R.string.advanced));
        btnSuper.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_add, R.id.btn_start})
    public void Click(View view) {
        // This check runs before both buttons are handled, so while offline neither the time
        // dialog opens nor calibration starts or stops.
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.show(getString(R.string.net_is_disconnected));
            return;
        }
        switch (view.getId()){
            case R.id.btn_add:

                final RxDialogEditSureCancel rxDialogEditSureCancel= new RxDialogEditSureCancel(mContext,2,0);
                rxDialogEditSureCancel.setTitle(getString(R.string.set_calibration_time_s));
                rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String result = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                        if(TextUtils.isEmpty(result)){
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }

                        // Accepts the value only if it is non-empty, not zero and not above 60;
                        // the accepted text becomes the seconds that startCail and caliStart later
                        // read from calitimeTxt.
                        if(Integer.parseInt(result)==0){
                            ToastUtil.show(getString(R.string.value_is_zero));
                            return;
                        }

                        if(Integer.parseInt(result)>60){
                            ToastUtil.show(getString(R.string.value_is_large_then_60));
                            return;
                        }
                        calitimeTxt.setText(result);
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.show();
                break;
            case R.id.btn_start:
                // The mode comes from the label: if it reads "start", this press starts
                // calibration, and otherwise it is treated as a stop.
                if(btnStart.getText().equals(getString(R.string.start_calibration))){
                    btnStart.setText(getString(R.string.stop_calibration));
                    // Only the channel and seconds are sent here; the visible countdown does not
                    // begin until caliStart is called.
                    mPresenter.startCail(channame,Integer.parseInt(calitimeTxt.getText().toString()));
                }else {
                    btnStart.setText(getString(R.string.start_calibration));
                    // A manual stop puts the time back to the default of 10 seconds.
                    calitimeTxt.setText("10");
                    // The timer is null if caliStart never ran, for example when stop is pressed
                    // before the countdown began.
                    if(myCountDownTimer!=null){
                        myCountDownTimer.cancel();
                    }
                    mPresenter.stopChannel(channame,0);
                }
                break;
        }
    }



    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy so that any timer callback arriving later sees
        // it.
        isDestory = true;
        super.onDestroy();
    }

    @Override
    public void onBackPressedSupport() {
        // RESULT_OK is returned on every back press, whether or not a calibration was done.
        setResult(Activity.RESULT_OK);
        super.onBackPressedSupport();
    }

    @Override
    public String getChanName() {
        return channame;
    }

    @Override
    public void caliStart() {
        // A zero or negative value starts no timer, so the label stays on "stop" until the user
        // presses it again.
        counttime = Integer.parseInt(calitimeTxt.getText().toString());
        if(counttime>0){
            Logger.i("校准倒计时:"+counttime+"s");
            // The length is in milliseconds with one tick per second, so 10 seconds becomes 10000
            // ms.
            myCountDownTimer = new MyCountDownTimer(counttime*1000,1000);
            myCountDownTimer.start();
        }
    }

    /**
     * This is an inner (non-static) class, so it reads counttime, isDestory and the bound views of
     * the activity that created it.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            if(isDestory){
                return;
            }
            btnStart.setText(getString(R.string.start_calibration));
            // Restores the seconds the user chose, because onTick has counted the text down.
            calitimeTxt.setText(String.valueOf(counttime));
            final RxDialogEditSureCancel rxDialogEditSureCancel= new RxDialogEditSureCancel(mContext,3,0);
            rxDialogEditSureCancel.setTitle(getString(R.string.please_input_cali_result_volume));
            rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rxDialogEditSureCancel.dismiss();
                }
            });
            rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                @Override
                public void onClick(View v) {
                    String result = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                    // A lone "." is rejected here because Double.parseDouble cannot parse it.
                    if(TextUtils.isEmpty(result)||result.equals(".")){
                        ToastUtil.show(getString(R.string.input_content_is_null));
                        return;
                    }


                    double result10ml = Double.parseDouble(result);
                    // The run time in milliseconds is scaled by 10 divided by the volume entered.
                    // For example, 10 s and an entry of 5 give 10*1000*10/5 = 20000.
                    double oneml = (counttime*1000*10/result10ml);

                    // Results above 65535 are refused; 60 s with an entry of 9 gives 600000/9 ≈
                    // 66667 and is rejected. An entry of 0 divides to infinity and is also caught
                    // here, before the check below.
                    if(oneml>65535){
                        ToastUtil.show(getString(R.string.input_volume_value_too_small));
                        return;
                    }else if(result10ml<=0){
                        ToastUtil.show(getString(R.string.input_num_must_greater_than_zero));
                        return;
                    }


                    // The JSON array is built by hand. The Double fields print in Java form, so a
                    // default time1 appears as 0.0, and only index 2 carries the new result.
                    StringBuffer buffer = new StringBuffer().append("[");
                    buffer.append("{\"index\":0,\"time\":"+time1+"},");
                    buffer.append("{\"index\":1,\"time\":"+time2+"},");
                    buffer.append("{\"index\":2,\"time\":"+oneml+"}");
                    buffer.append("]");

                    mPresenter.set10mlQuantityTime(channame,buffer.toString());

                    rxDialogEditSureCancel.dismiss();
                }
            });
            rxDialogEditSureCancel.show();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(calitimeTxt!=null&&!isDestory){
                // Integer division shows whole seconds remaining; 9400 ms left displays as 9.
                calitimeTxt.setText(""+(millisUntilFinished/1000));
            }

        }


    }
}
