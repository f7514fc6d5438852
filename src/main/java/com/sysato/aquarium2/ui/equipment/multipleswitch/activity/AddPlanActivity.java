/*
 * Lets the user enter one timed plan: a start time, an end time and, unless work mode is 3, a
 * weekly repeat pattern, then hands the values back to the caller as an activity result. Initial
 * values come from intent extras, with 00:00:00 and 23:59:59 as the defaults. Both times are
 * chosen on hour-minute-second wheels and kept as HH:mm:ss strings. The repeat pattern comes back
 * from a separate selection screen as an eight-digit string that setRepeat turns into a label.
 * Saving validates the fields and returns them under the same keys the screen reads.
 */
package com.sysato.aquarium2.ui.equipment.multipleswitch.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.model.bean.CommonMsgBean;
import com.sysato.aquarium2.ui.common.activity.SelectContentActiviy;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 添加计划
 */
public class AddPlanActivity extends SimpleActivity {
    @BindView(R.id.repeat_method_layout)
    LinearLayout repeatLayout;
    @BindView(R.id.end_time_txt)
    TextView endtimeTxt;
    @BindView(R.id.start_time_txt)
    TextView starttimeTxt;
    @BindView(R.id.repeat_method_txt)
    TextView repeatTxt;
    @BindView(R.id.btn_add)
    TextView saveTxt;
    /**
     * True when the screen is opened to edit an existing plan; only then is the incoming repeat
     * pattern shown at start.
     */
    boolean isEdit;
    /**
     * Uses 24-hour, two-digit fields, so formatted picker times always split into exactly three
     * parts on the colons.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
    String starthour;
    String startminute;
    String startsecond;
    String endhour;
    String endminute;
    String endsecond;
    /**
     * Start and end times as HH:mm:ss strings; these, not the text views, are what validation and
     * the result use.
     */
    String starttime;
    String endtime;
    /** 计划周期 */
    String cycle;
    /**
     * 工作模式
     */
    int workmode;

    @Override
    protected int getLayout() {
        return R.layout.view_add_plan_activity;
    }

