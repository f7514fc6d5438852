/*
 * Lets the user view and edit one titration pump channel in automatic mode (mode 0) or programmed
 * mode (mode 1), chosen by the "mode" intent extra. On start, setView hides the rows that do not
 * apply to the mode and asks the presenter for the channel, which answers through refreshView.
 * Each row click opens a picker or dialog, updates the row's text and sends the changed setting to
 * the presenter. The start and end hour/minute strings are shared state: the time pickers and
 * refreshView fill them, and the work-count row refuses to open until both are set and the end is
 * at least an hour after the start. The weekly day list and the plan list are edited in other
 * activities, whose results come back through onActivityResult.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TitrationPumpChannelContract;
import com.sysato.aquarium2.model.bean.CommonMsgBean;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationPumpChannelPresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.ui.common.activity.SelectContentActiviy;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * @Desc:滴定泵自动和编程的通道设置页面
 */

public class TitrationPumpChannelActivity extends BaseActivity<TitrationPumpChannelPresenter> implements TitrationPumpChannelContract.View {
    @BindView(R.id.switch_txt)
    TextView switchTxt;//开关text
    @BindView(R.id.cycle_txt)
    TextView cycleTxt;//周期text
    @BindView(R.id.start_time_txt)
    TextView starttimeTxt;//开始时间
    @BindView(R.id.end_time_txt)
    TextView endtimeTxt;//关闭时间
    @BindView(R.id.work_time_txt)
    TextView worktimeTxt;//每天工作次数
    @BindView(R.id.day_add_txt)
    TextView dayAddTxt;//每天加液体积
    @BindView(R.id.plan_txt)
    TextView planTxt;//运行计划txt

    @BindView(R.id.line_plan)
    View lineplan;
    @BindView(R.id.plan_layout)
    LinearLayout planLayout;
    @BindView(R.id.buttom_layout)
    LinearLayout buttomLayout;
    @BindView(R.id.week_work_time_layout)
    LinearLayout weekworktimeLayout;// 工作日历布局
    @BindView(R.id.week_work_time_txt)
    TextView weekworktimeTxt;// 工作日历
    @BindView(R.id.line_week_work_time)
    View lineweekworktime;

    @BindView(R.id.start_time_layout)
    LinearLayout starttimeLayout;
    @BindView(R.id.line_start_time)
    View linestarttime;

    @BindView(R.id.work_time_layout)
    LinearLayout worktimeLayout;
    @BindView(R.id.line_work_time)
    View lineworktime;

    @BindView(R.id.end_time_layout)
    LinearLayout endtimeLayout;
    @BindView(R.id.line_end_time)
    View lineendtime;

    @BindView(R.id.hint_txt)
    TextView hintTxt;//提示txt

    @BindView(R.id.day_add_imgarrow)
    ImageView arrowImg;//箭头
    // Rows the view binding assigns as well; only their clicks are used.
    LinearLayout switchLayout, dayAddLayout, cyclerLayout;

    String startTime, closeTime, nick, chanName, mName;
    /**
     * Hour and minute parts of the start and end times, kept as strings. The pickers store them
     * zero-padded; refreshView stores them as split from the server text. They are null until one
     * of those runs, so every check calls TextUtils.isEmpty before Integer.parseInt.
     */
    String starthour, startminute, endhour, endminute;

    int mode;//0自动控制  1编程控制
    /**
     * Raw list of Integer values holding the divisors of the whole hours between start and end.
     * GetTimeDifference rebuilds it and the work-count picker offers its entries.
     */
    ArrayList numlist = new ArrayList<>();
    /**
     * One-decimal formatter whose decimal separator is forced to '.', so its output does not
     * follow the device locale's separator.
     */
    DecimalFormat df;

