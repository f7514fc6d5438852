/*
 * Edits an EffectiveTimeModel: a cycle mode and value, plus a period that is either all day
 * (00:00–23:59) or a custom start and end. The model arrives in the "effective" extra and fills
 * the views. The radio group toggles effectiveFlag and the time row. The repeat dialog opens
 * WeeklyOrDayActivity with request code 0, and its result updates chooseModel and weekly. Done
 * validates the period, saves weekly to preferences, writes everything into the model (creating
 * one if absent) and returns it with result code 1.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.model.intelligent.EffectiveTimeModel;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.RepeatDialog;
import com.sysato.aquarium2.widget.TimePickerDialog;

public class EffectiveTimeActivity extends SimpleActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.rg_group)
    RadioGroup rg_group;
    @BindView(R.id.rb_all_day)
    RadioButton rb_all_day;
    @BindView(R.id.rb_custom)
    RadioButton rb_custom;
    @BindView(R.id.line_time)
    LinearLayout line_time;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    /**
     * True when the custom period is selected. It decides whether done validates and reads the
     * start/end texts or writes the fixed all-day bounds.
     */
    private boolean effectiveFlag;
    private EffectiveTimeModel model;
    /**
     * Mode 0 is shown as an every-N-days label, any other mode through AppUtils.week. Defaults to
     * 0 when no model is passed.
     */
    private int chooseModel;
    /**
     * In mode 0 this holds a day count. In mode 1 it holds the integer from the "change" extra.
     * Defaults to "1".
     */
    private String weekly;
    /**
     * Created on first use and reused. Its click handlers are reassigned each time it opens.
     */
    private RepeatDialog repeat;

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.intell_effective_period));
        tv_right.setText(getString(R.string.done));
        tv_right.setTextColor(getResources().getColor(R.color.emphasize_function));
        model = (EffectiveTimeModel) getIntent().getSerializableExtra("effective");
        weekly = "1";
        if (model != null) {
            tv_start.setText(model.getPeriodStart());
            tv_end.setText(model.getPeriodEnd());
            chooseModel = model.getCycleMode();
            weekly = model.getCycleValue();
            if (chooseModel == 0) {
                // A count of 1 shows the singular label. Any other value, e.g. "3", is formatted
                // into the plural string.
                if (Integer.parseInt(model.getCycleValue()) == 1) {
                    tv_model.setText(getString(R.string.intell_every_day2));
                } else {
                    tv_model.setText(String.format(getString(R.string.intell_every_day), model.getCycleValue()));
                }
            } else {
                // A null cycle value is passed to AppUtils.week as 0.
                tv_model.setText(AppUtils.week(model.getCycleValue() == null ? 0 : Integer.parseInt(model.getCycleValue())));
            }
            // Only the exact strings "00:00" and "23:59" count as all day. These setChecked calls
            // run before the listener is attached at the end of this method, so colors, visibility
            // and the flag are set here directly.
            if (model.getPeriodStart().equals("00:00")
                    && model.getPeriodEnd().equals("23:59")) {
                rb_all_day.setTextColor(getResources().getColor(R.color.white));
                rb_custom.setTextColor(getResources().getColor(R.color.emphasize_function));
                line_time.setVisibility(View.GONE);
                effectiveFlag = false;
                rb_all_day.setChecked(true);
            } else {
                rb_all_day.setTextColor(getResources().getColor(R.color.emphasize_function));
                rb_custom.setTextColor(getResources().getColor(R.color.white));
                line_time.setVisibility(View.VISIBLE);
                effectiveFlag = true;
                rb_custom.setChecked(true);
            }
        }
        // Attached last so the initial setChecked above does not trigger onCheckedChanged.
        rg_group.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_effective_time;
    }

    @OnClick({R.id.rl_end, R.id.rl_start, R.id.rl_model, R.id.tv_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_end:
                TimePickerDialog dialog = new TimePickerDialog(this);
                // The picked time is written into tv_end, and done later reads it back from the
                // text.
                dialog.setUserCurrentItem(timeStr -> tv_end.setText(timeStr));
                dialog.show();
                break;
            case R.id.rl_model:
                if (repeat == null) {
                    repeat = new RepeatDialog(this);
                }
                repeat.show();
                repeat.setFistVis(View.GONE);
                repeat.setOnClickDay(v -> {
                    Intent intent = new Intent(mContext, WeeklyOrDayActivity.class);
                    // Mode 0 opens the day-interval choice. Request code 0 is the only one
                    // onActivityResult accepts.
                    intent.putExtra("mode", 0);
                    startActivityForResult(intent, 0);
                    repeat.dismiss();
                });
                repeat.setOnClickWeekly(v -> {
                    Intent intent = new Intent(mContext, WeeklyOrDayActivity.class);
                    intent.putExtra("mode", 1);
                    if (model != null) {
                        // The weekly screen gets the model's stored value, or 0 if that value is
                        // null. With no model the extra is omitted.
                        intent.putExtra("weekly", model.getCycleValue() == null ? 0 : Integer.parseInt(model.getCycleValue()));
                    }
                    startActivityForResult(intent, 0);
                    repeat.dismiss();
                });
                break;
            case R.id.rl_start:
                TimePickerDialog startDialog = new TimePickerDialog(this);
                startDialog.setUserCurrentItem(timeStr -> tv_start.setText(timeStr));
                startDialog.show();
                break;
            case R.id.tv_right:
                if (effectiveFlag) {
                    // This is a string comparison, which orders times correctly only for
                    // zero-padded HH:mm. For example, end "07:00" before start "08:30" is negative
                    // and shows the toast. Equal times pass.
                    if (tv_end.getText().toString().compareTo(tv_start.getText().toString()) < 0) {
                        ToastUtil.show(getString(R.string.intell_set_error));
                        return;
                    }
                }
                // Saved to preferences whether or not the custom period is used.
                SharedPreferencesUtil.getInstance(this).setTimingRepeat(weekly);
                Intent intent = new Intent();
                if (model == null) {
                    model = new EffectiveTimeModel();
                }
                model.setCycleMode(chooseModel);
                model.setCycleValue(weekly);
                // All day writes the fixed bounds and ignores whatever the pickers show.
                if (!effectiveFlag) {
                    model.setPeriodStart("00:00");
                    model.setPeriodEnd("23:59");
                } else {
                    model.setPeriodStart(tv_start.getText().toString());
                    model.setPeriodEnd(tv_end.getText().toString());
                }
                intent.putExtra("effective", model);
                // Result code 1, not Activity.RESULT_OK, so the caller must test for 1.
                setResult(1, intent);
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb_all_day:
                rb_all_day.setTextColor(getResources().getColor(R.color.white));
                rb_custom.setTextColor(getResources().getColor(R.color.emphasize_function));
                line_time.setVisibility(View.GONE);
                effectiveFlag = false;
                break;
            case R.id.rb_custom:
                rb_all_day.setTextColor(getResources().getColor(R.color.emphasize_function));
                rb_custom.setTextColor(getResources().getColor(R.color.white));
                line_time.setVisibility(View.VISIBLE);
                effectiveFlag = true;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            // data is read without a null check whenever the result is RESULT_OK.
            weekly = data.getStringExtra("weekly");
            int mode = data.getIntExtra("mode", 0);
            if (mode == 0) {
                if (Integer.parseInt(weekly) == 1) {
                    tv_model.setText(getString(R.string.intell_every_day2));
                } else {
                    tv_model.setText(String.format(getString(R.string.intell_every_day), weekly));
                }
                chooseModel = 0;
            } else {
                chooseModel = 1;
                // The label shows the "weekly" extra text, then weekly is replaced by the integer
                // "change" extra. The displayed text and the stored value therefore differ, and
                // this order must be kept.
                tv_model.setText(weekly);
                weekly = String.valueOf(data.getIntExtra("change", 0));
            }
        }
    }
}
