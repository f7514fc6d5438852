/*
 * Lets the user set a titration pump channel's dosing schedule, either as a day cycle picked on a
 * wheel (mode 0) or as a set of checked weekdays (any other mode). `initEventAndData` reads the
 * channel name, the saved week string and the mode from the intent, builds the seven-day list and
 * the wheel, then subscribes to chat events. Tapping the right title button first sends the
 * channel work mode. When the device confirms it, a weekly plan sends the day mask as a second
 * command, and any other plan closes with `RESULT_OK`. A loading dialog covers the exchange and is
 * dismissed after 60 seconds at the latest.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.base.SimpleRxPresenter;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.intelligent.Weekly;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.ui.common.adapter.CommonAdapter;
import com.sysato.aquarium2.ui.common.adapter.ViewHolder;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.sysato.aquarium2.widget.CustomerLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OldStyleWeeklyPlanActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.line_weekly)
    LinearLayout line_weekly;
    @BindView(R.id.line_wv)
    LinearLayout line_wv;
    @BindView(R.id.lv_weekly)
    ListView lv_weekly;
    @BindView(R.id.wv_day)
    WheelView wv_day;

    private CustomerLoading customLoading;
    /**
     * Always holds seven entries, one per day label, in label order; the checkbox listeners write
     * into it and the weekly request is built from it.
     */
    List<Weekly> weeklys = new ArrayList<>();
    /**
     * `week` is the saved mask from the intent as space-separated "1"/"0" tokens; `name`
     * identifies the channel in every command sent.
     */
    private String week,name;
    private Context mContext;
    private SimpleRxPresenter presenter;
    private CommonSubscriber<ChatEvent> chatSubscriber;
    /**
     * `mode` comes only from the intent and picks which editor is shown. `cycle_time` starts at 1
     * to match the wheel's first item; the reply handler treats the value 4 as the signal to send
     * the weekly mask.
     */
    private int mode,cycle_time = 1;//一个周期补液次数，4 表示周模式

    private XMPPService xmpp = new XMPPService();
    Handler handler = new Handler();

    @Override
    protected int getLayout() {
        return R.layout.activity_weekly_plan;
    }

    @Override
    protected void initEventAndData() {
        mContext = this;
        name = getIntent().getStringExtra("name");
        week = getIntent().getStringExtra("week");
        mode = getIntent().getIntExtra("mode",0);
        // Mode 0 shows only the day-cycle wheel; every other mode shows only the weekday
        // checklist.
        if (mode==0){
            line_wv.setVisibility(View.VISIBLE);
            line_weekly.setVisibility(View.GONE);
            tv_title.setText(getString(R.string.by_days));
        }else {
            line_wv.setVisibility(View.GONE);
            line_weekly.setVisibility(View.VISIBLE);
            tv_title.setText(getString(R.string.weekly));
        }

        List<String> dayEn = new ArrayList<>();
        dayEn.add(getString(R.string.intell_1));
        dayEn.add(getString(R.string.intell_2));
        dayEn.add(getString(R.string.intell_3));
        dayEn.add(getString(R.string.intell_4));
        dayEn.add(getString(R.string.intell_5));
        dayEn.add(getString(R.string.intell_6));
        dayEn.add(getString(R.string.intell_7));
        // An empty or missing mask becomes "0", so the split never returns an empty array. For
        // example, "1 0 1" gives tokens "1", "0", "1": the first and third days are checked, and
        // days four to seven fall past the array and stay unchecked.
        String[] weekday = (TextUtils.isEmpty(week) ? "0" : week).split(" ");
        for (int j = 0; j < dayEn.size(); j++) {
            Weekly weekly = new Weekly();
            weekly.setWeekly(dayEn.get(j));
            // Tokens beyond the supplied mask count as unchecked, so a short mask is allowed.
            if (j > weekday.length - 1) {
                weekly.setFlag(false);
            } else {
                if (String.valueOf(weekday[j]).equals("1")) {
                    weekly.setFlag(true);
                } else {
                    weekly.setFlag(false);
                }
            }
            weeklys.add(weekly);
        }
        lv_weekly.setAdapter(new CommonAdapter<Weekly>(this, weeklys, R.layout.item_weekly_plan) {
            @Override
            public void setData(final ViewHolder viewHolder, Object item) {
                Weekly weeklyItem = (Weekly) item;
                viewHolder.setText(R.id.tv_weekly, weeklyItem.getWeekly());
                CheckBox cb_check = (CheckBox) viewHolder.getView(R.id.cb_check);
                RelativeLayout rlCheck = (RelativeLayout) viewHolder.getView(R.id.rl_check);
                // Sets the box from the model before this bind attaches its own listeners.
                cb_check.setChecked(weeklyItem.isFlag());
                ///整个条目点击事件
                rlCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row toggles the box. `setChecked` also fires the change
                        // listener below, which stores the same flag.
                        if (cb_check.isChecked()) {
                            cb_check.setChecked(false);
                        } else {
                            cb_check.setChecked(true);
                        }
                        weeklys.get(viewHolder.getPosition()).setFlag(cb_check.isChecked());
                    }
                });
                ///checkbox选中事件
                cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Keeps the model in step when the checkbox itself is tapped, so the flags
                        // survive row recycling and are what the weekly request reads.
                        weeklys.get(viewHolder.getPosition()).setFlag(isChecked);
                    }
                });
            }
        });

        dayPicker();

        presenter();
    }

    @OnClick({R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                showProgressDialog(0);
                // Fallback in case no reply arrives: the dialog is closed after 60 000 ms even if
                // the device never answers.
                dismissDelayDialog(60000);

                if (mode==0){
                    xmpp.titrationPumpChannelWorkMode(name, cycle_time);///设置时间模式
                }else {
                    // Weekly plans reuse the work-mode command with the value 4. The reply handler
                    // keys on this value to send the day mask next, so it must be set before the
                    // command goes out.
                    cycle_time = 4;
                    xmpp.titrationPumpChannelWorkMode(name, cycle_time);///先要设置时间模式
                }
                break;
        }
    }

    private void dayPicker() {
        final List<String> minList = new ArrayList<>();
        // Wheel items are "1", "2" and "3". Index 0 maps to "1", which matches the default of
        // `cycle_time`.
        for (int i = 1; i < 4; i++) {
            minList.add(String.valueOf(i));
        }
        wv_day.setCurrentItem(0);
        wv_day.setCyclic(false);
        wv_day.setAdapter(new ArrayWheelAdapter(minList));
        wv_day.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Converts the selected label back to a number, so index 2 gives a cycle time of
                // 3. Values from the wheel never reach 4, so day-cycle plans finish after the
                // first reply.
                cycle_time = Integer.valueOf(minList.get(index));
            }
        });
    }

    private void presenter() {
        if (presenter == null) {
            presenter = new SimpleRxPresenter(xmpp, this);
        }
        // Listens on the shared bus for every chat event. The handler reacts only to the two
        // set-mode result commands, and errors from any command are shown as a toast.
        presenter.addSubscribe(chatSubscriber = RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>() {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        try {
                            JSONObject object = new JSONObject(chatEvent.getResultMsg());
                            String state = object.getString("state");
                            // A non-"0" state shows the device's error text and returns early, so
                            // the dialog stays open until the delayed dismiss closes it.
                            if (!state.equals("0")){
                                ToastUtil.show(AppUtils.getErrorDescription(state,OldStyleWeeklyPlanActivity.this));
                                return;
                            }
                            if (chatEvent.getCmd().equals("cmd.set.titration-pump.channel-work-mode.result.")) {
                                if (cycle_time == 4) {
                                    StringBuffer weekReq = new StringBuffer();
                                    for (Weekly weekly : weeklys) {
                                        if (weekly.isFlag()) {
                                            weekReq.append("1");
                                        } else {
                                            weekReq.append("0");
                                        }
                                        weekReq.append(" ");
                                    }
                                    // Each day adds a digit and a space, so the trailing space is
                                    // cut off. With only the first and last days checked, the mask
                                    // is "1 0 0 0 0 0 1".
                                    String req = weekReq.substring(0, weekReq.length() - 1);
                                    xmpp.titrationPumpChannelWeekWorkMode(name, req);///设置周模式
                                }else {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            } else if (chatEvent.getCmd().equals("cmd.set.titration-pump.channel-week-work-mode.result.")) {///设置的是周模式才执行
                                setResult(RESULT_OK);
                                finish();
                            }
                            // Reached after either result command, and also after any other
                            // command with state "0".
                            dismissProgressDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops bus events from reaching a finished activity that would call `finish` or
        // send commands.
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


    private void showProgressDialog(int mAddeqStep) {
        // Only one dialog exists at a time; any dialog still showing is closed before a new one
        // replaces it.
        if (customLoading != null && customLoading.isShowing()) {
            customLoading.dismiss();
        }
        customLoading = new CustomerLoading(this, R.style.CustomDialog, mAddeqStep);
        customLoading.setCancelable(false);
        // Without a network connection the dialog is created but never shown.
        if (SystemUtil.isNetworkConnected()){
            customLoading.show();
        }
    }

    private void dismissProgressDialog() {
        if (customLoading != null && customLoading.isShowing()) {
            // The reference is cleared only when the dialog was showing, so an unshown dialog
            // object stays in the field.
            customLoading.dismiss();
            customLoading = null;
        }
    }

    private void dismissDelayDialog(int time) {
        // Runs on the main looper; the 60-second call from `onClick` is the only use.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, time);
    }
}
