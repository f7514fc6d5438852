/*
 * Builds an evenly spaced daily on/off schedule from a start time, an end time, an interval in
 * minutes and a single run length in seconds, then hands it back to the calling screen. The time
 * pickers and edit dialogs in Click write into the shared minute and second fields. judgeResult
 * checks those fields against each other, and setData turns them into "HH:mm:ss-HH:mm:ss" strings
 * in previewPlans. The preview shows that list in the adapter, while save joins it into JSON
 * objects and returns it under the "plans" extra. A repeat-day string picked in a separate list
 * screen is kept in cycle; change-water mode hides that row and leaves it out of the output.
 */
package com.sysato.aquarium2.ui.equipment.multipleswitch.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.model.bean.CommonMsgBean;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.common.activity.SelectContentActiviy;
import com.sysato.aquarium2.ui.equipment.multipleswitch.adapter.QuickPlanAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class QuickPlanActivity extends SimpleActivity {
    String chanName;

    @BindView(R.id.start_time_txt)
    TextView startTimetxt;
    @BindView(R.id.end_time_txt)
    TextView endTimeTxt;
    @BindView(R.id.interval_length_txt)
    TextView intervalLenTxt;
    @BindView(R.id.single_working_time_txt)
    TextView singleWorkTimeTxt;
    @BindView(R.id.repeat_txt)
    TextView repeatTxt;

    @BindView(R.id.starttime_layout)
    LinearLayout starttimeLayout;
    @BindView(R.id.endtime_layout)
    LinearLayout endtimeLayout;
    @BindView(R.id.interval_length_layout)
    LinearLayout intervalLenLayout;
    @BindView(R.id.single_working_time_layout)
    LinearLayout singleWorkTimeLayout;
    @BindView(R.id.repeat_layout)
    LinearLayout repeatLayout;

    @BindView(R.id.line_repeat)
    View lineRpeat;
    @BindView(R.id.single_work_txt)
    TextView singleWorkTxt;

    @BindView(R.id.btn_add)
    TextView btnSave;
    @BindView(R.id.time_search)
    ImageView previewImg;
    @BindView(R.id.plan_preview_txt)
    TextView planpreviewTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    QuickPlanAdapter mAdapter;

    String starthour;
    String startminute;
    String endhour;
    String endminute;

    int starttime;//开始时间，分钟数
    int endtime;//结束时间，分钟数
    int intervaltime;//间隔时长，分钟数
    int singleworktime;//单次工作时长，秒数

    /**
     * Holds one "start-stop" string per generated run. setData clears and refills it, and both the
     * preview and the save handler read it afterwards, so setData must run before either use.
     */
    List<String> previewPlans;
    boolean isPreview;
    /**
     * Eight flag characters, read left to right as run-once, Saturday, Friday, Thursday,
     * Wednesday, Tuesday, Monday and Sunday, as the reversal in setRepeat shows. The default sets
     * all seven day flags and clears run-once.
     */
    String cycle = "01111111";
    boolean isFromChangeWater;

    /**
     * Shared formatter. setData switches it to UTC before each use, so a count of seconds since
     * midnight prints as wall-clock text.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");

    @Override
    protected int getLayout() {
        return R.layout.view_quick_plan_activity;
    }

    @Override
    protected void initEventAndData() {
        // The toolbar image works as the preview toggle and btn_add as the save button; both are
        // made visible and relabelled here.
        previewImg.setVisibility(View.VISIBLE);
        btnSave.setVisibility(View.VISIBLE);
        previewImg.setBackgroundResource(R.mipmap.preview_plan);
        btnSave.setText(getString(R.string.save));

        // Mode flag from the caller. When true, the labels switch to drain wording, the repeat row
        // is hidden, the adapter is built in its three-argument form and saved plans leave out the
        // "c" field.
        isFromChangeWater = getIntent().getBooleanExtra("is_change_water_quick_plan", false);
        chanName = getIntent().getStringExtra("ChannelName");
        // The defaults span the whole day: starttime 0 to endtime 1440 gives 1440 minutes, with a
        // 10-second run every 60 minutes. setData turns these into exactly 24 runs, the most it
        // accepts.
        starthour = "00";
        startminute = "00";
        endhour = "23";
        endminute = "59";
        starttime = 0;
        endtime = 1440;
        intervaltime = 60;
        singleworktime = 10;

        if (isFromChangeWater) {
            initMainToolBar(getString(R.string.quick_plan));
            lineRpeat.setVisibility(View.GONE);
            repeatLayout.setVisibility(View.GONE);
            singleWorkTxt.setText(getString(R.string.single_drain_time));
        } else {
            initMainToolBar(getString(R.string.quick_set));
            lineRpeat.setVisibility(View.VISIBLE);
            repeatLayout.setVisibility(View.VISIBLE);
            singleWorkTxt.setText(getString(R.string.single_working_time));
        }


        initView();
    }

    private void initView() {

        previewPlans = new ArrayList<>();
        // Both adapters use the same item layout; change-water mode adds the true argument. Each
        // starts on the empty previewPlans list.
        if (isFromChangeWater) {
            mAdapter = new QuickPlanAdapter(R.layout.view_quick_plan_adapter_item, previewPlans, true);
        } else {
            mAdapter = new QuickPlanAdapter(R.layout.view_quick_plan_adapter_item, previewPlans);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);

    }


    /**
     * Handles every tappable row. The two time rows and two number rows edit the schedule fields,
     * the repeat row opens the day selector, btn_add validates and returns the plans, and
     * time_search toggles the preview list.
     */
    @OnClick({R.id.single_working_time_layout, R.id.starttime_layout, R.id.endtime_layout, R.id.interval_length_layout,
            R.id.repeat_layout, R.id.btn_add, R.id.time_search})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.starttime_layout:
                // The picker always opens at 00:00. The chosen time is zero-padded for display and
                // then parsed back into minutes since midnight; for example, 7:05 gives "07" and
                // "05", and 7*60+5 = 425.
                new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        if (hourOfDay >= 10) {
                            starthour = hourOfDay + "";
                        } else {
                            starthour = "0" + hourOfDay;
                        }
                        if (minute >= 10) {
                            startminute = minute + "";
                        } else {
                            startminute = "0" + minute;
                        }
                        startTimetxt.setText(starthour + ":" + startminute);
                        starttime = Integer.parseInt(starthour) * 60 + Integer.parseInt(startminute);
                    }
                }, 0, 0, true).show();
                break;
            case R.id.endtime_layout:
                // Uses the same padding and conversion as the start picker. The largest value it
                // can produce is 23:59, which is 1439 minutes, so only the default holds 1440.
                new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        if (hourOfDay >= 10) {
                            endhour = hourOfDay + "";
                        } else {
                            endhour = "0" + hourOfDay;
                        }
                        if (minute >= 10) {
                            endminute = minute + "";
                        } else {
                            endminute = "0" + minute;
                        }
                        endTimeTxt.setText(endhour + ":" + endminute);
                        endtime = Integer.parseInt(endhour) * 60 + Integer.parseInt(endminute);
                    }
                }, 0, 0, true).show();
                break;
            case R.id.interval_length_layout:
                // This is checked before the dialog opens because the interval limit is the span
                // between start and end, and no interval fits a zero or negative span.
                if (endtime <= starttime) {
                    ToastUtil.show(getString(R.string.end_time_must_be_greater_than_start_time));
                    return;
                }
                final RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext, 2, 0);
                rxDialogEditSureCancel.setTitle(getString(R.string.set_interval_length));
                // At most 5 characters: every valid value fits, and the parse below stays in an int.
                rxDialogEditSureCancel.setTxtNumLimt(5);
                rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The span is recomputed on every confirm, so it reflects the current
                        // start and end. For example, 08:00 to 10:00 gives 120, so an entry of 120
                        // or more is refused with 120 appended to the toast, and 0 is refused
                        // separately.
                        int tempTime = endtime - starttime;
                        String time = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(time)) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }
                        if (Integer.parseInt(time) >= tempTime) {
                            ToastUtil.show(getString(R.string.interval_time_too_large) + tempTime);
                        } else {
                            if (Integer.parseInt(time) == 0) {
                                ToastUtil.show(getString(R.string.interval_time_is_zero));
                                return;
                            }
                            // Only a value from 1 to span-1 gets here. The dialog closes only when
                            // a value is accepted, so a rejected entry leaves it open for another
                            // try.
                            intervaltime = Integer.parseInt(time);
                            intervalLenTxt.setText(intervaltime + "");
                            rxDialogEditSureCancel.dismiss();
                        }
                    }
                });
                rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.show();
                break;
            case R.id.single_working_time_layout:
                RxDialogEditSureCancel editDialogSingle = new RxDialogEditSureCancel(mContext, 2, 0);
                // At most 5 characters: every valid value fits, and the parse below stays in an int.
                editDialogSingle.setTxtNumLimt(5);
                if (isFromChangeWater) {
                    editDialogSingle.setTitle(getString(R.string.single_drain_time));
                } else {
                    editDialogSingle.setTitle(getString(R.string.single_working_time));
                }
                editDialogSingle.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editDialogSingle.dismiss();
                    }
                });
                editDialogSingle.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        String singleTime = editDialogSingle.getEditText().getText().toString().trim();
                        // trim() on the text returns a string, so in practice only the empty check
                        // decides this branch.
                        if (singleTime == null || singleTime.equals("")) {
                            ToastUtil.show(getString(R.string.input_content_is_null));
                            return;
                        }
                        // The run length is in seconds and the interval in minutes, so the limit
                        // is intervaltime*60. With a 60-minute interval, 3600 is accepted (equal
                        // is allowed) and 3601 is refused.
                        if (Integer.parseInt(singleTime) > (intervaltime * 60)) {
                            if (isFromChangeWater) {
                                ToastUtil.show(getString(R.string.single_drain_time_is_too_large));
                            } else {
                                ToastUtil.show(getString(R.string.single_work_time_is_too_large));
                            }
                            return;
                        }
                        // Zero is tested after the upper limit, and each toast uses the wording
                        // for the current mode.
                        if (Integer.parseInt(singleTime) == 0) {
                            if (isFromChangeWater) {
                                ToastUtil.show(getString(R.string.single_drain_time_is_zero));
                            } else {
                                ToastUtil.show(getString(R.string.single_work_time_is_zero));
                            }
                            return;
                        }
                        singleworktime = Integer.parseInt(singleTime);
                        singleWorkTimeTxt.setText(singleworktime + "");
                        editDialogSingle.dismiss();
                    }
                });
                editDialogSingle.show();
                break;
            case R.id.repeat_layout:
                // The selector gets eight entries in a fixed order: a run-once item with no
                // checkbox, then seven checkable items built from every_week plus the strings one
                // to six and week_seven.
                List<CommonMsgBean> contentList = new ArrayList<>();
                CommonMsgBean onceCommon = new CommonMsgBean();
                onceCommon.setShowCheck(false);
                onceCommon.setCheck(false);
                onceCommon.setContent(getString(R.string.run_once));
                contentList.add(onceCommon);

                CommonMsgBean oneCommon = new CommonMsgBean();
                oneCommon.setShowCheck(true);
                oneCommon.setContent(getString(R.string.every_week) + getString(R.string.one));
                contentList.add(oneCommon);

                CommonMsgBean twoCommon = new CommonMsgBean();
                twoCommon.setShowCheck(true);
                twoCommon.setContent(getString(R.string.every_week) + getString(R.string.two));
                contentList.add(twoCommon);

                CommonMsgBean threeCommon = new CommonMsgBean();
                threeCommon.setShowCheck(true);
                threeCommon.setContent(getString(R.string.every_week) + getString(R.string.three));
                contentList.add(threeCommon);

                CommonMsgBean fourCommon = new CommonMsgBean();
                fourCommon.setShowCheck(true);
                fourCommon.setContent(getString(R.string.every_week) + getString(R.string.four));
                contentList.add(fourCommon);

                CommonMsgBean fiveCommon = new CommonMsgBean();
                fiveCommon.setShowCheck(true);
                fiveCommon.setContent(getString(R.string.every_week) + getString(R.string.five));
                contentList.add(fiveCommon);

                CommonMsgBean sixCommon = new CommonMsgBean();
                sixCommon.setShowCheck(true);
                sixCommon.setContent(getString(R.string.every_week) + getString(R.string.six));
                contentList.add(sixCommon);

                CommonMsgBean SevenCommon = new CommonMsgBean();
                SevenCommon.setShowCheck(true);
                SevenCommon.setContent(getString(R.string.every_week) + getString(R.string.week_seven));
                contentList.add(SevenCommon);

                Intent intent = new Intent(this, SelectContentActiviy.class);
                intent.putExtra("title", getString(R.string.repeat));
                intent.putExtra("content_list", (Serializable) contentList);
                // Request code 261 is the one onActivityResult matches in order to read the chosen
                // repeat_week flags.
                startActivityForResult(intent, 261);
                break;
            case R.id.btn_add:
                // Validation runs first, and then setData rebuilds previewPlans from the current
                // fields, so a save never uses a list left over from an earlier preview.
                if (!judgeResult()) {
                    return;
                }
                if (setData()) {
                    RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                    rxDialogSureCancel.setContent(getString(R.string.muti_switch_quick_plan_set_hint));
                    rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With one run or none, this branch is skipped and only the dialog
                            // closes, so the screen stays open and no result is set.
                            if (previewPlans.size() > 1) {
                                String plans = "";
                                for (int i = 0; i < previewPlans.size(); i++) {
                                    // Each entry is "HH:mm:ss-HH:mm:ss". The times contain colons
                                    // but no hyphen, so splitting on "-" gives the start at index
                                    // 0 and the stop at index 1. Every object is followed by a
                                    // comma, for example {"s":"08:00:00","e":"08:00:30","c":N},
                                    // where N is the unquoted result of AppUtils.changeBase(cycle,
                                    // 2).
                                    if (previewPlans.get(i).contains("-")) {
                                        if (isFromChangeWater) {
                                            plans += "{\"s\":\"" + previewPlans.get(i).split("-")[0] + "\",\"e\":\"" + previewPlans.get(i).split("-")[1] + "\"},";
                                        } else {
                                            plans += "{\"s\":\"" + previewPlans.get(i).split("-")[0] + "\",\"e\":\"" + previewPlans.get(i).split("-")[1] + "\",\"c\":" + AppUtils.changeBase(cycle, 2) + "},";
                                        }
                                    }
                                }

                                // Removes the trailing comma so the objects form a comma-separated
                                // sequence. No enclosing brackets are added, so the receiver gets
                                // bare objects.
                                if (plans.contains(",")) {
                                    plans = plans.substring(0, plans.length() - 1);
                                }
                                Logger.i("PLANS:" + plans);
                                Intent intent = new Intent();
                                intent.putExtra("plans", plans);
                                // The caller receives the joined string under "plans" with
                                // RESULT_OK, and this screen then closes.
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            rxDialogSureCancel.dismiss();
                        }
                    });

                    rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rxDialogSureCancel.dismiss();
                        }
                    });
                    rxDialogSureCancel.show();
                }

                break;
            case R.id.time_search:
                // The image works as a toggle. When off, it validates and rebuilds the list before
                // showing it; when on, it hides the header and gives the adapter a new empty list
                // rather than clearing previewPlans.
                if (!isPreview) {
                    previewImg.setBackgroundResource(R.mipmap.preview_plan_select);
                    if (judgeResult()) {
                        if (setData()) {
                            // isPreview is set only after setData succeeds, so a count over 24
                            // leaves the preview off.
                            isPreview = true;
                            planpreviewTxt.setVisibility(View.VISIBLE);
                            mAdapter.setNewData(previewPlans);
                        }
                    } else {
                        // A failed check restores the unselected icon and leaves isPreview false.
                        previewImg.setBackgroundResource(R.mipmap.preview_plan);
                        return;
                    }
                } else {
                    previewImg.setBackgroundResource(R.mipmap.preview_plan);
                    isPreview = false;
                    planpreviewTxt.setVisibility(View.GONE);
                    List<String> tempList = new ArrayList<>();
                    mAdapter.setNewData(tempList);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the repeat selector's result is handled here. A cancelled selection or a missing
        // intent keeps the previous cycle.
        if (resultCode == RESULT_OK && requestCode == 261) {
            if (data == null) {
                return;
            }
            cycle = data.getStringExtra("repeat_week");
            setRepeat();
        }
    }

    //判断时间是否输入正确
    private boolean judgeResult() {
        // All three limits are checked again together because each field can change after the
        // others were accepted. For example, the interval can be lowered after a long run time was
        // entered, or the end can be moved after the interval was set.
        if (starttime >= endtime) {
            ToastUtil.show(getString(R.string.end_time_must_be_greater_than_start_time));//结束时间必须大于开始时间
            return false;
        }
        int tempTime = endtime - starttime;
        if (intervaltime >= tempTime) {
            ToastUtil.show(getString(R.string.interval_time_too_large) + tempTime);
            return false;
        }

        // This shows the run-length wording in both modes, unlike the edit dialog.
        if (singleworktime > (intervaltime * 60)) {
            ToastUtil.show(getString(R.string.single_work_time_is_too_large));
            return false;
        }
        return true;
    }

    /**
     * Fills previewPlans with one run per interval, starting at the start time, and updates the
     * count header. It returns false, with a toast, only when more than 24 runs would result.
     */
    private boolean setData() {
        previewPlans.clear();
        int tempTime = endtime - starttime;
        // count is the number of whole intervals, plus one more run when the leftover minutes,
        // converted to seconds, can still hold a full run. Example: 08:00 to 10:00 with a
        // 50-minute interval and 30-second runs gives a span of 120 and count 2; the leftover is
        // 20 minutes = 1200 s >= 30, so count becomes 3.
        int count = tempTime / intervaltime;
        int lastTime = (tempTime % intervaltime) * 60;
        if (lastTime >= singleworktime) {//最后剩余时间大于单次工作时长，则多加一组计划
            count++;
        }

        // More than 24 runs aborts here, so previewPlans stays empty after the clear above.
        if (count > 24) {
            ToastUtil.show(getString(R.string.plan_num_limit_24));
            return false;
        } else if (count > 0) {
            planpreviewTxt.setText(getString(R.string.plan_preview) + ","
                    + getString(R.string.total) + " " + count + " " + getString(R.string.s_plan));
            planpreviewTxt.setVisibility(View.VISIBLE);
        }

        String start, stop;
        // This millisecond offset is added to every timestamp before formatting. The formatter
        // uses UTC, so the printed times do not depend on the device's time zone.
        long daySec = 0;
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Each run starts starttime*60 + i*intervaltime*60 seconds after midnight and stops
        // singleworktime seconds later. Continuing the example, run 2 starts at 28800 + 6000 =
        // 34800 s and prints as 09:40:00-09:40:30. Multiplying the long by 1000 gives the
        // millisecond value for Date.
        for (int i = 0; i < count; i++) {
            long startTime = starttime * 60 + intervaltime * 60 * i;
            long finishTime = startTime + singleworktime;
            start = simpleDateFormat.format(new Date(startTime * 1000 + daySec));
            stop = simpleDateFormat.format(new Date(finishTime * 1000 + daySec));
            previewPlans.add(start + "-" + stop);
        }
        return true;
    }

    /**
     * Turns cycle into the text on the repeat row. Three exact patterns get fixed labels, and any
     * other pattern lists its set days.
     */
    void setRepeat() {
        // "10000000" is run-once alone, "01000001" sets the Saturday and Sunday flags, and
        // "00111110" sets Monday to Friday.
        if (cycle.equals("10000000")) {
            repeatTxt.setText(getString(R.string.run_once));
        } else {
            if (cycle.equals("01000001")) {
                repeatTxt.setText(getString(R.string.weekend));
            } else if (cycle.equals("00111110")) {
                repeatTxt.setText(getString(R.string.work_day));
            } else {
                // Reversing puts the last character (Sunday) in week[0] and the run-once flag in
                // week[7], which the list below ignores. Every character must be a digit, or
                // parseInt throws.
                int[] week = new int[8];//星期日为第1位
                for (int i = 0; i < 8; i++) {
                    week[8 - i - 1] = Integer.parseInt(cycle.charAt(i) + "");
                }
                String repeatDay = "";
                if (week[0] == 1) {
                    repeatDay += getString(R.string.week_seven) + "、";
                }
                if (week[1] == 1) {
                    repeatDay += getString(R.string.one) + "、";
                }
                if (week[2] == 1) {
                    repeatDay += getString(R.string.two) + "、";
                }
                if (week[3] == 1) {
                    repeatDay += getString(R.string.three) + "、";
                }
                if (week[4] == 1) {
                    repeatDay += getString(R.string.four) + "、";
                }
                if (week[5] == 1) {
                    repeatDay += getString(R.string.five) + "、";
                }
                if (week[6] == 1) {
                    repeatDay += getString(R.string.six) + "、";
                }
                String repeatWeek;
                // Every appended name ends with "、", so any non-empty result contains it; the last
                // one is trimmed off and the week string is added in front. Example: "00000011"
                // sets week[0] and week[1], giving the week string followed by the week_seven and
                // one strings joined by "、". With no day flags set, the row gets empty text.
                if (repeatDay.equals("") || !repeatDay.contains("、")) {
                    repeatWeek = repeatDay;
                } else {
                    repeatWeek = getString(R.string.week) + repeatDay.substring(0, repeatDay.length() - 1);
                }

                repeatTxt.setText(repeatWeek);
            }
        }

    }
}
