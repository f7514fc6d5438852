/*
 * Lets the user set a dosing channel's repeat cycle, either every N days picked on a wheel or on
 * chosen weekdays ticked in a list, and sends it as a remote cycle request over the XMPP service.
 * The mode extra picks which panel is shown. The week extra is a string of 0 and 1 characters that
 * is rotated right by one to fill the list and rotated back when saved. A click on the right title
 * button shows a loading dialog, builds the JSON and sends it, and the RxBus subscriber checks the
 * reply state and returns the new cycle to the caller. The dialog closes on a successful reply or
 * after 60 seconds.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.common;

import android.content.Context;
import android.content.Intent;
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
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeeklyPlanActivity extends SimpleActivity {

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
    private Context mContext;
    /**
     * One entry per day label in R.array.week1, in list order; each entry's flag, not the
     * checkbox, is what the save reads.
     */
    List<Weekly> weeklys = new ArrayList<>();
    /**
     * Days between runs for the by-days mode; starts at 1 to match the wheel's first item.
     */
    private int cycle_time = 1;
    private String name;
    private String week;
    private int mode;
    private SimpleRxPresenter presenter;
    private CommonSubscriber<ChatEvent> chatSubscriber;
    private XMPPService xmpp = new XMPPService();
    /**
     * Space-separated day flags from the last save, kept so the reply handler can return them
     * without spaces.
     */
    private String resultWeek ="";

    private CustomerLoading customLoading;

    @Override
    protected int getLayout() {
        return R.layout.activity_weekly_plan;
    }

    Handler handler = new Handler();

    @Override
    protected void initEventAndData() {

        mContext = this;
        name = getIntent().getStringExtra("name");
        week = getIntent().getStringExtra("week");
        mode = getIntent().getIntExtra("mode",0);
        // Mode 0 shows only the day wheel; any other mode shows only the weekday list.
        if (mode==0){
            line_wv.setVisibility(View.VISIBLE);
            line_weekly.setVisibility(View.GONE);
            tv_title.setText(getString(R.string.by_days));
        }else{
            line_wv.setVisibility(View.GONE);
            line_weekly.setVisibility(View.VISIBLE);
            tv_title.setText(getString(R.string.weekly));
        }

        String[] weekly = getResources().getStringArray(R.array.week1);
        List<String> stringList = Arrays.asList(weekly);

        String s = null;
        // With no week extra the string is "0", so only the first row gets a character and every
        // other row falls to the unchecked branch.
        if(TextUtils.isEmpty(week)){
            s = "0";
        }else {
            // Moves the last character to the front: week "1100000" becomes "0110000", so row 0 is
            // unchecked and rows 1 and 2 are checked.
            s = week.substring(week.length() - 1) + week.substring(0, week.length() - 1);
        }

        char[] chars = s.toCharArray();
        for (int i = 0; i < stringList.size(); i++) {
            Weekly weekly1 = new Weekly();
            weekly1.setWeekly(stringList.get(i));

            // Rows beyond the end of the flag string are unchecked instead of reading past the
            // array.
            if (i>chars.length-1){
                weekly1.setFlag(false);
            }else {
                if (String.valueOf(chars[i]).equals("1")) {
                    weekly1.setFlag(true);
                } else {
                    weekly1.setFlag(false);
                }
            }
            weeklys.add(weekly1);
        }

        lv_weekly.setAdapter(new CommonAdapter<Weekly>(this,weeklys,R.layout.item_weekly_plan) {
            @Override
            public void setData(final ViewHolder viewHolder, Object item) {
                final Weekly weekly = (Weekly) item;
                viewHolder.setText(R.id.tv_weekly, weekly.getWeekly());
                final CheckBox cb_check = (CheckBox) viewHolder.getView(R.id.cb_check);
                RelativeLayout rl_check = (RelativeLayout) viewHolder.getView(R.id.rl_check);
                cb_check.setChecked(weekly.isFlag());

                // Tapping the row toggles the checkbox and stores its new state in the weeklys
                // entry at the holder's position.
                rl_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cb_check.isChecked()){
                            cb_check.setChecked(false);
                        }else{
                            cb_check.setChecked(true);
                        }
                        weeklys.get(viewHolder.getPosition()).setFlag(cb_check.isChecked());
                    }
                });
                // Keeps the list entry in step when the checkbox itself is tapped.
                cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        weeklys.get(viewHolder.getPosition()).setFlag(isChecked);
                    }
                });


            }
        });


        dayPicker();

        presenter();
    }

    @OnClick({ R.id.tv_right })
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_right) {
            // When AppUtils.isAccess() returns true the save stops before any dialog is shown or
            // request sent.
            if (AppUtils.isAccess())
                return;
            // Shows the blocking loader and schedules its dismissal after 60000 ms in case no
            // successful reply arrives.
            showProgressDialog(0);
            dismissDelayDialog(60000);
            try {
                JSONObject object = new JSONObject();
                object.put("ctrID", AppUtils.getControllerID());
                JSONArray array = new JSONArray();
                JSONObject object1 = new JSONObject();
                // Mode 1 sends the fixed cycle value 254; otherwise the wheel's day count is sent.
                object1.put("cycleMode", mode==1?254:cycle_time);
                object1.put("name", name);
                array.put(object1);
                // Any nonzero mode adds weekSet, built from the row flags in list order.
                if (mode!=0) {
                    StringBuffer stringBuffer = new StringBuffer();

                    for (Weekly weekly : weeklys) {
                        if (weekly.isFlag()) {
                            stringBuffer.append("1");
                        } else {
                            stringBuffer.append("0");
                        }
                    }

                    resultWeek = "";
                    // Rotates the flags left by one, undoing the rotation made when loading:
                    // "0110000" becomes "1100000", which is sent as "1 1 0 0 0 0 0" once the
                    // trailing space is cut.
                    StringBuffer week = new StringBuffer(stringBuffer.substring(1) + stringBuffer.substring(0, 1));
                    char[] chars = week.toString().toCharArray();
                    for (int j = 0; j < chars.length; j++) {
                        resultWeek += chars[j] + " ";
                    }
                    object1.put("weekSet", resultWeek.substring(0, resultWeek.length() - 1));

                }

                object.put("channels", array);
                xmpp.remoteCycle(object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void dayPicker() {
        final List<String> minList = new ArrayList<>();
        // Wheel values run from 1 to 99, so index 0 is 1 and index 98 is 99.
        for (int i = 1; i <100; i++) {
            minList.add(String.valueOf(i));
        }
        wv_day.setCurrentItem(0);
        wv_day.setAdapter(new ArrayWheelAdapter<>(minList));
        wv_day.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Converts the picked label back to its day count.
                cycle_time = Integer.valueOf(minList.get(index));
            }
        });
    }

    private void presenter() {
        if (presenter==null){
            presenter = new SimpleRxPresenter(xmpp,this);
        }

        // Each ChatEvent on the default RxBus has its result message parsed as JSON; invalid JSON
        // or a missing state field is only logged.
        presenter.addSubscribe(chatSubscriber = RxBus.getDefault()
                .toFlowable(ChatEvent.class)
                .compose(RxUtil.<ChatEvent>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>() {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        try {
                            JSONObject jsonObject = new JSONObject(chatEvent.getResultMsg());
                            String state = jsonObject.getString("state");
                            // Any state other than "0" shows the matching error text and returns,
                            // leaving the loader up until the delayed dismissal.
                            if (!state.equals("0")){
                                ToastUtil.show(AppUtils.getErrorDescription(state,WeeklyPlanActivity.this));
                                return;
                            }
                            dismissProgressDialog();
                            // Only the remote cycle result closes the screen, returning the week
                            // flags without spaces for mode 1 and the cycle value under mode.
                            if (chatEvent.getCmd().equals("cmd.set.remotedp.channel.cycle.result.")){
                                Intent intent = new Intent();
                                if (mode==1) {
                                    intent.putExtra("cycleMode", resultWeek.replace(" ", ""));
                                }
                                intent.putExtra("mode", mode==1?254:cycle_time);
                                setResult(RESULT_OK,intent);
                                finish();
                            }
                        }catch (JSONException e){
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
        if (chatSubscriber != null) {
            chatSubscriber.dispose();
            chatSubscriber = null;
        }
        xmpp = null;
        presenter = null;
        if (handler!=null) {
            handler = null;
        }
    }



    /**
     * 显示dialog
     */
    private void showProgressDialog(int resId) {
        // Closes a loader still on screen before a new one replaces the reference.
        if (customLoading != null && customLoading.isShowing()) {
            customLoading.dismiss();
        }

        customLoading = new CustomerLoading(WeeklyPlanActivity.this, R.style.CustomDialog,
                resId);
        customLoading.setCancelable(false);
        // The loader is built in every case but shown only when the network is connected.
        if (SystemUtil.isNetworkConnected()) {
            customLoading.show();
        }
    }

    /**
     * 取消dialog
     */
    private void dismissProgressDialog() {
        // Clears the reference only when the dialog was showing, so a second call does nothing.
        if (customLoading != null && customLoading.isShowing()) {
            customLoading.dismiss();
            customLoading = null;
        }
    }

    /**
     * 延时关闭dialog
     *
     * @param dialogTime
     */
    private void dismissDelayDialog(int dialogTime) {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, dialogTime);
    }

}
