/*
 * Builds a quick plan for one channel from a total volume in ml, a number of doses that fits the
 * group's hour window, and an antiTime minute offset, then sends it to the controller over XMPP.
 * initEventAndData reads the group's StartEndTime and existing plan count, sets defaults, and
 * wires a checkbox that shows a preview list computed by preview. onClick runs the dose-count
 * picker, whose choices come from getTimeDifference through numList, plus the volume dialog, the
 * antiTime picker and the send button. Volume divided by count gives average_value, the per-dose
 * amount shown and previewed. Sending sets fistFlag and shows a loading dialog with a 60-second
 * fallback dismiss; the RxBus subscriber clears both on the quick-plan result and closes the
 * screen.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.common;

import android.content.Context;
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
import com.sysato.aquarium2.model.f4pro.StartEndTime;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.ui.common.adapter.CommonAdapter;
import com.sysato.aquarium2.ui.common.adapter.ViewHolder;
import com.sysato.aquarium2.ui.equipment.titrationpump.dialog.DayOrTimePickerDialog;
import com.sysato.aquarium2.ui.equipment.titrationpump.dialog.PromptDialog;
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

public class AddQuickActivity extends SimpleActivity {
    @BindView(R.id.lv_plan_preview)
    ListView lv_plan_preview;
    /**
     * Found in the list header inflated in initEventAndData, not bound by annotation like the
     * fields around it.
     */
    private TextView tv_num;
    @BindView(R.id.iv_right)
    CheckBox iv_right;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_ml)
    TextView tv_ml;
    @BindView(R.id.tv_single_ml)
    TextView tv_single_ml;
    @BindView(R.id.tv_anti)
    TextView tv_anti;
    private RxDialogEditSureCancel dialog;
    private DayOrTimePickerDialog day_time;
    private Context mContext;
    /**
     * Starts at 10 ml in initEventAndData; a value of 0 stops the send button with a toast.
     */
    private double total_ml;
    /**
     * Minutes added to the window's start before the first dose; the default is 5 and the picker
     * offers 0 to 55.
     */
    private int antiTime;
    /**
     * Per-dose volume as a string from AppUtils.keep2; it stays "0" until a volume or count is
     * picked, so an early preview shows 0 ml per dose.
     */
    private String average_value = "0";
    private XMPPService xmpp = new XMPPService();
    private SimpleRxPresenter presenter;
    private CommonSubscriber<ChatEvent> chatSubscriber;
    /**
     * Set when a request is sent and cleared by its result. That way only one reply can dismiss
     * the loading dialog and close the screen.
     */
    private boolean fistFlag;
    /**
     * Count of plans the channel already has, from the "planNum" extra; getTimeDifference only
     * offers counts that keep planNum plus the count below 25.
     */
    private int planNum;
    /**
     * Raw list of Integer dose counts rebuilt by getTimeDifference each time the count picker
     * opens.
     */
    private ArrayList numList = new ArrayList();
    /**
     * Runs the delayed fallback dismiss of the loading dialog.
     */
    Handler handler=new Handler();
    private CustomerLoading customLoading;
    /**
     * Group window and index from the "startEnd" extra; preview, the count picker and the request
     * all read it.
     */
    private StartEndTime startEnd;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_quick;
    }

    @Override
    protected void initEventAndData() {
        mContext=this;
        // When the help preference is on, a prompt dialog is shown after 500 ms.
        if(SharedPreferencesUtil.getInstance(this).getHelp()){
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    new PromptDialog(mContext);
                }
            }, 500);
        }
        startEnd = (StartEndTime) getIntent().getSerializableExtra("startEnd");
        planNum=getIntent().getIntExtra("planNum",0);
        // The header holds tv_num, so tv_num is looked up from this view after it is inflated.
        View headerView = LayoutInflater.from(this).inflate(R.layout.include_quick_title, null);
        lv_plan_preview.addHeaderView(headerView);
        tv_num=headerView.findViewById(R.id.tv_num);
        tv_anti.setText("5min");
        total_ml=10;
        tv_single_ml.setText(getText(R.string.single_add)+"10.0ml");
        // Chinese text puts the count between the two strings; other languages put the count
        // first.
        if(AppUtils.getCurrentLanguage().startsWith("zh")){
            tv_num.setText(getString(R.string.plans_in_total2)+"1"+getString(R.string.plans_in_total));
        }else{
            tv_num.setText("0 "+getString(R.string.plans_in_total)+" "+getString(R.string.plans_in_total2));
        }
        antiTime=5;
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Skips the preview only when the volume is 0 and the count label is empty together.
            if(total_ml==0&&TextUtils.isEmpty(tv_time.getText().toString()))return;
            if(isChecked){
                lv_plan_preview.setVisibility(View.VISIBLE);
            }else{
                lv_plan_preview.setVisibility(View.GONE);
            }
            // The preview and adapter are rebuilt on every toggle, whether the list is being shown
            // or hidden.
            List<AddQuick> preview = preview(Integer.parseInt(tv_time.getText().toString()),Float.parseFloat(average_value),antiTime);
            // preview returns null when a window time cannot be parsed; the old adapter then stays
            // in place.
            if(preview!=null){
                CommonAdapter<AddQuick> adapter=new CommonAdapter<AddQuick>(mContext,preview,R.layout.item_plan_list) {
                    @Override
                    public void setData(ViewHolder holder, Object data) {
                        AddQuick item = (AddQuick) data;
                        holder.getView(R.id.iv_shadow).setVisibility(View.GONE);
                        holder.setText(R.id.tv_time,item.getTime());
                        holder.setText(R.id.tv_ml,item.getMl()+"ml");
                    }
                };
                lv_plan_preview.setAdapter(adapter);
            }
        });
        presenter();

    }

    @OnClick({R.id.tv_right, R.id.rl_start_time, R.id.rl_add, R.id.rl_anti})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                if(total_ml==0){
                    ToastUtil.show(getString(R.string.total_add_enter));
                    return;
                }
                // Set before sending so that only a result arriving after this request closes the
                // screen.
                fistFlag=true;
                try {
                    showProgressDialog(15);
                    // Fallback: if no result arrives within 60,000 ms the loading dialog is
                    // dismissed anyway, while fistFlag stays set.
                    dismissDelayDialog(60 * 1000);
                    JSONObject object=new JSONObject();
                    object.put("ctrID", AppUtils.getControllerID());
                    object.put("chanName",getIntent().getStringExtra("channel_name"));
                    object.put("groupIndex",startEnd.getGroupIndex());
                    object.put("vol", total_ml);
                    // The dose count is read back from the label text set by the count picker.
                    object.put("times", Integer.parseInt(tv_time.getText().toString()));
                    object.put("chemTime", antiTime);
                    xmpp.quickPlan(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.rl_anti:
                // A new picker is built on each open; it offers whole minutes 0 to 55.
                day_time = new DayOrTimePickerDialog(this);
                List<String> antidata = new ArrayList<>();
                for(int i=0;i<56;i++){
                    antidata.add(i+"");
                }
                day_time.initData(antidata);
                day_time.setColon("min");
                day_time.show();
                day_time.setCurrentItem(currentItem -> {
                    antiTime=Integer.parseInt(currentItem);
                    tv_anti.setText(currentItem+"min");
                });
                break;
            case R.id.rl_start_time:
                day_time=new DayOrTimePickerDialog(this);
                // Refreshes numList from the group window; if startEnd is null, the list keeps
                // whatever it held before.
                if(startEnd!=null){
                    try {
                        getTimeDifference(startEnd.getStartTime(),startEnd.getEndTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                List<String> data=new ArrayList<>();
                for(int i=0;i<numList.size();i++){
                    data.add(numList.get(i)+"");
                }
                day_time.initData(data);
                day_time.setColon("");
                day_time.show();
                day_time.setCurrentItem(currentItem -> {
                    tv_time.setText(currentItem);
                    if(AppUtils.getCurrentLanguage().startsWith("zh")){
                        tv_num.setText(getString(R.string.plans_in_total2)+currentItem+getString(R.string.plans_in_total));
                    }else{
                        // English uses the plural string for counts above 1; for 1 it drops the
                        // last character of plans_in_total.
                        if(Integer.parseInt(currentItem)>1){
                            tv_num.setText(currentItem+" "+getString(R.string.plans_in_total)+" "+getString(R.string.plans_in_total2));
                        }else{
                            tv_num.setText(currentItem+" "+getString(R.string.plans_in_total).substring(0,getString(R.string.plans_in_total).length()-1)+" "+getString(R.string.plans_in_total2));
                        }
                    }
                    day_time.dismiss();
                    // Recomputes the per-dose amount for the new count; for example 10 ml over 4
                    // doses gives 2.5 before AppUtils.keep2 formats it.
                    if(total_ml!=0){
                        average_value = AppUtils.keep2((float)(total_ml/Integer.valueOf(tv_time.getText().toString())));
                        tv_single_ml.setText(getText(R.string.single_add)+average_value+"ml");
                    }

                });
                break;
            case R.id.rl_add:
                if(dialog==null){
                    // Built once and reused; the 3 is passed to the dialog's constructor.
                    dialog=new RxDialogEditSureCancel(this,3);
                }
                dialog.setTitle(getString(R.string.total_add_ml));
                dialog.show();
                dialog.setClickListener(view -> {
                    // Rejects empty input and a lone ".", which the number parse below could not
                    // read.
                    if (TextUtils.isEmpty(dialog.getEditText().getText().toString().trim())||dialog.getEditText().getText().toString().trim().equals(".")) {
                        ToastUtil.show(getResources().getString(R.string.input_empty));
                        return;
                    }
                    tv_ml.setText(dialog.getEditText().getText().toString()+"ml");
                    total_ml=Float.valueOf(dialog.getEditText().getText().toString());
                    // Divides the new volume by the count currently in the label.
                    average_value = AppUtils.keep2((float)(total_ml/Integer.valueOf(tv_time.getText().toString())));
                    tv_single_ml.setText(getText(R.string.single_add)+average_value+"ml");
                    dialog.dismiss();
                });
                dialog.getCancelView().setOnClickListener(v1 -> dialog.dismiss());
                break;
        }
    }

    /**
     * Spreads number doses across the window in whole-hour steps. Only the hour parts of start and
     * end count: stage = (end − start + 1) / number, using integer division. The first dose is the
     * start time plus antiTime minutes, and each later dose adds stage × i hours. Example: window
     * 08:00 to 20:00, 4 doses, antiTime 5 gives stage 13 / 4 = 3 and times 08:05, 11:05, 14:05,
     * 17:05. Because times are formatted as HH:mm they wrap past midnight. Every entry carries the
     * same ml value.
     */
    private List<AddQuick> preview(int number, float ml, int antiTime) {
        List<AddQuick> arr=null;
        try {
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            int start_time= Integer.parseInt(startEnd.getStartTime().split(":")[0]);
            int end_time= Integer.parseInt(startEnd.getEndTime().split(":")[0]);
            int stage = (end_time - start_time + 1) / number;
            long antiLong = df.parse(startEnd.getStartTime()).getTime() + antiTime*60*1000;
            Date antiDate=new Date(antiLong);
            arr=new ArrayList<>();
            AddQuick addQuick=new AddQuick(df.format(antiDate),""+ml);
            arr.add(addQuick);
            // Parsing the formatted time back gives the first dose as minutes since the format's
            // base day, so later steps add whole hours to it.
            long l = df.parse(df.format(antiDate)).getTime();
            for(int i=1;i<number;i++){
                long jia = stage * i;
                long new_time = l + jia * 60 * 60 * 1000;
                Date date=new Date(new_time);
                AddQuick addQuick1=new AddQuick();
                addQuick1.setTime(df.format(date));
                addQuick1.setMl(ml+"");
                arr.add(addQuick1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        return arr;
    }

    /**
     * Fills numList with the dose counts the window allows, namely the divisors of its length in
     * hours. Seconds are padded with ":00" on the start and ":59" on the end, so the end minute
     * counts in full. Example: 08:00 to 20:00 gives 12 h 0 min 59 s, so hours is 12 and the
     * divisors are 1, 2, 3, 4, 6, 12; with planNum 20 only 1 to 4 remain. For 00:00 to 23:59 the
     * difference is 23 h 59 min 59 s; minutes equals 59, so hours is raised to 24.
     */
    public void getTimeDifference(String time1, String time2) throws ParseException
    {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        if(time1.split(":").length<3){
            time1=time1+":00";
        }
        if(time2.split(":").length<3){
            time2=time2+":59";
        }
        Date date1 = sdf.parse(time1);
        Date date2 = sdf.parse(time2);

        long diff = date2.getTime() - date1.getTime();

        long minutes = (diff/(60 * 1000)) % 60;
        long hours = (diff/(60 * 60 * 1000)) % 24;
        if(minutes==59){
            hours+=1;
        }

        numList.clear();
        for (int i = 1; i <= hours; i++) {
            // A count is kept when it divides the hours evenly, is below 25, and keeps planNum
            // plus the count below 25.
            if (hours % i == 0&&i<25&&planNum+i<25){
                numList.add(i);
            }
        }
    }
    private void presenter() {
        if (presenter == null) {
            presenter = new SimpleRxPresenter(xmpp, this);
        }

        // The subscription is kept in chatSubscriber so onDestroy can dispose it;
        // RxUtil.rxSchedulerHelper sets the delivery threads.
        presenter.addSubscribe(chatSubscriber = RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>() {
                    @Override
                    public void onNext(ChatEvent ce) {
                        // Only the quick-plan result closes the loading dialog, reports success
                        // and closes the screen; other events are skipped.
                        if(fistFlag&&ce.getCmd().equals("cmd.add.remotedp.channel.quickplan.result.")){
                            dismissProgressDialog();
                            fistFlag=false;
                            ToastUtil.show(getString(R.string.add_success));
                            AddQuickActivity.this.finish();
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                })
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops result events from reaching the screen after it is destroyed.
        if (chatSubscriber != null) {
            chatSubscriber.dispose();
            chatSubscriber = null;
        }
        xmpp = null;
        presenter = null;
        if(handler!=null){
            handler=null;
        }
    }

    /**
     * Any loading dialog already showing is dismissed and replaced. The new one cannot be
     * cancelled by the user and is shown only when SystemUtil reports a network connection. msgId
     * is passed to CustomerLoading as given.
     */
    private void showProgressDialog(int msgId) {
        if (customLoading != null && customLoading.isShowing()) {
            customLoading.dismiss();
        }
        customLoading = new CustomerLoading(this, R.style.CustomDialog, msgId);
        customLoading.setCancelable(false);
        if(SystemUtil.isNetworkConnected()){
            customLoading.show();
        }

    }

    /**
     * The reference is cleared only when the dialog was showing; otherwise it is kept.
     */
    private void dismissProgressDialog() {
        if (customLoading != null && customLoading.isShowing()) {
            customLoading.dismiss();
            customLoading = null;
        }
    }
    /**
     * Posted on the activity's handler; the dismiss does nothing if the dialog is already gone.
     */
    private void dismissDelayDialog(int time) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, time);
    }

}