    @Override
    public void showCircleProgress(int showText, int delayTime) {
        // Shows the progress dialog with the given text, then schedules its dismissal after
        // delayTime, so callers do not need to close it themselves.
        showProgressDialog(this, showText);
        dismissDelayDialog(delayTime);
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
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        df = new DecimalFormat("0.0");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);
        // Device name, channel name and display nick are read from the launching intent; the
        // channel name is the key for every presenter call below.
        mName = getIntent().getStringExtra("name");
        chanName = getIntent().getStringExtra("channel_name");
        nick = getIntent().getStringExtra("nick");
        mode = getIntent().getIntExtra("mode", 0);
        setView();
    }

    /**
     * Shows the rows for the current mode and requests fresh channel data. It runs on start and
     * again when the plan list returns, so the plan count is reloaded. A mode other than 0 or 1
     * changes nothing and sends no query.
     */
    private void setView() {
        if (mode == 0) {
            initMainToolBar(nick + getString(R.string.auto_mode));
            planLayout.setVisibility(View.GONE);
            lineplan.setVisibility(View.GONE);
            weekworktimeLayout.setVisibility(View.GONE);
            lineweekworktime.setVisibility(View.GONE);
            hintTxt.setText(getString(R.string.titration_auto_hint_txt));
            arrowImg.setVisibility(View.VISIBLE);
            // The binary string is converted with AppUtils.changeBase in base 2 and passed to
            // searchPumpChan; the programmed branch passes a different bit string.
            mPresenter.searchPumpChan(mName, chanName, AppUtils.changeBase("00000000011111101011", 2), 0);
        } else if (mode == 1) {
            initMainToolBar(nick + getString(R.string.customize_mode));
            starttimeLayout.setVisibility(View.GONE);
            linestarttime.setVisibility(View.GONE);
            endtimeLayout.setVisibility(View.GONE);
            lineendtime.setVisibility(View.GONE);
            worktimeLayout.setVisibility(View.GONE);
            lineworktime.setVisibility(View.GONE);
            arrowImg.setVisibility(View.GONE);
            hintTxt.setText(getString(R.string.titration_program_hint_txt));
            mPresenter.searchPumpChan(mName, chanName, AppUtils.changeBase("01000000000011101011", 2), 0);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.view_titration_pump_channel_activity;
    }

    /**
     * Single handler for all eight rows. Each case shows a chooser, and only the chooser's confirm
     * callback updates the UI and the presenter.
     */
    @OnClick({R.id.cycle_layout, R.id.switch_layout, R.id.plan_layout, R.id.end_time_layout, R.id.day_add_layout, R.id.start_time_layout, R.id.work_time_layout, R.id.week_work_time_layout})
    public void Click(View v) {
        // Every row is blocked while offline, so no dialog opens and nothing is sent without a
        // network.
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.show(getString(R.string.net_is_disconnected));
            return;
        }
        switch (v.getId()) {
            case R.id.cycle_layout:
                String[] weekList = {getString(R.string.every_day), getString(R.string.every_two_day), getString(R.string.every_three_day), getString(R.string.every_week)};
                ChoosePickerDialog choosePickerDialog2 = new ChoosePickerDialog(mContext, true, weekList);
                choosePickerDialog2.setTitle(getString(R.string.set_switch_state));
                choosePickerDialog2.setClick(new ChoosePickerDialog.OnClickListener() {
                    @Override
                    public void sure(int selectedPosition) {
                        if (selectedPosition == 0) {
                            cycleTxt.setText(getString(R.string.every_day));
                            weekworktimeLayout.setVisibility(View.GONE);
                            lineweekworktime.setVisibility(View.GONE);
                        } else if (selectedPosition == 1) {
                            cycleTxt.setText(getString(R.string.every_two_day));
                            weekworktimeLayout.setVisibility(View.GONE);
                            lineweekworktime.setVisibility(View.GONE);
                        } else if (selectedPosition == 2) {
                            cycleTxt.setText(getString(R.string.every_three_day));
                            weekworktimeLayout.setVisibility(View.GONE);
                            lineweekworktime.setVisibility(View.GONE);
                        } else if (selectedPosition == 3) {
                            cycleTxt.setText(getString(R.string.every_week));
                            weekworktimeLayout.setVisibility(View.VISIBLE);
                            lineweekworktime.setVisibility(View.VISIBLE);
                        }
                        // Position plus one gives work modes 1 to 4, the same numbering
                        // refreshView reads back. For example, "every week" at position 3 is sent
                        // as 4, and only that choice shows the weekday row.
                        mPresenter.setWorkMode(chanName, selectedPosition + 1);
                        choosePickerDialog2.dismiss();
                    }

                    @Override
                    public void cancel() {
                        choosePickerDialog2.dismiss();
                    }
                });
                choosePickerDialog2.show();
                break;
            case R.id.switch_layout:
                String[] switchList = {getString(R.string.close), getString(R.string.open)};
                ChoosePickerDialog choosePickerDialog1 = new ChoosePickerDialog(mContext, true, switchList);
                choosePickerDialog1.setTitle(getString(R.string.set_switch_state));
                choosePickerDialog1.setClick(new ChoosePickerDialog.OnClickListener() {
                    @Override
                    public void sure(int selectedPosition) {
                        if (selectedPosition == 0) {
                            switchTxt.setText(getString(R.string.close));
                            // Turning the channel off hides the detail rows below the switch;
                            // turning it on shows them again.
                            buttomLayout.setVisibility(View.GONE);
                            mPresenter.switchState(chanName, 0);
                        } else if (selectedPosition == 1) {
                            switchTxt.setText(getString(R.string.open));
                            mPresenter.switchState(chanName, 1);
                            buttomLayout.setVisibility(View.VISIBLE);
                        }
                        choosePickerDialog1.dismiss();
                    }

                    @Override
                    public void cancel() {
                        choosePickerDialog1.dismiss();
                    }
                });

                choosePickerDialog1.show();
                break;
            case R.id.plan_layout:
                Intent intent = new Intent(this, TitrationPlanListActivity.class);
                intent.putExtra("name", mName);
                intent.putExtra("channel_name", chanName);
                // Request code 277 marks the plan list; onActivityResult reloads the channel when
                // it returns OK.
                startActivityForResult(intent, 277);
                break;
            case R.id.end_time_layout: {
                TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        // The end hour must be later than the start hour. With a start of 10:xx,
                        // any end hour of 10 or less is refused. The check is skipped while no
                        // start time is known.
                        if (!TextUtils.isEmpty(starthour) && hour <= Integer.parseInt(starthour)) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.starttime_lessthan_endtime_1h));
                        } else if(!TextUtils.isEmpty(starthour) && hour - Integer.parseInt(starthour) == 1 && minute < Integer.parseInt(startminute)){
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.starthour_lessthan_endhour));
                        }  else {
                            // Hours and minutes are zero-padded to two digits so the text matches
                            // HH:mm:ss; for example 7:05 becomes "07:05:00".
                            if (hour >= 10) {
                                endhour = hour + "";
                            } else {
                                endhour = "0" + hour;
                            }
                            if (minute >= 10) {
                                endminute = minute + "";
                            } else {
                                endminute = "0" + minute;
                            }
                            endtimeTxt.setText(endhour + ":" + endminute + ":00");
                            // Both times are sent together, taken from the text views, so the
                            // start is whatever text that view currently shows.
                            mPresenter.setTitrationTime(chanName, starttimeTxt.getText().toString(), endtimeTxt.getText().toString());
                        }
                    }
                }, 0, 0, true);
                timePickerDialog.show();
            }
            break;
            case R.id.day_add_layout: {
                // The daily volume can be edited only in automatic mode, which is also the only
                // mode that shows the arrow on this row.
                if (mode == 0) {
                    RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext, 3, 0);
                    rxDialogEditSureCancel.setTitle(getString(R.string.day_add_liquid) + " (ml)");
                    rxDialogEditSureCancel.setTxtNumLimt(8);
                    rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                        @Override
                        public void onClick(View view) {
                            String addNum = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(addNum)) {
                                ToastUtil.show(getString(R.string.addliquid_is_empty));
                            } else if (parseAddNum(addNum) < 0.5) {
                                ToastUtil.show(getString(R.string.addliquid_is_less_then_0_5));
                            } else {
                                dayAddTxt.setText(Double.parseDouble(addNum) + "ml");
                                mPresenter.setDayAddValue(chanName, Double.parseDouble(addNum));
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
                }
            }
            break;
            case R.id.start_time_layout: {
                TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        // Mirror of the end-time rule: the start hour must be earlier than the
                        // known end hour. With an end of 12:xx, a start hour of 12 or later is
                        // refused.
                        if (!TextUtils.isEmpty(endhour) && hour >= Integer.parseInt(endhour)) {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.starthour_lessthan_endhour));
                        } else if(!TextUtils.isEmpty(endhour) && Integer.parseInt(endhour) - hour == 1 && Integer.parseInt(endminute) < minute){
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.starthour_lessthan_endhour));
                        } else {
                            if (hour >= 10) {
                                starthour = hour + "";
                            } else {
                                starthour = "0" + hour;
                            }
                            if (minute >= 10) {
                                startminute = minute + "";
                            } else {
                                startminute = "0" + minute;
                            }
                            starttimeTxt.setText(starthour + ":" + startminute + ":00");
                            mPresenter.setTitrationTime(chanName, starttimeTxt.getText().toString(), endtimeTxt.getText().toString());
                        }
                    }
                }, 0, 0, true);
                timePickerDialog.show();
            }
            break;
            case R.id.work_time_layout: {
                // The same ordering rules are checked again here because refreshView fills the
                // hour fields from server values without validating them. Each failure returns
                // before any picker opens.
                if(TextUtils.isEmpty(starthour)){
                    ToastUtil.show(getString(R.string.start_time_is_null));
                    return;
                }
                if(TextUtils.isEmpty(endhour)){
                    ToastUtil.show(getString(R.string.end_time_is_null));
                    return;
                }
                if (Integer.parseInt(endhour) <= Integer.parseInt(starthour)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.starttime_lessthan_endtime_1h));
                    return;
                }
                if(Integer.parseInt(endhour) - Integer.parseInt(starthour) == 1 && Integer.parseInt(endminute) < Integer.parseInt(startminute)){
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.starthour_lessthan_endhour));
                    return;
                }
                try {
                    // Rebuilds numlist from the two displayed times. After the checks above the
                    // span is at least one hour, so the list holds at least the value 1.
                    GetTimeDifference(starttimeTxt.getText().toString(), endtimeTxt.getText().toString());
                    final List mList = new ArrayList<>();
                    // The Integer divisors are copied as strings because the picker shows its
                    // items as text.
                    for (int i = 0; i < numlist.size(); i++) {
                        mList.add("" + numlist.get(i));
                    }
                    OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            worktimeTxt.setText(String.valueOf(mList.get(options1)));
                            // The chosen text is parsed back to an int, so the value sent is the
                            // divisor itself, such as 3 for three runs a day.
                            mPresenter.setWorkTime(chanName, Integer.parseInt(String.valueOf(mList.get(options1))));
                        }
                    })
                            .setCancelText(getString(R.string.cancel))//取消按钮文字
                            .setSubmitText(getString(R.string.sure))//确认按钮文字
                            .setContentTextSize(20)//滚轮文字大小
                            .setSubCalSize(17)//确定和取消文字大小
                            .setOutSideCancelable(true)//点击背的部是否消失
                            .setSubmitColor(Color.parseColor("#00aeff"))//确定按钮文字颜色
                            .setCancelColor(Color.parseColor("#00aeff"))//取消按钮文字颜色
                            .setTitleBgColor(Color.WHITE)//标题背景颜色
                            .setTextColorCenter(Color.parseColor("#333333"))//滚轮中间字体颜色
                            .build();
                    pvOptions.setPicker(mList);//一条数据
                    pvOptions.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            break;
            case R.id.week_work_time_layout: {
                // Seven weekday entries are built unchecked on every open, Monday first through
                // the week_seven label, so earlier selections are not pre-ticked.
                List list = new ArrayList<>();
                CommonMsgBean firstMsg = new CommonMsgBean();
                firstMsg.setShowCheck(true);
                firstMsg.setCheck(false);
                firstMsg.setContent(getString(R.string.every_week) + getString(R.string.one));
                list.add(firstMsg);
                CommonMsgBean secondMsg = new CommonMsgBean();
                secondMsg.setShowCheck(true);
                secondMsg.setCheck(false);
                secondMsg.setContent(getString(R.string.every_week) + getString(R.string.two));
                list.add(secondMsg);
                CommonMsgBean thirdMsg = new CommonMsgBean();
                thirdMsg.setShowCheck(true);
                thirdMsg.setCheck(false);
                thirdMsg.setContent(getString(R.string.every_week) + getString(R.string.three));
                list.add(thirdMsg);
                CommonMsgBean forthMsg = new CommonMsgBean();
                forthMsg.setShowCheck(true);
                forthMsg.setCheck(false);
                forthMsg.setContent(getString(R.string.every_week) + getString(R.string.four));
                list.add(forthMsg);
                CommonMsgBean fifthMsg = new CommonMsgBean();
                fifthMsg.setShowCheck(true);
                fifthMsg.setCheck(false);
                fifthMsg.setContent(getString(R.string.every_week) + getString(R.string.five));
                list.add(fifthMsg);
                CommonMsgBean sixthMsg = new CommonMsgBean();
                sixthMsg.setShowCheck(true);
                sixthMsg.setCheck(false);
                sixthMsg.setContent(getString(R.string.every_week) + getString(R.string.six));
                list.add(sixthMsg);
                CommonMsgBean seventhMsg = new CommonMsgBean();
                seventhMsg.setShowCheck(true);
                seventhMsg.setCheck(false);
                seventhMsg.setContent(getString(R.string.every_week) + getString(R.string.week_seven));
                list.add(seventhMsg);
                Intent intent2 = new Intent(this, SelectContentActiviy.class);
                intent2.putExtra("title", getString(R.string.set_week_work_time));
                // The list is passed as a Serializable extra, which ArrayList supports.
                intent2.putExtra("content_list", (Serializable) list);
                // Request code 261 marks the weekday selection, handled in onActivityResult.
                startActivityForResult(intent2, 261);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Computes the whole-hour span from start to close and fills numlist with its divisors. Both
     * strings are parsed with the same HH:mm:ss pattern on the same base date, so only time of day
     * matters.
     */
    public void GetTimeDifference(String startTime, String closeTime) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // A start without seconds is padded with ":00", while a close without seconds gets ":59",
        // so "08:00" to "14:00" counts up to 14:00:59.
        if (startTime.split(":").length < 3) {
            startTime = startTime + ":00";
        }
        if (closeTime.split(":").length < 3) {
            closeTime = closeTime + ":59";
        }
        Date starttime = sdf.parse(startTime);
        Date closetime = sdf.parse(closeTime);
        long l = 0;
        // A start at or after the close only shows a toast, and numlist keeps whatever it held
        // before.
        if (starttime.getTime() > closetime.getTime()) {
            ToastUtil.show(getString(R.string.starttime_lessthan_endtime));
        } else if (starttime.getTime() == closetime.getTime()) {
            ToastUtil.show(getString(R.string.starttime_equal_endtime));
        } else {
            // The difference in milliseconds is split into seconds, minutes and hours, with hours
            // taken modulo 24.
            l = closetime.getTime() - starttime.getTime();
            long s = l / 1000 % 60;
            long m = l / (60 * 1000) % 60;
            long h = l / (60 * 60 * 1000) % 24;
            long d = l / (60 * 60 * 1000 * 24);

            // A span ending at minute 59 is rounded up to the next hour. For example, 08:00:00 to
            // 13:59:59 gives h = 5 and m = 59, so h becomes 6.
            if (m == 59)
                h += 1;
            // For a six-hour span, the loop below yields 1, 2, 3 and 6.
            numlist.clear();
            // 可选的每天工作次数为小时数的约数
            for (int i = 1; i <= h; i++) {
                if (h % i == 0) {
                    numlist.add(i);
                }
            }
        }
    }


    @Override
    public void refreshView(TitrationChannelModel.DetailBean.TitrationPumpChannelsBean mBean) {
        if (mBean.getAutoModeSwitchState() == 0) {
            buttomLayout.setVisibility(View.GONE);
            switchTxt.setText(getString(R.string.close));
        } else {
            buttomLayout.setVisibility(View.VISIBLE);
            switchTxt.setText(getString(R.string.open));
            dayAddTxt.setText(mBean.getDayValue() + "ml");

            if (mode == 0) {
                starttimeTxt.setText(mBean.getStartTime());
                worktimeTxt.setText("" + mBean.getLoopTimes());
                endtimeTxt.setText(mBean.getCloseTime());
                // The server times are split on ':' into hour and minute so the picker and
                // work-count checks can compare them. A value without ':' leaves the previous
                // parts untouched.
                if(mBean.getStartTime() != null && mBean.getStartTime().contains(":")){
                    starthour = mBean.getStartTime().split(":")[0];
                    startminute = mBean.getStartTime().split(":")[1];
                }
                if(mBean.getCloseTime() != null && mBean.getCloseTime().contains(":")){
                    endhour = mBean.getCloseTime().split(":")[0];
                    endminute = mBean.getCloseTime().split(":")[1];
                }
            } else {
                // The weekday row is hidden first in programmed mode; the work-mode check below
                // shows it again for mode 4.
                weekworktimeLayout.setVisibility(View.GONE);
                lineweekworktime.setVisibility(View.GONE);
                try {
                    // The custom parameter is read as a JSON array whose length is shown as the
                    // plan count. A parse failure is only printed, and the old plan text stays.
                    JSONArray mArray = new JSONArray(mBean.getCustomParam());
                    int count = mArray.length();
                    planTxt.setText(count + getString(R.string.s_plan));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Work modes 1 to 4 map to every day, every two days, every three days and every week;
            // any other value leaves the cycle text unchanged.
            if (mBean.getWorkMode() == 1) {
                cycleTxt.setText(getString(R.string.every_one_day));
            } else if (mBean.getWorkMode() == 2) {
                cycleTxt.setText(getString(R.string.every_two_day));
            } else if (mBean.getWorkMode() == 3) {
                cycleTxt.setText(getString(R.string.every_three_day));
            } else if (mBean.getWorkMode() == 4) {
                cycleTxt.setText(getString(R.string.every_week));
            }
            if (mBean.getWorkMode() == 4) {
                weekworktimeLayout.setVisibility(View.VISIBLE);
                lineweekworktime.setVisibility(View.VISIBLE);
                try {
                    // The weekday field is read as space-separated flags, Monday first. Each flag
                    // equal to 1 adds that day's label and a slash; for example "1 0 1 0 0 0 0"
                    // gives the labels for one and three. Any parse error leaves the row text as
                    // it was.
                    String[] weekList = (mBean.getWeekWorkMode()).split(" ");
                    String temp = "";
                    for (int i = 0; i < weekList.length; i++) {
                        if (Integer.parseInt(weekList[i]) == 1) {
                            if (i == 0) {
                                temp += getString(R.string.one) + "/";
                            } else if (i == 1) {
                                temp += getString(R.string.two) + "/";
                            } else if (i == 2) {
                                temp += getString(R.string.three) + "/";
                            } else if (i == 3) {
                                temp += getString(R.string.four) + "/";
                            } else if (i == 4) {
                                temp += getString(R.string.five) + "/";
                            } else if (i == 5) {
                                temp += getString(R.string.six) + "/";
                            } else if (i == 6) {
                                temp += getString(R.string.week_seven) + "/";
                            }
                        }
                    }
                    // The trailing slash is cut off and the week label is put in front. If no day
                    // is flagged, the row text is left unchanged.
                    if (temp != null && temp.contains("/")) {
                        String week = getString(R.string.week) + temp.substring(0, temp.length() - 1);
                        weekworktimeTxt.setText(week);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public int getMode() {
        return mode;
    }

    /**
     * Lenient number parse used only for the 0.5 ml minimum check: text that is not a number
     * yields 0 instead of throwing.
     */
    private static double parseAddNum(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 261) {
                if (data != null) {
                    // The "repeat_week" extra uses the same space-separated Monday-first flag
                    // format that refreshView decodes.
                    final String repeatWeekMode = data.getStringExtra("repeat_week");
                    Logger.i("REPEAT_WEEK:" + repeatWeekMode);
                    try {
                        String[] weekList = (repeatWeekMode).split(" ");
                        String temp = "";
                        for (int i = 0; i < weekList.length; i++) {
                            if (Integer.parseInt(weekList[i]) == 1) {
                                if (i == 0) {
                                    temp += getString(R.string.one) + "/";
                                } else if (i == 1) {
                                    temp += getString(R.string.two) + "/";
                                } else if (i == 2) {
                                    temp += getString(R.string.three) + "/";
                                } else if (i == 3) {
                                    temp += getString(R.string.four) + "/";
                                } else if (i == 4) {
                                    temp += getString(R.string.five) + "/";
                                } else if (i == 5) {
                                    temp += getString(R.string.six) + "/";
                                } else if (i == 6) {
                                    temp += getString(R.string.week_seven) + "/";
                                }
                            }
                        }
                        if (temp != null && temp.contains("/")) {
                            String week = getString(R.string.week) + temp.substring(0, temp.length() - 1);
                            weekworktimeTxt.setText(week);
                            // The new flags go to the presenter only when at least one day is set,
                            // so an all-zero selection changes neither the screen nor the device.
                            // Parse errors are swallowed silently.
                            mPresenter.setWeekWorkTime(chanName, repeatWeekMode);
                        }
                    } catch (Exception e) {

                    }

                }
            } else if (requestCode == 277) {
                // Re-running setView queries the channel again, so refreshView shows the updated
                // plan count.
                setView();
            }
        }
    }
}
