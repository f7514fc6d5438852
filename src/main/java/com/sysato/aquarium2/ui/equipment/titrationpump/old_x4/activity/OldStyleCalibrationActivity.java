/*
 * Runs a flow calibration for one titration pump channel. The user empties the line, picks a run
 * length of 1 to 60 seconds, dispenses for that long, then enters the volume actually measured.
 * onClick dispatches every click, and start and stop requests go through the injected
 * OldStyleCalibrationPresenter with the channel name read from the intent. While emptying or
 * dispensing, the other controls are detached and greyed so only the matching stop works. The
 * complete button is enabled only after a full timed run or when emptying stops. Complete turns
 * the run length and measured volume into milliseconds per 10 ml and sends it with
 * set10mlQuantityTime.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.OldStyleCalibrationContract;
import com.sysato.aquarium2.model.f4pro.F4ProGroupName;
import com.sysato.aquarium2.presenter.equipment.titrationpump.OldStyleCalibrationPresenter;
import com.sysato.aquarium2.ui.equipment.titrationpump.dialog.DayOrTimePickerDialog;
import com.sysato.aquarium2.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class OldStyleCalibrationActivity extends BaseActivity<OldStyleCalibrationPresenter> implements OldStyleCalibrationContract.View, View.OnClickListener {
    /**
     * Read from the intent; when true, the channel name is shown as a subtitle.
     */
    private boolean f4pro;
    private String name;
    private Context mContext;
    /**
     * flagStart is true while emptying runs and addStart while a timed dispensing run is active;
     * each flag toggles its button between start and stop.
     */
    private boolean flagStart, addStart;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.start_empty)
    TextView start_empty;
    @BindView(R.id.rl_add_time)
    RelativeLayout rl_add_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @BindView(R.id.tv_add_time)
    TextView tv_add_time;
    @BindView(R.id.et_volume)
    EditText et_volume;
    @BindView(R.id.tv_volume)
    TextView tv_volume;
    @BindView(R.id.tv_add_start)
    TextView tv_add_start;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Countdown for the active dispensing run; cancelled and cleared on a manual stop.
     */
    private CountDownTimer timer = null;
    private DayOrTimePickerDialog timeDialog;
    /**
     * Run length in seconds: 10 by default and 1 to 60 once picked. It also feeds the calibration
     * formula.
     */
    private int getTime;


    @Override
    protected void initEventAndData() {
        mContext = OldStyleCalibrationActivity.this;
        tv_title.setText(getString(R.string.flow_calibration));
        initEvents();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);

    }

    private void initEvents() {
        f4pro = getIntent().getBooleanExtra("f4pro", false);
        name = getIntent().getStringExtra("name");
        getTime = 10;
        if (f4pro) {
            tv_sub_title.setVisibility(View.VISIBLE);
            tv_sub_title.setText(getIntent().getStringExtra("channel_name") == null ? "" : getIntent().getStringExtra("channel_name"));
        }
        start_empty.setOnClickListener(OldStyleCalibrationActivity.this);
        rl_add_time.setOnClickListener(OldStyleCalibrationActivity.this);
        tv_add_start.setOnClickListener(OldStyleCalibrationActivity.this);
        // Complete stays off until a run or an emptying cycle ends.
        tv_complete.setEnabled(false);
        tv_complete.setOnClickListener(OldStyleCalibrationActivity.this);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_flow_calibration;
    }

    @Override
    public void showMsg(String msg) {
    }

    /**
     * Shows the base progress dialog of the given type and schedules its dismissal after time.
     */
    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(mActivity, type);
        dismissDelayDialog(time);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }


    /**
     * Computes the same value as complete, 10 * getTime * 1000 / measured volume. It stores that
     * value as the coefficient of the channel entry at the intent's index, 0 if absent, then
     * closes the screen.
     */
    @Override
    public void refreshView() {
        F4ProGroupName f4ProGroupName = MyApplication.getInstance().getChannelName().get(getIntent().getIntExtra("index", 0));
        double perVolume = 10 * getTime * 1000 / Double.parseDouble(et_volume.getText().toString());
        f4ProGroupName.setCoeff(perVolume);
        finish();
    }

    @Override
    public String getChanName() {
        return name;
    }


    @Override
    public void onClick(View view) {
        if (AppUtils.isAccess()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_add_start:
                // Guards against a non-positive run length, which would give an empty countdown
                // and a zero numerator in the formula.
                if (getTime <= 0)
                    return;
                if (!addStart) {
                    // Starting locks emptying, time picking, volume entry and complete. It then
                    // asks the presenter to run for getTime seconds and starts a matching local
                    // countdown.
                    addStart = true;
                    start_empty.setOnClickListener(null);
                    start_empty.setTextColor(getResources().getColor(R.color.right_txt));
                    rl_add_time.setOnClickListener(null);
                    tv_add_time.setTextColor(getResources().getColor(R.color.right_txt));
                    tv_add_start.setText(getString(R.string.dding));
                    tv_volume.setTextColor(getResources().getColor(R.color.right_txt));
                    et_volume.setEnabled(false);
                    tv_complete.setEnabled(false);
                    tv_complete.setBackgroundResource(R.drawable.bg_corners20_solid_a9def6);
                    mPresenter.startCail(name, 1, getTime);
                    // Ticks every second over getTime * 1000 ms; l / 1000 truncates, so 9400 ms
                    // left shows as 9s.
                    timer = new CountDownTimer(getTime * 1000, 1000) {

                        @Override
                        public void onTick(long l) {
                            tv_start_time.setText(l / 1000 + "s");
                        }

                        @Override
                        public void onFinish() {
                            addStart = false;
                            start_empty.setOnClickListener(OldStyleCalibrationActivity.this);
                            start_empty.setTextColor(getResources().getColor(R.color.emphasize_function));
                            rl_add_time.setOnClickListener(OldStyleCalibrationActivity.this);
                            tv_add_time.setTextColor(getResources().getColor(R.color.black));
                            tv_add_start.setText(getString(R.string.add_start));
                            tv_volume.setTextColor(getResources().getColor(R.color.black));
                            et_volume.setEnabled(true);
                            tv_complete.setEnabled(true);
                            tv_complete.setBackgroundResource(R.drawable.bg_corners20_solid_00afff);
                            tv_start_time.setText("");
                        }
                    }.start();
                } else {
                    // A manual stop cancels the countdown, tells the device to stop, and restores
                    // the controls as onFinish does, but complete stays off: the run was shorter
                    // than getTime.
                    addStart = false;
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    mPresenter.startCail(name, 0, 0);
                    start_empty.setOnClickListener(OldStyleCalibrationActivity.this);
                    start_empty.setTextColor(getResources().getColor(R.color.emphasize_function));
                    rl_add_time.setOnClickListener(OldStyleCalibrationActivity.this);
                    tv_add_time.setTextColor(getResources().getColor(R.color.black));
                    tv_add_start.setText(getString(R.string.add_start));
                    tv_volume.setTextColor(getResources().getColor(R.color.black));
                    et_volume.setEnabled(true);
                    tv_complete.setEnabled(false);
                    tv_complete.setBackgroundResource(R.drawable.bg_corners20_solid_a9def6);
                    tv_start_time.setText("");
                }
                break;
            // Toggles emptying. While it runs, dispensing, time picking, volume entry and complete
            // are locked.
            case R.id.start_empty:
                if (!flagStart) {
                    start_empty.setText(getString(R.string.click_to_stop));
                    rl_add_time.setOnClickListener(null);
                    tv_add_time.setTextColor(getResources().getColor(R.color.right_txt));
                    tv_add_start.setOnClickListener(null);
                    tv_add_start.setTextColor(getResources().getColor(R.color.right_txt));
                    tv_volume.setTextColor(getResources().getColor(R.color.right_txt));
                    et_volume.setEnabled(false);
                    tv_complete.setEnabled(false);
                    tv_complete.setBackgroundResource(R.drawable.bg_corners20_solid_a9def6);
                    flagStart = true;
                    // The start branch sends 1 and the stop branch sends 0 for the same channel.
                    mPresenter.stopChannel(name, 1);
                } else {
                    flagStart = false;
                    start_empty.setText(getString(R.string.start_emptying));
                    rl_add_time.setOnClickListener(OldStyleCalibrationActivity.this);
                    tv_add_time.setTextColor(getResources().getColor(R.color.black));
                    tv_add_start.setOnClickListener(OldStyleCalibrationActivity.this);
                    tv_add_start.setTextColor(getResources().getColor(R.color.emphasize_function));
                    tv_volume.setTextColor(getResources().getColor(R.color.black));
                    et_volume.setEnabled(true);
                    // Stopping emptying also enables complete.
                    tv_complete.setEnabled(true);
                    tv_complete.setBackgroundResource(R.drawable.bg_corners20_solid_00afff);
                    mPresenter.stopChannel(name, 0);
                }
                break;

            case R.id.rl_add_time:
                if (timeDialog == null) {
                    timeDialog = new DayOrTimePickerDialog(OldStyleCalibrationActivity.this);
                }
                // The options 1 to 60 are rebuilt on every open and shown with an "s" suffix.
                List<String> list = new ArrayList<>();
                for (int i = 1; i <= 60; i++) {
                    list.add(i + "");
                }
                timeDialog.initData(list);
                timeDialog.setColon("s");
                timeDialog.show();
                timeDialog.setCurrentItem(time -> {
                    getTime = Integer.parseInt(time);
                    tv_time.setText(getTime + "s");
                    // A new run length no longer matches any earlier measurement, so complete is
                    // disabled until another full run.
                    tv_complete.setEnabled(false);
                    tv_complete.setBackgroundResource(R.drawable.bg_corners20_solid_a9def6);
                });
                break;

            case R.id.tv_complete:
                // Empty, unparseable or zero volume input is ignored without a message.
                if (TextUtils.isEmpty(et_volume.getText()))
                    return;
                double volume;
                try {
                    volume = Double.parseDouble(et_volume.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                if (volume == 0)
                    return;
                // Run time in ms times 10, divided by the measured ml, gives ms per 10 ml. For
                // example, 10 s and 5 ml give 1000 * 10 * 10 / 5 = 20000.0. The integer product is
                // at most 600000 for a 60 s run.
                double perVolume = 1000 * getTime * 10 / volume;
                StringBuffer paramVlaue = new StringBuffer();
                // Sends a three-entry array: indexes 0 and 1 are fixed at 1000, and index 2
                // carries perVolume as Java prints a double, for example 20000.0.
                paramVlaue.append("[").append("{\"index\":0,\"time\":1000},{\"index\":1,\"time\":1000},")
                        .append("{\"index\":2,\"time\":" + perVolume + "}]");
                mPresenter.set10mlQuantityTime(name, paramVlaue.toString());
                break;
        }
    }
}
