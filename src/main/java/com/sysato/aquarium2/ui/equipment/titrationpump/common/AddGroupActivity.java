/*
 * Lets the user add a named group with a time window for one channel, or edit an existing one, and
 * sends it to the controller over XMPP. initEventAndData reads the intent extras that choose add
 * or edit mode and prefill the name, period and index. onClick collects the name through a text
 * dialog and the period through a picker, storing both in groupName and groupTime, and the
 * right-hand button turns them into a JSON request. The RxBus subscriber set up in presenter
 * closes the screen when the matching result command arrives, and onDestroy disposes it.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.base.SimpleRxPresenter;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.ui.equipment.titrationpump.dialog.TimePickerDialog2;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddGroupActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Channel name from the "name" extra; it is sent unchanged as the request item's "name".
     */
    private String name;
    private Context mContext;
    /**
     * Chosen by the "isEdit" extra; it decides the title, the prefilled fields, whether the picker
     * is preset, and whether the request's flag is 1 or 0.
     */
    private boolean isEdit;
    private TimePickerDialog2 timeDialog;
    private RxDialogEditSureCancel dialog;
    private String groupName="";
    /**
     * Period written as start and end joined by "~", for example "00:00~23:59"; both the picker
     * preset and the send step split it on "~".
     */
    private String groupTime="";
    /**
     * Falls back to 0 when the intent carries no "groupIndex"; it is sent as "gindex".
     */
    private int groupIndex;
    /**
     * Passed to the presenter and also used directly to send the request, so both share one
     * service instance.
     */
    private XMPPService xmpp = new XMPPService();
    private SimpleRxPresenter presenter;
    private CommonSubscriber<ChatEvent> chatSubscriber;


    @Override
    protected int getLayout() {
        return R.layout.activity_add_group;
    }

    @Override
    protected void initEventAndData() {
        mContext=this;
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        name = getIntent().getStringExtra("name");
        groupIndex = getIntent().getIntExtra("groupIndex", 0);
        if(isEdit){
            tv_title.setText(getString(R.string.edit_group));
            groupName=getIntent().getStringExtra("groupName");
            tv_name.setText(groupName);
            groupTime=getIntent().getStringExtra("groupTime");
            tv_time.setText(groupTime);
        }else{
            // Add mode starts with a full-day window, and groupTime is copied from the label so a
            // send without opening the picker still has a period to split.
            tv_time.setText("00:00~23:59");
            groupTime=tv_time.getText().toString();
            tv_title.setText(getString(R.string.add_group));
        }

        presenter();
    }

    @OnClick({R.id.rl_name, R.id.rl_time, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_name:
                // The dialog is built once and reused; its cancel and confirm listeners are
                // attached again on every open.
                if(dialog==null){
                    dialog=new RxDialogEditSureCancel(this);
                }
                dialog.setTitle(getString(R.string.group_name));
                dialog.show();
                dialog.getCancelView().setOnClickListener(v1 -> dialog.dismiss());
                dialog.setClickListener(view -> {
                    // Whitespace-only input is rejected, but the stored name below is the
                    // untrimmed text.
                    if (TextUtils.isEmpty(dialog.getEditText().getText().toString().trim())) {
                        ToastUtil.show(getResources().getString(R.string.input_empty));
                        return;
                    }
                    tv_name.setText(dialog.getEditText().getText());
                    groupName=dialog.getEditText().getText().toString();
                    dialog.dismiss();
                });
                break;
            case R.id.rl_time:
                if (timeDialog == null) {
                    timeDialog = new TimePickerDialog2(mContext,true);
                }
                // Only edit mode presets the picker to the stored period; in add mode it opens
                // without a preset.
                if(isEdit){
                    String[] split = groupTime.split("~");
                    timeDialog.setPeriod(split[0],split[1]);
                }
                timeDialog.show();
                // The picker's callback updates both the stored period and the label, so they stay
                // in step.
                timeDialog.setUserCurrentItem(currentItem -> {
                    groupTime=currentItem;
                    tv_time.setText(currentItem);
                });
                break;
            case R.id.tv_right:
                // Nothing is sent until a name has been confirmed; in add mode that means the name
                // dialog must be used first.
                if(TextUtils.isEmpty(groupName))return;
                if(TextUtils.isEmpty(groupTime))return;
                // For "08:30~20:00" the request gets st "08:30:00" and et "20:00:00".
                String[] split = groupTime.split("~");
                try {
                    JSONObject object=new JSONObject();
                    object.put("ctrID", AppUtils.getControllerID());
                    JSONArray arry=new JSONArray();
                    JSONObject item=new JSONObject();
                    item.put("name",name);
                    if(isEdit){
                        item.put("flag",1);
                    }else{
                        item.put("flag",0);
                    }
                    item.put("gindex",groupIndex);
                    item.put("gname",groupName);
                    item.put("st",split[0]+":00");
                    item.put("et",split[1]+":00");
                    arry.put(item);
                    // The request carries a "channels" array that holds this single group item.
                    object.put("channels",arry);
                    // The screen stays open after sending; it closes only when the result event
                    // arrives through the subscriber.
                    xmpp.remoteEditGroup(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    private void presenter() {
        if (presenter == null) {
            presenter = new SimpleRxPresenter(xmpp, this);
        }

        // The subscription is kept in chatSubscriber so onDestroy can dispose it;
        // RxUtil.rxSchedulerHelper sets the threads for delivery.
        presenter.addSubscribe(chatSubscriber = RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>() {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        // Only this exact command string closes the screen; every other ChatEvent
                        // is ignored.
                        if(chatEvent.getCmd().equals("cmd.edit.remotedp.channel.plangroup.result.")){
                            AddGroupActivity.this.finish();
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
    }
}
