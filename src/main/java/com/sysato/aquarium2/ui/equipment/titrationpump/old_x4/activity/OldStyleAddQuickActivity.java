/*
 * Sets up a quick dosing plan for one titration pump channel: a daily period, a dose count, an
 * anti-chemical delay in minutes and a total volume in ml, with an optional preview list of dose
 * times. Picker dialogs opened from onClick update these fields and recompute the per-dose volume
 * as the total divided by the count shown in tv_time. Saving sends four XMPP commands in a fixed
 * chain: start/end time, work times, prevent-chem time, then day value. Each command after the
 * first is sent only when the RxBus ChatEvent for the previous result arrives with state "0".
 * fistFlag limits that handling to a save in progress, and the last result closes the screen with
 * RESULT_OK.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.base.SimpleRxPresenter;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.f4pro.AddQuick;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.ui.common.adapter.CommonAdapter;
import com.sysato.aquarium2.ui.common.adapter.ViewHolder;
import com.sysato.aquarium2.ui.equipment.titrationpump.dialog.DayOrTimePickerDialog;
import com.sysato.aquarium2.ui.equipment.titrationpump.dialog.PromptDialog;
import com.sysato.aquarium2.ui.equipment.titrationpump.dialog.TimePickerDialog2;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.sysato.aquarium2.widget.CustomerLoading;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OldStyleAddQuickActivity extends SimpleActivity {

    @BindView(R.id.iv_right)
    CheckBox iv_right;
    @BindView(R.id.tv_period)
    TextView tv_period;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_ml)
    TextView tv_ml;
    @BindView(R.id.tv_single_ml)
    TextView tv_single_ml;
    @BindView(R.id.tv_anti)
    TextView tv_anti;
    @BindView(R.id.lv_plan_preview)
    ListView lv_plan_preview;

    /**
     * Total daily volume in ml; starts at 10, and a value of 0 blocks saving and skips the
     * per-dose update in the count picker.
     */
    private double total_ml;
    private TextView tv_num;
    /**
     * Per-dose volume as text from AppUtils.keep2; the preview parses it back to a float.
     */
    private String average_value = "0";
    private DayOrTimePickerDialog day_time;
    private TimePickerDialog2 timeDialog;
    private RxDialogEditSureCancel dialog;
    private XMPPService xmpp = new XMPPService();
    private CustomerLoading customLoading;
    private SimpleRxPresenter presenter;
    private CommonSubscriber<ChatEvent> chatSubscriber;
    private String name;
    private Context mContext;
    /**
     * Period bounds in "HH:mm", replaced by the period picker and sent with ":00" appended.
     */
    private String startPeriod = "00:00";
    private String endPeriod = "23:59";
    /**
     * Anti-chemical delay in minutes; the picker offers 0 to 55, and the preview offsets the first
     * dose by it.
     */
    private int antiTime;
    /**
     * Allowed dose counts for the current period, refilled by getTimeDifference before the count
     * picker opens.
     */
    private ArrayList numList = new ArrayList();
    /**
     * True from pressing save until the day-value result arrives; ChatEvents at any other time are
     * ignored.
     */
    private boolean fistFlag;
    /**
     * Posts the 60 s fallback that dismisses the loading dialog.
     */
    Handler handler = new Handler();

    @Override
    protected int getLayout() {
        return R.layout.activity_add_quick_old_style;
    }


    @Override
    protected void initEventAndData() {
        mContext = this;
        // Builds a PromptDialog after a 500 ms delay, and only when the help preference is set.
        if (SharedPreferencesUtil.getInstance(this).getHelp()){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PromptDialog promptDialog = new PromptDialog(mContext);
                }
            },500);
        }
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        View headView = LayoutInflater.from(this).inflate(R.layout.include_quick_title, null);
        // The header carries tv_num, the "plans in total" text, above the preview rows.
        lv_plan_preview.addHeaderView(headView);
        tv_num = (TextView) headView.findViewById(R.id.tv_num);
        //初始化时间
        tv_anti.setText("5min");
        // Default total of 10 ml, matching the single-add label set on the next line.
        total_ml = 10;
        tv_single_ml.setText(getText(R.string.single_add) + "10.0ml");
        // Chinese text puts the count between the two strings; other languages put it first and
        // join the strings with spaces.
        if (AppUtils.getCurrentLanguage().startsWith("zh")) {
            tv_num.setText(getString(R.string.plans_in_total2) + "1" + getString(R.string.plans_in_total));
        } else {
            tv_num.setText("0" + " " + getString(R.string.plans_in_total) + " " + getString(R.string.plans_in_total2));
        }
        tv_period.setText(startPeriod + "~" + endPeriod);
        antiTime = 5;
        iv_right.setVisibility(View.VISIBLE);
        // Toggling the checkbox shows or hides the preview and rebuilds it from tv_time,
        // average_value and antiTime. It returns early only when the total is 0 and tv_time is
        // empty.
        iv_right.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (total_ml == 0 && TextUtils.isEmpty(tv_time.getText().toString())) {
                return;
            }
            if (isChecked) {
                lv_plan_preview.setVisibility(View.VISIBLE);
            } else lv_plan_preview.setVisibility(View.GONE);
            List<AddQuick> list = preview(Integer.parseInt(tv_time.getText().toString()),
                    Float.parseFloat(average_value), antiTime);
            // preview returns null on a parse failure, in which case the previous adapter is kept.
            if (list != null) {
                lv_plan_preview.setAdapter(new CommonAdapter<AddQuick>(mContext, list, R.layout.item_plan_list) {
                    @Override
                    public void setData(ViewHolder viewHolder, Object item) {
                        AddQuick addQuick = (AddQuick) item;
                        View ivShadow = viewHolder.getView(R.id.iv_shadow);
                        ivShadow.setVisibility(View.GONE);
                        viewHolder.setText(R.id.tv_time, addQuick.getTime());
                        viewHolder.setText(R.id.tv_ml, addQuick.getMl() + "ml");
                    }
                });
            }
        });
        presenter();

    }

    @OnClick({R.id.rl_period, R.id.tv_right, R.id.rl_start_time,R.id.rl_add,R.id.rl_anti})
    public void onClick(View view) {
        switch (view.getId()) {
            // Total-volume entry: the dialog is created once and reused, and its listeners are set
            // again on each open.
            case R.id.rl_add:
                if (dialog == null)
                    dialog = new RxDialogEditSureCancel(OldStyleAddQuickActivity.this, 3);
                dialog.setTitle(getString(R.string.total_add_ml));
                dialog.show();
                dialog.setClickListener(view1 -> {
                    // Blank input only shows a toast and leaves the dialog open.
                    if (TextUtils.isEmpty(dialog.getEditText().getText().toString().trim())) {
                        ToastUtil.show(getResources().getString(R.string.input_empty));
                        return;
                    }
                    tv_ml.setText(dialog.getEditText().getText().toString() + "ml");
                    float temp = Float.valueOf(dialog.getEditText().getText().toString());
                    total_ml = temp;
                    // Divides the new total by the current count, e.g. 30 ml with tv_time "3"
                    // gives keep2(10.0f).
                    average_value = AppUtils.keep2((float) (total_ml / (Integer.valueOf(new String(tv_time.getText().toString())))));
                    tv_single_ml.setText(getText(R.string.single_add) + average_value + "ml");
                    dialog.dismiss();
                });
                dialog.getCancelView().setOnClickListener(v -> {
                    dialog.dismiss();
                });
                break;

            case R.id.rl_anti:
                day_time = new DayOrTimePickerDialog(this);
                List list = new ArrayList<String>();
                // Offers delays from "0" to "55" minutes.
                for (int i = 0; i < 56; i++) {
                    list.add("" + i);
                }
                day_time.initData(list);
                day_time.setDefault(true);
                day_time.setColon("min");
                day_time.show();
                day_time.setCurrentItem((time) -> {
                    antiTime = Integer.parseInt(time);
                    tv_anti.setText(time + "min");
                });
                break;
            // A new period resets the count to 1, so the per-dose volume equals the total.
            case R.id.rl_period://时段
                if (timeDialog == null) {
                    timeDialog = new TimePickerDialog2(mContext, true);
                }
                timeDialog.show();
                timeDialog.setUserCurrentItem(time -> {
                    // Expects "start~end" text from the picker; index 0 is the start and index 1
                    // is the end.
                    String[] split = time.split("~");
                    startPeriod = split[0];
                    endPeriod = split[1];
                    tv_period.setText(time);
                    tv_time.setText("1");
                    average_value = AppUtils.keep2((float) (total_ml / (Integer.valueOf(new String(tv_time.getText().toString())))));
                    tv_single_ml.setText(getText(R.string.single_add) + average_value + "ml");
                });
                break;
            case R.id.rl_start_time:
                day_time = new DayOrTimePickerDialog(this);
                List list1 = new ArrayList<String>();
                try {
                    // Fills numList with the divisors of the period length in hours. On a
                    // ParseException the list keeps its previous content.
                    getTimeDifference(startPeriod, endPeriod);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                for (int j = 0; j < numList.size(); j++) {
                    list1.add("" + numList.get(j));
                }
                day_time.initData(list1);
                day_time.setColon("");
                day_time.show();
                day_time.setCurrentItem((time) -> {
                    tv_time.setText(time);
                    if (AppUtils.getCurrentLanguage().startsWith("zh")) {
                        tv_num.setText(getString(R.string.plans_in_total2) + time + getString(R.string.plans_in_total));
                    } else {
                        // In English, a count of 1 drops the last character of plans_in_total to
                        // form the singular.
                        if (Integer.parseInt(time) > 1) {
                            tv_num.setText(time + " " + getString(R.string.plans_in_total) + " " + getString(R.string.plans_in_total2));
                        } else
                            tv_num.setText(time + " " + getString(R.string.plans_in_total).substring(0, getString(R.string.plans_in_total).length() - 1) + " " + getString(R.string.plans_in_total2));
                    }
                    day_time.dismiss();
                    // With a total of 0 there is nothing to divide, so the single-add label keeps
                    // its old value.
                    if (total_ml != 0) {
                        average_value = AppUtils.keep2((float) (total_ml / (Integer.valueOf(new String(tv_time.getText().toString())))));
                        tv_single_ml.setText(getText(R.string.single_add) + average_value + "ml");
                    }
                });
                break;
            case R.id.tv_right:
                // Saving needs a network connection and a non-zero total before the command chain
                // starts.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                if (total_ml == 0) {
                    ToastUtil.show(getString(R.string.total_add_enter));
                    return;
                }
                // Shows the loading dialog and schedules a dismissal after 60 s, in case the chain
                // never completes.
                showProgressDialog(15);
                dismissDelayDialog(60000);
                fistFlag = true;
                // First command of the chain; the results that follow are handled in presenter().
                xmpp.titrationPumpChannelStartOffTime(name, startPeriod + ":00", endPeriod + ":00");
                break;
            default:
                break;
        }
    }

    /**
     * Lists dose times: the first at start plus anti minutes, then each one interval hours later,
     * where interval = (endHour - startHour + 1) / time using integer division on the hours only.
     * Example: 00:00~23:59, time 4, anti 5 gives interval 24 / 4 = 6, so the times are 00:05,
     * 06:05, 12:05 and 18:05, each carrying the same total_ml argument.
     */
    private List<AddQuick> preview(int time, float total_ml, int anti) {
        List<AddQuick> list = null;
        SimpleDateFormat sd = new SimpleDateFormat("HH:mm");

        try {
            int start = Integer.parseInt(startPeriod.split(":")[0]);
            int end = Integer.parseInt(endPeriod.split(":")[0]);

            int interval = ((end - start) + 1) / time;
            int antiMin = anti;

            long nextMs = sd.parse(startPeriod).getTime() + antiMin * 60 * 1000;

            Date nextDate = new Date(nextMs);
            list = new ArrayList<>();
            list.add(new AddQuick(sd.format(nextDate), total_ml + ""));

            // Round-trips through the "HH:mm" format so later offsets start from the hour and
            // minute alone.
            Date nextTime = sd.parse(sd.format(nextDate));

            for (int i = 1; i < time; i++) {
                // Adds i * interval whole hours; formatting as HH:mm wraps any time past midnight.
                long nm = nextTime.getTime() + i * interval * 60 * 60 * 1000;
                Date nextDate1 = new Date(nm);
                AddQuick addQuick = new AddQuick();
                addQuick.setTime(sd.format(nextDate1));
                addQuick.setMl(total_ml + "");
                list.add(addQuick);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        return list;
    }

    /**
     * Computes the period length in whole hours and stores its divisors up to 24 in numList. A
     * missing seconds field becomes ":00" on the start and ":59" on the end, so 00:00~23:59 spans
     * 23 h 59 min. A 59-minute remainder rounds the hours up to 24, giving 1, 2, 3, 4, 6, 8, 12
     * and 24. For 08:00~20:00 the span is 12 h 0 min, giving the divisors of 12. An end before the
     * start yields negative hours and an empty list.
     */
    public void getTimeDifference(String start, String close) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        if (start.split(":").length < 3) {
            start = start + ":00";
        }
        if (close.split(":").length < 3) {
            close = close + ":59";
        }
        Date d1 = sdf.parse(start);
        Date d2 = sdf.parse(close);
        long diff = d2.getTime() - d1.getTime();
        long diffMinutes = diff / (60 * 1000) % 60;
        long hours = diff / (60 * 60 * 1000) % 24;
        if (diffMinutes == 59) {
            hours = hours + 1;
        }
        numList.clear();
        for (int i = 1; i <= hours; i++) {
            if (hours % i == 0 && i < 25) {
                numList.add(i);
            }
        }
    }

    /**
     * Subscribes to ChatEvents through the presenter and advances the save chain one step per
     * matching result command.
     */
    private void presenter() {
        if (presenter == null) {
            presenter = new SimpleRxPresenter(xmpp, this);
        }
        presenter.addSubscribe(chatSubscriber = RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper()).subscribeWith(new CommonSubscriber<ChatEvent>() {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        // Events arriving when no save is in progress are dropped.
                        if (fistFlag) {
                            String state = null;
                            try {
                                JSONObject jsonObject = new JSONObject(chatEvent.getResultMsg());
                                state = jsonObject.getString("state");
                                // A non-zero state shows the device error and stops the chain.
                                // fistFlag stays true, and the loading dialog waits for the 60 s
                                // fallback.
                                if (!state.equals("0")) {
                                    ToastUtil.show(AppUtils.getErrorDescription(state, OldStyleAddQuickActivity.this));
                                } else {
                                    if (chatEvent.getCmd().equals("cmd.set.titration-pump.channel-start-off-time.result.")) {
                                        // tv_time is nulled when the views are unbound, so the
                                        // chain stops at this step after that.
                                        if (tv_time != null)
                                            xmpp.titrationPumpChannelWorkTimes(name, Integer.valueOf(tv_time.getText().toString()));
                                    } else if (chatEvent.getCmd().equals("cmd.set.titration-pump.channel-work-times.result.")) {
                                        JSONObject params = new JSONObject();
                                        params.put("name", name);
                                        params.put("preventChemTime", antiTime);
                                        xmpp.titrationPumpChannelPreventChemTime(params.toString());
                                    } else if (chatEvent.getCmd().equals("cmd.set.titration-pump.channel-prevent-chem-time.result.")) {
                                        xmpp.channelDayvalueSet(name, total_ml);
                                    } else if (chatEvent.getCmd().equals("cmd.set.titration-pump.channel.dayvalue.result.")) {
                                        // Last result: ends the save, reports success and returns
                                        // RESULT_OK to the caller.
                                        dismissProgressDialog();
                                        fistFlag = false;
                                        ToastUtil.show(getString(R.string.add_success));
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }
                            } catch (JSONException e) {
                                // A result without a readable "state" also stops the chain here.
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }

        }));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops events that arrive after the screen closes from reaching its views.
        if (chatSubscriber != null) {
            chatSubscriber.dispose();
            chatSubscriber = null;
        }
        xmpp = null;
        presenter = null;
        if (handler != null) {
            handler = null;
        }
    }

    /**
     * Replaces any loading dialog that is showing with a new one using flowTime. Without a network
     * the new dialog is created but not shown.
     */
    private void showProgressDialog(int flowTime) {
        if (customLoading != null && customLoading.isShowing()) {
            customLoading.dismiss();
        }
        customLoading = new CustomerLoading(this, R.style.CustomDialog, flowTime);
        customLoading.setCancelable(false);
        if (!SystemUtil.isNetworkConnected()) {
            return;
        }
        customLoading.show();
    }


    /**
     * The reference is cleared only when the dialog was showing.
     */
    private void dismissProgressDialog() {
        if (customLoading != null && customLoading.isShowing()) {
            customLoading.dismiss();
            customLoading = null;
        }
    }

    /**
     * Fallback dismissal in case the expected results never arrive.
     */
    private void dismissDelayDialog(int delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, delayMillis);
    }
}
