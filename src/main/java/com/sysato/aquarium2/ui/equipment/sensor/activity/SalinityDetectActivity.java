/*
 * Runs the salinity calibration step: the user types a hydrometer reading in SG, and the app sends
 * the matching salinity target for the sensor. On start it asks the presenter for live readings of
 * the sensor and of its companion "-3" channel, which come back through liveValue and liveTemp.
 * Pressing OK converts the reading, calls salinityTarget and shows a progress dialog driven by a
 * timer until targetCompleted opens the success screen. When that screen returns RESULT_OK, this
 * activity passes RESULT_OK back and closes.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.sensor.SalinityDetectContract;
import com.sysato.aquarium2.presenter.equipment.sensor.SalinityDetectPresenter;
import com.sysato.aquarium2.rxtools.dialogs.CalibrationProgressDialog;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;

public class SalinityDetectActivity extends BaseActivity<SalinityDetectPresenter> implements SalinityDetectContract.View , TextWatcher {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_sg)
    TextView tv_sg;
    @BindView(R.id.tv_temp)
    TextView tv_temp;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.et_input)
    EditText et_input;
    private int type;


    private String name;
    /**
     * Drives the simulated progress; it is null whenever no calibration is pending.
     */
    private CountDownTimer timer;
    private CalibrationProgressDialog progressDialog;
    /**
     * Percent shown in the progress dialog; the timer caps it at 99 and its onFinish resets it to
     * 0.
     */
    private int progressNum;
    private String unit;

    @Override
    protected int getLayout() {
        return R.layout.activity_salinity_detect;

    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.salinity_cali));
        name = getIntent().getStringExtra("name");
        type = getIntent().getIntExtra("type", 0);
        unit = "SG";

        et_input.setHint(String.format(getString(R.string.hydrometer_value), "SG"));
        tv_unit.setText(unit);
        et_input.addTextChangedListener(this);

        // Builds the companion channel by replacing everything after the first "-", so name "A1-2"
        // gives "A1-3". Both names go to the presenter in one JSON-like string.
        String ph_tem = name.split("-")[0] + "-3";
        String jsonStr = "{\"name\":\"" + name + "\"},{\"name\":\"" + ph_tem + "\"}";
        mPresenter.searchSensorLiveState(jsonStr);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showCircleProgress(int loadingTip, int delayed) {
        showProgressDialog(mActivity, loadingTip);
        dismissDelayDialog(delayed);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    @OnClick({R.id.tv_ok})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                //点击确定
                boolean isNetworkConnected = SystemUtil.isNetworkConnected();
                if(isNetworkConnected)
                {
                    double sg;
                    try {
                        sg = Double.parseDouble(et_input.getText().toString());
                    } catch (NumberFormatException e) {
                        sg = 0;
                    }
                    // Rejects empty or unparsable input (parsed as 0), zero, negatives, NaN and
                    // "Infinity" without showing any message.
                    if(!(sg > 0) || Double.isInfinite(sg))
                    {
                        break;
                    }
                    if(progressDialog == null)
                    {
                        progressDialog = new CalibrationProgressDialog(this);
                    }
                    progressDialog.setCanceledOnTouchOutside(false);
                    // Calling onFinish before cancel resets progressNum to 0, because cancel alone
                    // does not run onFinish.
                    if(timer != null)
                    {
                        timer.onFinish();
                        timer.cancel();
                        timer = null;
                    }
                    // Inverts sg = 1.0001 * e^(0.0007 * salinity). For example, an entry of 1.0250
                    // gives ln(1.0250 / 1.0001) / 0.0007, about 35.13.
                    double salinity = Math.log((sg / 1.0001)) / 0.0007;
                    mPresenter.salinityTarget(name, type, salinity);
                    setTimer();
                    // The dialog is shown only while the activity is not finishing, so no window
                    // is attached to a closing activity.
                    if(!isFinishing()) {
                        progressDialog.show();

                    }
                }else{
                    ToastUtil.show( getString(R.string.net_error));
                }

                break;
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The OK button and the unit label follow whether the field has any text; whether the number
     * is valid is checked only on OK.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.length() > 0)
        {
            tv_ok.setEnabled(true);
            tv_unit.setVisibility(View.VISIBLE);
        }else{
            tv_ok.setEnabled(false);
            tv_unit.setVisibility(View.GONE);
        }
    }

    private void setTimer() {
        // Integer.MAX_VALUE milliseconds never runs out in practice, so the timer ticks every 2
        // seconds until it is cancelled.
        timer = new CountDownTimer(Integer.MAX_VALUE, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Adds a random step of 1 to 5 per tick, since Math.random()*5+1 lies in [1, 6)
                // before truncation.
                progressNum += (int) (Math.random() * 5 + 1);
                if(progressNum > 99)
                    progressNum = 99;
                if(progressDialog != null)
                    progressDialog.setMaxProgress(progressNum);
            }

            @Override
            public void onFinish() {

                progressNum = 0;
            }
        }.start();
    }

    @Override
    public void liveValue(double live_sal) {
        // Converts the live reading using the salinity setting held by MyApplication, then formats
        // it with the unit, which is always SG here.
        double salinity = AppUtils.salConversion(MyApplication.getInstance().getSal(), live_sal);
        tv_sg.setText(AppUtils.getSensorValue(salinity, type) + unit);
    }

    @Override
    public void liveTemp(double live_temp) {
        double temp = AppUtils.tempConversion(MyApplication.getInstance().getTemp(), live_temp);
        // 5 is the temperature sensor type
        tv_temp.setText(AppUtils.getSensorValue(temp, 5) + AppUtils.getSensorUnit(5));

    }

    @Override
    public void targetCompleted() {

        // Same stop sequence as on OK: reset the progress, cancel and drop the timer.
        if(timer != null)
        {
            timer.onFinish();
            timer.cancel();
            timer = null;
        }

        // The result of the success screen arrives in onActivityResult.
        Intent intent = new Intent(this, NewCalibrationSuccessActivity.class).putExtra("caliType", type);
        startActivityForResult(intent, 0x12e);

    }

    @Override
    protected void onDestroy() {
        // Cancels without calling onFinish, so no ticks reach the destroyed activity; progressNum
        // is not reset here.
        if(timer != null)
        {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the success screen is forwarded to whichever screen started this one.
        if(resultCode == -1)
        {
            setResult(-1);
            finish();
        }
    }
}
