/*
 * Lets the user pick either the whole period or a custom day range, and hands the choice back to
 * the caller with result code 2. initEventAndData seeds the radio buttons and the two date labels
 * from the "isAll", "startTime" and "endTime" extras. onCheckedChanged keeps isAll, the button
 * colours and the range row in step with the selection. Tapping a range row opens a year-month-day
 * picker that writes into tv_start or tv_end, and the confirm button checks the order of the two
 * labels before returning them.
 */
package com.sysato.aquarium2.ui.common.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FilterTimeActivity extends SimpleActivity implements RadioGroup.OnCheckedChangeListener {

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
     * Kept as a field because the picker's own confirm and cancel buttons, wired in customLayout,
     * call back into it. Each tap on a range row builds a new picker and replaces it.
     */
    private TimePickerView pvTime;
    /**
     * Raw values from the caller's extras. Only the part before the first space is shown, so a
     * date followed by a space and a time displays as the date alone.
     */
    private String startTime;
    private String endTime;
    /**
     * Mirrors the radio selection and decides whether the result carries the two dates or only
     * isAll=true. It defaults to true when the extra is absent.
     */
    private boolean isAll = true;
    /**
     * Created on the first confirm that compares two different labels, then reused.
     */
    private SimpleDateFormat sdf;

    @Override
    protected int getLayout() {
        return R.layout.activity_filter_time;
    }

    @Override
    protected void initEventAndData() {
        // Registered before the setChecked calls below, so a change of selection there runs
        // onCheckedChanged, which sets the colours and the visibility of the range row.
        rg_group.setOnCheckedChangeListener(this);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        isAll = getIntent().getBooleanExtra("isAll", true);
        if (isAll) {
            rb_all_day.setChecked(true);
            rb_custom.setChecked(false);
            isAll = true;
        } else {
            rb_all_day.setChecked(false);
            rb_custom.setChecked(true);
            isAll = false;
        }
        // A missing extra falls back to today's date formatted as yyyy-MM-dd.
        if (startTime != null) {
            tv_start.setText(startTime.split(" ")[0]);
        } else {
            tv_start.setText(AppUtils.getCurrentTime("yyyy-MM-dd"));
        }
        if (endTime != null) {
            tv_end.setText(endTime.split(" ")[0]);
        } else {
            tv_end.setText(AppUtils.getCurrentTime("yyyy-MM-dd"));
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure, R.id.rl_start, R.id.rl_end})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_sure:
                //判断起始时间是否大于结束时间

                try {
                    // An empty label ends the confirm without a result and leaves the screen open.
                    if(TextUtils.isEmpty(tv_start.getText().toString()) || TextUtils.isEmpty(tv_end.getText().toString()))return;
                    // Identical strings mean a one-day range and skip parsing; only labels that
                    // differ are parsed and compared.
                    if (!tv_start.getText().toString().equals(tv_end.getText().toString())) {
                        if (sdf == null) {
                            sdf = new SimpleDateFormat("yyyy-MM-dd");
                        }
                        Date dateS = sdf.parse(tv_start.getText().toString());
                        Date dateE = sdf.parse(tv_end.getText().toString());
                        // A start on or after the end returns without a result, so the user stays
                        // on this screen. For example, a start one day later than the end fails
                        // before(dateE) and nothing is sent.
                        if (!dateS.before(dateE)) {
                            return;
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                // In all mode only isAll=true is sent, and the caller gets no dates even though
                // the labels still hold values.
                if (isAll) {
                    intent.putExtra("isAll", true);
                } else {
                    intent.putExtra("startTime", tv_start.getText().toString());
                    intent.putExtra("endTime", tv_end.getText().toString());
                    intent.putExtra("isAll", false);
                }
                // The caller receives these extras under result code 2; cancel finishes with no
                // result set.
                setResult(2, intent);
                finish();
                break;
            case R.id.rl_start:
                timePicker(true);
                break;
            case R.id.rl_end:
                timePicker(false);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch shows the selected button in white and the other in the emphasis colour. The
        // range row is visible only in custom mode.
        switch (checkedId) {
            case R.id.rb_all_day:
                rb_all_day.setTextColor(getResources().getColor(R.color.white));
                rb_custom.setTextColor(getResources().getColor(R.color.emphasize_function));
                line_time.setVisibility(View.GONE);
                isAll = true;
                break;
            case R.id.rb_custom:
                rb_all_day.setTextColor(getResources().getColor(R.color.emphasize_function));
                rb_custom.setTextColor(getResources().getColor(R.color.white));
                line_time.setVisibility(View.VISIBLE);
                isAll = false;
                break;
        }
    }

    /**
     * flag true writes the picked date into tv_start, false into tv_end.
     */
    private void timePicker(final boolean flag) {

        // The picker opens on the current moment, not on the date already shown in the label.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        String[] dateCurrent = AppUtils.getDate(new Date()).split("-");

        // Lower bound of the wheel range; month 0 is January because Calendar months count from
        // zero.
        startDate.set(2019, 0, 1);
        // Upper bound is today. The helper's hyphen-split output is read as year, month and day,
        // and the month is decremented to match Calendar's zero-based months.
        endDate.set(Integer.parseInt(dateCurrent[0]), Integer.parseInt(dateCurrent[1]) - 1, Integer.parseInt(dateCurrent[2]));

        // onTimeSelect fires only through returnData, which the custom confirm button below calls.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                if (flag) {
                    tv_start.setText(AppUtils.getDate(date));
                } else {
                    tv_end.setText(AppUtils.getDate(date));
                }
            }
        }).setLayoutRes(R.layout.pickerview_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // Replaces the library's button handling with localized labels and its own
                // listeners. Confirm must call returnData before dismiss so that the chosen date
                // is delivered.
                Button cancelBtn = (Button) v.findViewById(R.id.btnCancel);
                cancelBtn.setAllCaps(false);
                cancelBtn.setText(getString(R.string.cancel));
                Button sureBtn = (Button) v.findViewById(R.id.btnSubmit);
                sureBtn.setAllCaps(false);
                sureBtn.setText(getString(R.string.sure));
                View view = v.findViewById(R.id.rv_topbar);
                view.setBackgroundColor(getResources().getColor(R.color.white));
                sureBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTime.returnData();
                        pvTime.dismiss();
                    }
                });
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTime.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(Color.parseColor("#555555"))
                .setSubmitColor(Color.parseColor("#00afff"))
                .setCancelColor(Color.parseColor("#00afff"))
                .setTitleBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("", "", "", null, null, null)
                .isCenterLabel(false)
                .build();
        // Shown right after build, so pvTime is assigned before either custom button can be
        // pressed.
        pvTime.show();
    }
}