    @Override
    protected void initEventAndData() {
        // The caller must use these extra keys. The cycle is stored even when not editing, so a
        // passed pattern still satisfies the save check without being shown.
        cycle = getIntent().getStringExtra("repeat_week");
        starttime = getIntent().getStringExtra("startTime");
        workmode = getIntent().getIntExtra("workMode", 0);
        endtime = getIntent().getStringExtra("end_time");

        isEdit = getIntent().getBooleanExtra("is_edit", false);
        // A missing or empty time falls back to the full-day range 00:00:00 to 23:59:59, so from
        // here on both times are non-null.
        if (TextUtils.isEmpty(starttime)) {
            starttime = "00:00:00";
        }
        starttimeTxt.setText(starttime+"");

        if (TextUtils.isEmpty(endtime)) {
            endtime = "23:59:59";
        }
        endtimeTxt.setText(endtime+"");

        if (isEdit) {
            setRepeat();
        }

        initMainToolBar(getString(R.string.add_plan));
        saveTxt.setVisibility(View.VISIBLE);
        saveTxt.setText(getString(R.string.save));

        // Work mode 3 has no repeat: its row is hidden, the cycle check is skipped on save, and no
        // repeat_week is returned.
        if (workmode == 3) {
            repeatLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_add, R.id.repeat_method_layout, R.id.end_time_txt, R.id.start_time_txt})
    public void Click(View view) {
        // Today's date at the current time; the pickers below keep only its date and replace hour,
        // minute and second with the stored time.
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        switch (view.getId()) {

            case R.id.btn_add:
                // Checks run in the order network, start, end, cycle, then time order; the first
                // failure shows a toast and keeps the screen open.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.network_is_not_available));
                    return;
                }
                if (TextUtils.isEmpty(starttime)) {
                    ToastUtil.show(getString(R.string.start_time_is_null));
                    return;
                }

                if (TextUtils.isEmpty(endtime)) {
                    ToastUtil.show(getString(R.string.end_time_is_null));
                    return;
                }

                if (workmode != 3) {
                    if (TextUtils.isEmpty(cycle)) {
                        ToastUtil.show(getString(R.string.cycle_is_null));
                        return;
                    }
                }

                // Each time is turned into seconds since midnight, and the start must be strictly
                // earlier. Start 08:30:00 is 30600 and end 08:00:00 is 28800, so that pair is
                // rejected, and equal times are rejected too. Both strings need three numeric
                // colon-separated fields.
                if (Integer.parseInt(starttime.split(":")[0]) * 3600 + Integer.parseInt(starttime.split(":")[1]) * 60 + Integer.parseInt(starttime.split(":")[2]) >= Integer.parseInt(endtime.split(":")[0]) * 3600 + Integer.parseInt(endtime.split(":")[1]) * 60 + Integer.parseInt(endtime.split(":")[2])) {
                    ToastUtil.show(getString(R.string.end_time_must_be_greater_than_start_time));
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("startTime", starttime);
                intent.putExtra("end_time", endtime);
                // The cycle passes through AppUtils.changeBase with 2 before it is returned, so
                // the result carries that method's output rather than the raw cycle.
                if (workmode != 3) {
                    intent.putExtra("repeat_week", AppUtils.changeBase(cycle, 2));
                }
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.repeat_method_layout:
                // Offers eight options: run once without a checkbox, then the seven weekdays with
                // checkboxes. The list goes to the selection screen as a serializable extra, and
                // its answer comes back under request code 0x105.
                List<CommonMsgBean> content_list = new ArrayList<>();
                CommonMsgBean run_once = new CommonMsgBean();
                run_once.setShowCheck(false);
                run_once.setCheck(false);
                run_once.setContent(getString(R.string.run_once));
                content_list.add(run_once);
                CommonMsgBean one = new CommonMsgBean();
                one.setShowCheck(true);
                one.setContent(getString(R.string.every_week) + getString(R.string.one));
                content_list.add(one);

                CommonMsgBean two = new CommonMsgBean();
                two.setShowCheck(true);
                two.setContent(getString(R.string.every_week) + getString(R.string.two));
                content_list.add(two);

                CommonMsgBean three = new CommonMsgBean();
                three.setShowCheck(true);
                three.setContent(getString(R.string.every_week) + getString(R.string.three));
                content_list.add(three);

                CommonMsgBean four = new CommonMsgBean();
                four.setShowCheck(true);
                four.setContent(getString(R.string.every_week) + getString(R.string.four));
                content_list.add(four);

                CommonMsgBean five = new CommonMsgBean();
                five.setShowCheck(true);
                five.setContent(getString(R.string.every_week) + getString(R.string.five));
                content_list.add(five);

                CommonMsgBean six = new CommonMsgBean();
                six.setShowCheck(true);
                six.setContent(getString(R.string.every_week) + getString(R.string.six));
                content_list.add(six);

                CommonMsgBean seven = new CommonMsgBean();
                seven.setShowCheck(true);
                seven.setContent(getString(R.string.every_week) + getString(R.string.week_seven));
                content_list.add(seven);
                Intent intent1 = new Intent(this, SelectContentActiviy.class);
                intent1.putExtra("title", getString(R.string.repeat));
                intent1.putExtra("content_list", (Serializable) content_list);
                startActivityForResult(intent1, 0x105);
                break;

            case R.id.end_time_txt:
                // Only hour, minute and second wheels are shown, and they wrap around. The chosen
                // date is formatted back to HH:mm:ss and split into fields, which are then
                // rejoined into the same string.
                TimePickerView tp2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = simpleDateFormat.format(date);
                        endhour = time.split(":")[0];
                        endminute = time.split(":")[1];
                        endsecond = time.split(":")[2];
                        endtime = endhour + ":" + endminute + ":" + endsecond;
                        endtimeTxt.setText(endtime);
                    }
                }).setType(new boolean[]{false, false, false, true, true, true}).setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.sure)).setContentTextSize(18).setTitleSize(20).setTitleText("").setOutSideCancelable(false).isCyclic(true).setSubmitColor(Color.parseColor("#00aeff")).setCancelColor(Color.parseColor("#00aeff")).setTextColorCenter(Color.parseColor("#333333")).setTitleBgColor(Color.WHITE).setLabel("", "", "", getString(R.string.hour), getString(R.string.minute), getString(R.string.second)).isCenterLabel(false).isDialog(false).build();
                // The picker is preset to the stored end time only when that time has
                // colon-separated fields; otherwise no date is set on it here.
                if (endtime != null && endtime.contains(":")) {
                    instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), Integer.parseInt(endtime.split(":")[0]), Integer.parseInt(endtime.split(":")[1]), Integer.parseInt(endtime.split(":")[2]));
                    tp2.setDate(instance);
                }
                tp2.show();
                break;
            case R.id.start_time_txt:
                // Same picker as for the end time, but it writes the start fields instead.
                TimePickerView tp = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = simpleDateFormat.format(date);
                        starthour = time.split(":")[0];
                        startminute = time.split(":")[1];
                        startsecond = time.split(":")[2];
                        starttime = starthour + ":" + startminute + ":" + startsecond;
                        starttimeTxt.setText(starttime);
                    }
                }).setType(new boolean[]{false, false, false, true, true, true}).setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.sure)).setContentTextSize(18).setTitleSize(20).setTitleText("").setSubCalSize(17).setOutSideCancelable(false).isCyclic(true).setSubmitColor(Color.parseColor("#00aeff")).setCancelColor(Color.parseColor("#00aeff")).setTextColorCenter(Color.parseColor("#333333")).setTitleBgColor(Color.WHITE).setLabel("", "", "", getString(R.string.hour), getString(R.string.minute), getString(R.string.second)).isCenterLabel(false).isDialog(false).build();
                if (starttime != null && starttime.contains(":")) {
                    instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), Integer.parseInt(starttime.split(":")[0]), Integer.parseInt(starttime.split(":")[1]), Integer.parseInt(starttime.split(":")[2]));
                    tp.setDate(instance);
                }
                tp.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled. A cancelled selection leaves the previous cycle and label
        // untouched, and a missing intent is ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 0x105:
                        if (data == null) {
                            return;
                        }
                        cycle = data.getStringExtra("repeat_week");
                        setRepeat();
                        break;
                }
                break;
        }
    }

    /**
     * Turns the eight-digit cycle into a label. Four fixed patterns get their own strings. Any
     * other pattern is read right to left: the last digit maps to week_seven, the seventh to one,
     * and so on up to the second digit for six. The first digit is not used here.
     */
    void setRepeat() {
        if (TextUtils.isEmpty(cycle)) {
            return;
        }
        if (cycle.equals("10000000")) {
            repeatTxt.setText(getString(R.string.run_once));
        } else if (cycle.equals("01000001")) {
            repeatTxt.setText(getString(R.string.weekend));
        } else if (cycle.equals("01111111")) {
            repeatTxt.setText(getString(R.string.every_day));
        } else if (cycle.equals("00111110")) {
            repeatTxt.setText(getString(R.string.work_day));
        } else {
            // Example: 00000110 sets cycleArr[1] and cycleArr[2], giving the one and two strings
            // joined by 、 with the week string in front. The cycle must hold at least eight
            // decimal digits.
            int[] cycleArr = new int[8];
            for (int i = 0; i < 8; i++) {
                cycleArr[8 - i - 1] = Integer.parseInt("" + cycle.charAt(i));
            }
            String cycleName = "";
            if (cycleArr[0] == 1) {
                cycleName = cycleName + getString(R.string.week_seven) + "、";
            }
            if (cycleArr[1] == 1) {
                cycleName = cycleName + getString(R.string.one) + "、";
            }
            if (cycleArr[2] == 1) {
                cycleName = cycleName + getString(R.string.two) + "、";
            }
            if (cycleArr[3] == 1) {
                cycleName = cycleName + getString(R.string.three) + "、";
            }

            if (cycleArr[4] == 1) {
                cycleName = cycleName + getString(R.string.four) + "、";
            }
            if (cycleArr[5] == 1) {
                cycleName = cycleName + getString(R.string.five) + "、";
            }
            if (cycleArr[6] == 1) {
                cycleName = cycleName + getString(R.string.six) + "、";
            }

            // Drops the trailing separator and puts the week string in front; a pattern with no
            // day set leaves the label empty.
            if (!cycleName.equals("") && cycleName.contains("、")) {
                cycleName = getString(R.string.week) + cycleName.substring(0, cycleName.length() - 1);
            }
            repeatTxt.setText(cycleName);
        }
    }
}
