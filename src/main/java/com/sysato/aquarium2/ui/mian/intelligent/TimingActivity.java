/*
 * Edits a timer trigger by showing a start time and a repeat rule, and lets the user change both
 * through a time picker, a repeat dialog and WeeklyOrDayActivity. Initial values come from the
 * "time" and "model" extras. The repeat state lives in timingModel and the weekly string, which
 * initEventAndData, the dialog callbacks and onActivityResult all overwrite. On Done the model is
 * handed to MyApplication, and the screen either returns RESULT_OK to its caller when
 * AppConstants.commFlag is set or moves on to AddActionActivity.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.model.intelligent.SceneAddCondition;
import com.sysato.aquarium2.model.intelligent.TimingModel;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.widget.RepeatDialog;
import com.sysato.aquarium2.widget.TimePickerDialog;

import java.util.Date;

public class TimingActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_repeat)
    TextView tv_repeat;


    /**
     * Start time in HH:mm form that seeds the picker; the picker only updates tv_time, and Done
     * reads the label, not this field.
     */
    private String time;
    private RepeatDialog repeat;
    private SceneAddCondition condition;
    /**
     * Cycle value as text: the day count in by-day mode, or the "change" value in weekly mode. It
     * starts at "0" and is sent to the weekly picker as an int.
     */
    private String weekly;

    /**
     * Built fresh on each start and passed to MyApplication.setTiming on Done. Its repeat values
     * are 0 for once, 1 for weekly and 2 for by day, matching the condition's cycle modes.
     */
    private TimingModel timingModel;

    @Override
    protected int getLayout() {
        return R.layout.activity_timing;
    }

    @Override
    protected void initEventAndData() {
        addActivity(TimingActivity.class.getSimpleName(), this);
        tv_title.setText(getString(R.string.intell_timer));
        tv_right.setText(getString(R.string.done));
        tv_right.setTextColor(getResources().getColor(R.color.emphasize_function));

        weekly = "0";
        time = getIntent().getStringExtra("time");
        condition = (SceneAddCondition) getIntent().getSerializableExtra("model");
        if (time != null) {
            tv_time.setText(time);
        } else {
            // Without a time extra the current clock time is used, e.g. "14:05".
            time = AppUtils.getCurrentTime("HH:mm");
            tv_time.setText(time);
        }
        timingModel = new TimingModel();
        // The default cycle value of 1 holds when no condition is given or its cycle mode is none
        // of 0, 1 and 2.
        timingModel.setCycleValue(1);
        if (condition != null) {
            if (condition.getCycleMode() == 0) {//执行一次
                tv_repeat.setText(getString(R.string.run_once));
                timingModel.setRepeat(0);
                timingModel.setCycleValue(1);
            } else if (condition.getCycleMode() == 2) {//按天
                timingModel.setRepeat(2);
                timingModel.setCycleValue(condition.getCycleValue());
                tv_repeat.setText(String.format(getString(R.string.intell_every_day), condition.getCycleValue() + ""));
            } else if (condition.getCycleMode() == 1) {//按周
                timingModel.setRepeat(1);
                timingModel.setCycleValue(condition.getCycleValue());
                tv_repeat.setText(AppUtils.week(condition.getCycleValue()));
            }
            // This runs for every condition, so in once mode weekly also takes the condition's
            // cycle value.
            weekly = condition.getCycleValue() + "";
        }
    }

    @OnClick({R.id.rl_time, R.id.tv_right, R.id.rl_select})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_time:
                TimePickerDialog timePickerDialog = new TimePickerDialog(this);
                timePickerDialog.setTimeIndex(time);
                timePickerDialog.setUserCurrentItem(index -> {
                    tv_time.setText(index);
                });
                timePickerDialog.show();
                break;
            case R.id.tv_right:
                // When the "state" extra is true, the "position" extra (-1 if absent) is stored
                // under key 3 in the application-wide positions map.
                if (getIntent().getBooleanExtra("state", false))
                    MyApplication.getInstance().positions.put(3, getIntent().getIntExtra("position", -1));
                // The time is read from the label because only the label reflects the picker's
                // choice.
                SharedPreferencesUtil.getInstance(TimingActivity.this).setTimingTime(tv_time.getText().toString());
                timingModel.setTime(tv_time.getText().toString());
                // The cycle start is always today's date, taken when Done is tapped.
                timingModel.setCycleStart(AppUtils.getDate(new Date()));
                MyApplication.getInstance().setTiming(timingModel);
                // commFlag chooses the exit: return RESULT_OK to the caller, or continue to
                // AddActionActivity.
                if (AppConstants.commFlag) {
                    MyApplication.getInstance().disclaimer  = true;
                    setResult(Activity.RESULT_OK);
                    finish();

                } else {
                    startActivity(new Intent(this, AddActionActivity.class));
                    finish();
                }

                break;
            case R.id.rl_select:
                //设置重复周期
                if (repeat == null) {
                    repeat = new RepeatDialog(this);
                }
                repeat.show();
                repeat.setOnClickFist(v1 -> {
                    tv_repeat.setText("执行一次");
                    timingModel.setRepeat(0);
                    timingModel.setCycleValue(1);
                    repeat.dismiss();
                });
                repeat.setOnClickDay(v1 -> {
                    Intent intent = new Intent(mContext, WeeklyOrDayActivity.class);
                    intent.putExtra("mode", 0);
                    startActivityForResult(intent, 1);
                    repeat.dismiss();
                });
                repeat.setOnClickWeekly(v1 -> {
                    Intent intent = new Intent(mContext, WeeklyOrDayActivity.class);
                    intent.putExtra("mode", 1);
                    // The stored value is only sent when a condition was passed in; otherwise the
                    // week list opens with the picker's default of 0.
                    if (condition != null)
                        intent.putExtra("weekly", weekly == null ? 0 : Integer.parseInt(weekly));
                    startActivityForResult(intent, 1);
                    repeat.dismiss();
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //周期
        if (resultCode == Activity.RESULT_OK && requestCode ==1) {
            weekly = data.getStringExtra("weekly");
            if (data.getIntExtra("mode", 0) == 0) {
                // In by-day mode "weekly" holds the chosen count; e.g. "5" is shown in the label
                // and becomes cycle value 5.
                tv_repeat.setText(String.format(getString(R.string.intell_every_day),weekly));
                timingModel.setRepeat(2);
            } else {
                // In weekly mode the "weekly" extra is only label text, and the numeric value
                // comes from the "change" extra.
                timingModel.setRepeat(1);
                tv_repeat.setText(weekly);
                weekly = data.getIntExtra("change", 0)+"";
            }
            // weekly must parse as an integer here, or Integer.valueOf throws.
            timingModel.setCycleValue(Integer.valueOf(weekly));
        } else if(resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

}
