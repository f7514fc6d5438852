/*
 * Edits one repeat-execution setting for the intelligent flow and holds it in repeatModel: an
 * interval in seconds, an optional run count, a start/stop state and a send-warning flag.
 * initEventAndData seeds the model with defaults, overwrites them from the copy saved in
 * MyApplication when one exists, and updates the views to match. Dialogs, the radio group and the
 * checkboxes then change repeatModel in place. Tapping done stores it back through setRepeat. It
 * then either returns RESULT_OK, or opens NewEditActivity first and finishes only when that screen
 * returns RESULT_OK.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.model.intelligent.RepeatExecutionModel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.util.ToastUtil;

/**
 * 智能-循环执行页面
 */
public class RepeatExecutionActivity extends SimpleActivity implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_interval_time)
    TextView tv_interval_time;
    @BindView(R.id.tv_frequency)
    TextView tv_frequency;
    @BindView(R.id.line_frequency)
    LinearLayout line_frequency;
    @BindView(R.id.rg_group)
    RadioGroup rg_group;
    @BindView(R.id.rb_start)
    RadioButton rb_start;
    @BindView(R.id.rb_stop)
    RadioButton rb_stop;
    @BindView(R.id.cb_frequency)
    CheckBox cb_frequency;
    @BindView(R.id.cb_send)
    CheckBox cb_send;
    @BindView(R.id.tv_number)
    TextView tv_number;

    /**
     * Working copy edited by this screen. It replaces the saved object in MyApplication only when
     * done is tapped.
     */
    private RepeatExecutionModel repeatModel;

    @Override
    protected int getLayout() {
        return R.layout.activity_repeat_execution;
    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.intell_repeat_run));
        tv_right.setText(getString(R.string.done));
        tv_right.setTextColor(getResources().getColor(R.color.emphasize_function));
        RepeatExecutionModel repeat = MyApplication.getInstance().getRepeat();//获取上一次保存的状态
        repeatModel = new RepeatExecutionModel();
        // Used only as the displayed fallback when a saved interval is 0. The model itself takes
        // the saved value as-is.
        int interval = 120;
        // Defaults for a first visit: 120 s, one run, stopped, warning on. The else branch below
        // turns the run count off again.
        repeatModel.setIntervals(120);
        repeatModel.setIsFrequency(true);
        repeatModel.setFrequency(1);
        repeatModel.setRun(false);
        repeatModel.setSendWarning(true);
        tv_frequency.setText(1 + " " + getString(R.string.intell_times));
        tv_number.setText(String.format(getString(R.string.intell_number), 1));
        // A saved setting replaces every default field in repeatModel, including an interval of 0.
        if(repeat != null){
            tv_interval_time.setText((repeat.getIntervals() != 0 ? repeat.getIntervals() : interval) + "s");
            repeatModel.setIsFrequency(repeat.isFrequency());
            repeatModel.setRun(repeat.isRun());
            repeatModel.setIntervals(repeat.getIntervals());
            repeatModel.setSendWarning(repeat.isSendWarning());
            repeatModel.setFrequency(repeat.getFrequency());
            // The checkbox follows a non-zero saved frequency, not the saved isFrequency flag. The
            // start/stop radios and the send checkbox are restored only in this branch and
            // otherwise stay as the layout sets them.
            if(repeat.getFrequency() != 0){//有 频率
                cb_frequency.setChecked(true);
                line_frequency.setVisibility(View.VISIBLE);
                tv_frequency.setText(repeat.getFrequency() + " " + getString(R.string.intell_times));
                tv_number.setText(String.format(getString(R.string.intell_number), repeat.getFrequency()));
                
                if(repeat.isRun()){
                    rb_start.setChecked(true);
                    rb_start.setTextColor(getResources().getColor(R.color.white));
                    rb_stop.setTextColor(getResources().getColor(R.color.emphasize_function));
                    repeat.setRun(true);
                }else {
                    rb_stop.setChecked(true);
                    rb_start.setTextColor(getResources().getColor(R.color.emphasize_function));
                    rb_stop.setTextColor(getResources().getColor(R.color.white));
                    repeat.setRun(false);
                }
                cb_send.setChecked(repeat.isSendWarning());
            }else {
                cb_frequency.setChecked(false);
                line_frequency.setVisibility(View.GONE);
            }
        }else {//没有保存的数据 默认不启用频率
            cb_frequency.setChecked(false);
            line_frequency.setVisibility(View.GONE);
            repeatModel.setFrequency(0);
            repeatModel.setIsFrequency(false);
        }
        // Listeners are attached only after the setChecked calls above. Otherwise the cb_frequency
        // handler would fire during setup and reset a restored frequency of, say, 5 back to 1.
        rg_group.setOnCheckedChangeListener(this);
        cb_send.setOnCheckedChangeListener(this);
        cb_frequency.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.rl_interval_time, R.id.rl_frequency, R.id.tv_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right://完成
                // Stored before branching, so both exit paths leave the edited setting in
                // MyApplication.
                MyApplication.getInstance().setRepeat(repeatModel);
                // The "repeat" extra decides whether this screen continues to NewEditActivity or
                // simply returns to its caller.
                if (getIntent().getBooleanExtra("repeat", false)){
                    // The delay and time extras are forwarded only when a delay was passed in.
                    // Otherwise NewEditActivity starts with no extras.
                    if(getIntent().getStringExtra("delay") != null){
                        // Request code 3 is matched in onActivityResult, which closes this screen
                        // once NewEditActivity reports success.
                        startActivityForResult(new Intent(this, NewEditActivity.class)
                                .putExtra("delay", getIntent().getStringExtra("delay"))
                                .putExtra("time", getIntent().getStringExtra("time")), 3);
                    }else {
                        startActivityForResult(new Intent(this, NewEditActivity.class), 3);
                    }
                }else {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case R.id.rl_interval_time://间隔时间
                RxDialogEditSureCancel dialog = new RxDialogEditSureCancel(mContext, 3);
                dialog.setTitle(getString(R.string.intell_interval));
                dialog.getCancelView().setOnClickListener(view1 -> dialog.dismiss());
                dialog.setClickListener(view12 -> {
                    String repeat = dialog.getEditText().getText().toString();
                    if (TextUtils.isEmpty(repeat)) {
                        ToastUtil.show(getString(R.string.input_content_is_null));
                    } else {
                        // Checks run in order: empty, numeric zero, then a leading "0". So "0"
                        // reports zero and "0.5" or "05" report a format error.
                        if(Double.parseDouble(repeat) == 0){
                            ToastUtil.show(getString(R.string.value_is_zero));
                        }else if(repeat.startsWith("0")){
                            ToastUtil.show(getString(R.string.input_format_error));
                        }else {
                            // The fraction is truncated for the model but the raw text is
                            // displayed. For example, "90.7" stores 90 while the label shows
                            // "90.7s".
                            repeatModel.setIntervals((int)Double.parseDouble(repeat));
                            tv_interval_time.setText(repeat + "s");
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.rl_frequency://频率
                RxDialogEditSureCancel dialog1 = new RxDialogEditSureCancel(mContext, 1);
                dialog1.setTitle(getString(R.string.intell_run_times));
                dialog1.getCancelView().setOnClickListener(view1 -> dialog1.dismiss());
                dialog1.setClickListener(view12 -> {
                    String repeat = dialog1.getEditText().getText().toString();
                    if (TextUtils.isEmpty(repeat)) {
                        ToastUtil.show(getString(R.string.input_content_is_null));
                    }else if(repeat.startsWith("0")){
                        ToastUtil.show(getString(R.string.intell_correctly));
                    }else {
                        // Input such as ".0" truncates to zero without starting with "0". It is
                        // ignored and the dialog stays open.
                        int frequency = (int) Double.parseDouble(repeat);
                        if(frequency == 0){
                            return;
                        }
                        repeatModel.setFrequency(frequency);
                        // Both the run-count row and the summary number are refreshed together so
                        // they match the model.
                        tv_frequency.setText(frequency + " " + getString(R.string.intell_times));
                        tv_number.setText(String.format(getString(R.string.intell_number), frequency));
                        dialog1.dismiss();
                    }
                });
                dialog1.show();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the model's run flag and the two text colours change. The checked radio shows white
        // text and the other shows the emphasis colour.
        switch (checkedId) {
            case R.id.rb_start://start
                rb_start.setTextColor(getResources().getColor(R.color.white));
                rb_stop.setTextColor(getResources().getColor(R.color.emphasize_function));
                repeatModel.setRun(true);
                break;
            case R.id.rb_stop://stop
                rb_start.setTextColor(getResources().getColor(R.color.emphasize_function));
                rb_stop.setTextColor(getResources().getColor(R.color.white));
                repeatModel.setRun(false);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the box always restarts the count at 1, discarding any earlier value.
        // Unchecking stores 0, the value initEventAndData reads as "no frequency" on the next
        // visit.
        switch (buttonView.getId()) {
            case R.id.cb_frequency://频率
                if (isChecked) {
                    line_frequency.setVisibility(View.VISIBLE);
                    tv_frequency.setText("1" + getString(R.string.intell_times));
                    repeatModel.setFrequency(1);
                } else {
                    line_frequency.setVisibility(View.GONE);
                    repeatModel.setFrequency(0);
                }
                // The isFrequency flag mirrors the checkbox on both the check and uncheck paths.
                repeatModel.setIsFrequency(isChecked);
                break;
            case R.id.cb_send://发送报警
                // Only the model flag changes; no view depends on it here.
                repeatModel.setSendWarning(isChecked);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 comes from the done path. Success there is passed back so the whole chain
        // closes at once.
        if (resultCode == RESULT_OK && requestCode == 3) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
