/*
 * Runs a flow calibration for one dosing-pump channel. The user either toggles an open-ended
 * emptying run or starts a timed add run of 1–60 s, then types the volume that was dispensed. Both
 * runs send start and stop commands through setDose to the presenter's manualDose. flagStart and
 * addStart record which run is active, and while one is active the other run's controls are
 * detached. Complete sends a coefficient, the run time in milliseconds divided by the volume, to
 * setDose on the presenter. refreshView then stores the coefficient on the in-memory channel entry
 * and closes the screen.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.activity;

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
import com.sysato.aquarium2.base.contract.f4pro.FlowCalibrationContract;
import com.sysato.aquarium2.model.f4pro.F4ProGroupName;
import com.sysato.aquarium2.presenter.f4pro.FlowCalibrationPresenter;
import com.sysato.aquarium2.ui.equipment.titrationpump.dialog.DayOrTimePickerDialog;
import com.sysato.aquarium2.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流量校准界面  设备：F4 pro
 */
public class FlowCalibrationActivity extends BaseActivity<FlowCalibrationPresenter> implements FlowCalibrationContract.View, View.OnClickListener {

    @BindView(R.id.start_empty)
    TextView start_empty;
    @BindView(R.id.rl_add_time)
    RelativeLayout rl_add_time;
    @BindView(R.id.tv_add_time)
    TextView tv_add_time;
    @BindView(R.id.tv_add_start)
    TextView tv_add_start;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_volume)
    TextView tv_volume;
    @BindView(R.id.et_volume)
    EditText et_volume;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * When true, the channel_name extra is shown as a subtitle.
     */
    private boolean f4pro;
    private Context mContext;
    /**
     * True while an emptying run is active; start_empty toggles it.
     */
    private boolean flagStart;
    /**
     * True while a timed add run is counting down.
     */
    private boolean addStart;
    private DayOrTimePickerDialog timeDialog;
    /**
     * Add duration in seconds. It defaults to 10 and is set from the 1–60 picker, and it is also
     * the time used in the coefficient.
     */
    private int getTime;
    /**
     * Counts down the active add run and is null when none is running, so a manual stop can cancel
     * it.
     */
    private CountDownTimer timer;
    /**
     * Channel name from the intent, sent as "name" in every command.
     */
    private String name;

    public FlowCalibrationActivity() {
        timer = null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_flow_calibration;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        mContext = this;
        tv_title.setText(getString(R.string.flow_calibration));
        initEvents();
    }

    private void initEvents() {
        f4pro = getIntent().getBooleanExtra("f4pro", false);
        name = getIntent().getStringExtra("name");
        getTime = 10;
        if (f4pro) {
            tv_sub_title.setVisibility(View.VISIBLE);
            // A missing channel_name shows an empty subtitle rather than null.
            tv_sub_title.setText(getIntent().getStringExtra("channel_name") == null ? "" : getIntent().getStringExtra("channel_name"));
        }
        start_empty.setOnClickListener(this);
        rl_add_time.setOnClickListener(this);
        tv_add_start.setOnClickListener(this);
        // Complete stays disabled until an emptying run is stopped or an add run counts down fully,
        // so a volume is entered only after the pump has run.
        tv_complete.setEnabled(false);
        tv_complete.setOnClickListener(this);
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showCircleProgress(int id, int time) {
        // Shows the progress dialog for id, then schedules its dismissal after time, in the units
        // the base class expects.
        showProgressDialog(mActivity, id);
        dismissDelayDialog(time);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    /**
     * 保存校准系数并关闭界面
     */
    @Override
    public void refreshView() {
        // Looks up the channel entry by the "index" extra, which defaults to 0. It parses the
        // volume field again and applies the same formula as Complete: with 10 s and a volume of
        // 4, 10 * 1000 / 4.0 = 2500.0.
        F4ProGroupName groupName = MyApplication.getInstance().getChannelName().get(getIntent().getIntExtra("index", 0));
        groupName.setCoeff(getTime * 1000 / Double.parseDouble(et_volume.getText().toString()));
        finish();
    }

    @Override
    public void onClick(View v) {
        // When AppUtils.isAccess() returns true, every click on this screen is ignored.
        if (AppUtils.isAccess()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_add_time:
                if (timeDialog == null) {
                    timeDialog = new DayOrTimePickerDialog(this);
                }
                // Rebuilds the picker items "1" to "60" on each open, so only whole seconds from 1
                // to 60 can be chosen.
                List<String> days = new ArrayList<>();
                for (int i = 1; i <= 60; i++) {
                    days.add(i + "");
                }
                timeDialog.initData(days);
                timeDialog.setColon("s");
                timeDialog.show();
                // Picking a new duration disables Complete, so a volume measured under the old
                // duration cannot be submitted with the new one.
                timeDialog.setCurrentItem(time -> {
                    getTime = Integer.parseInt(time);
                    tv_time.setText(getTime + "s");
                    tv_complete.setEnabled(false);
                    tv_complete.setBackgroundResource(R.drawable.bg_corners20_solid_a9def6);
                });
                break;
            case R.id.tv_complete:
                // An empty, zero or non-numeric volume sends nothing and shows no progress dialog.
                if (TextUtils.isEmpty(et_volume.getText())) {
                    return;
                }
                double volume;
                try {
                    volume = Double.parseDouble(et_volume.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                if (volume == 0) {
                    return;
                }
                // The payload has the shape {"ctrID", "channels":[{"name", "coeff"}]}. getTime *
                // 1000 is an int divided by a double, so 10 s and a volume of 5 give 2000.0.
                showProgressDialog(this, 0);
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                try {
                    jsonObject.put("ctrID", AppUtils.getControllerID());
                    JSONObject object = new JSONObject();
                    object.put("name", name);
                    object.put("coeff", getTime * 1000 / volume);
                    jsonArray.put(object);
                    jsonObject.put("channels", jsonArray);
                    mPresenter.setDose(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.start_empty:
                // Starting an emptying run detaches and greys out the add controls and disables
                // both the volume field and Complete. It then sends state 1 with time 0.
                if (!flagStart) {//启动排空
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
                    setDose(name, 1, 0, 0);
                } else {
                    // Stopping the emptying run restores the add controls, enables Complete and
                    // sends state 0.
                    flagStart = false;
                    start_empty.setText(getString(R.string.start_emptying));//启动排空
                    rl_add_time.setOnClickListener(this);
                    tv_add_time.setTextColor(getResources().getColor(R.color.black));
                    tv_add_start.setOnClickListener(this);
                    tv_add_start.setTextColor(getResources().getColor(R.color.emphasize_function));
                    tv_volume.setTextColor(getResources().getColor(R.color.black));
                    et_volume.setEnabled(true);
                    tv_complete.setEnabled(true);
                    tv_complete.setBackgroundResource(R.drawable.bg_corners20_solid_00afff);
                    setDose(name, 0, 0, 0);
                }
                break;

            case R.id.tv_add_start:
                if (getTime <= 0) {
                    return;
                }
                if (!addStart) {//启动添加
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
                    // Sends state 1 with the chosen seconds, and the local timer mirrors that
                    // duration so the screen can unlock when it ends.
                    setDose(name, 1, getTime, 0);

                    // Ticks once per second. Integer division truncates the remaining time, so
                    // 2500 ms left shows as "2s".
                    timer = new CountDownTimer(getTime * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tv_start_time.setText((millisUntilFinished / 1000) + "s");
                        }

                        @Override
                        public void onFinish() {
                            // Only a run that counted down fully ends here, so this is the one add
                            // path that enables Complete before sending state 0.
                            addStart = false;
                            setDose(name, 0, 0, 0);
                            start_empty.setOnClickListener(FlowCalibrationActivity.this);
                            start_empty.setTextColor(getResources().getColor(R.color.emphasize_function));
                            rl_add_time.setOnClickListener(FlowCalibrationActivity.this);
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
                    // A manual stop cancels the timer so onFinish cannot fire later. Complete
                    // stays disabled because the run did not last getTime seconds.
                    addStart = false;
                    if (null != timer) {
                        timer.cancel();
                        timer = null;
                    }
                    setDose(name, 0, 0, 0);
                    start_empty.setOnClickListener(this);
                    start_empty.setTextColor(getResources().getColor(R.color.emphasize_function));
                    rl_add_time.setOnClickListener(this);
                    tv_add_time.setTextColor(getResources().getColor(R.color.black));
                    tv_add_start.setText(getString(R.string.add_start));
                    tv_volume.setTextColor(getResources().getColor(R.color.black));
                    et_volume.setEnabled(true);
                    tv_complete.setEnabled(false);
                    tv_complete.setBackgroundResource(R.drawable.bg_corners20_solid_a9def6);
                    tv_start_time.setText("");
                }
                break;

        }
    }

    /**
     * Sends {"ctrID", "name", "state", "time", "vol"} to manualDose. State is 1 to start and 0 to
     * stop, time is 0 for emptying and for stops, and every caller passes a vol of 0.
     */
    private void setDose(String sysatoId, int mode, int second, double sum) {
        JSONObject object = new JSONObject();
        try {
            object.put("ctrID", AppUtils.getControllerID());
            object.put("name", sysatoId);
            object.put("state", mode);
            object.put("time", second);
            object.put("vol", sum);
            mPresenter.manualDose(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
