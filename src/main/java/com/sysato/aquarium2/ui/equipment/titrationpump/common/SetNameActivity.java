/*
 * Lets the user enter a new nickname for a titration pump or one of its channels, sends it over
 * the XMPP service and waits on the RxBus for the matching result before closing. The intent
 * extras decide the title and which of three requests the save button sends. A device_name extra
 * picks the pump nickname call; otherwise type 0, 1 or 2 picks the pump channel call, and any
 * other type sends a JSON remote channel request. The save button stays disabled while the field
 * is empty, and a bus subscription set up in initEventAndData and disposed in onDestroy finishes
 * the screen on the first recognised reply.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.common;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.base.SimpleRxPresenter;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.f4pro.F4ProGroupName;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.ClearEditTextView;
import com.sysato.aquarium2.widget.CommonSubscriber;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetNameActivity extends SimpleActivity implements TextWatcher, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    private ClearEditTextView et_name;
    /**
     * Set true at start and cleared by the first recognised result command, so later replies on
     * the bus cannot finish the screen or overwrite the channel name a second time.
     */
    private boolean fistFlag;
    private SimpleRxPresenter presenter;
    private CommonSubscriber<ChatEvent> chatSubscriber;
    private int type;
    private boolean f4pro;
    private String device_name;
    /**
     * Index into the application's channel name list; it also numbers the default title, where
     * index 2 shows as channel 3.
     */
    private int f4Index;

    @Override
    protected int getLayout() {
        return R.layout.activity_set_name;
    }

    /**
     * Shared by the presenter and onClick; onDestroy sets it to null once the subscription is
     * disposed.
     */
    private XMPPService xmpp = new XMPPService();

    @Override
    protected void initEventAndData() {
        f4Index = getIntent().getIntExtra("f4Index", 0);
        type = getIntent().getIntExtra("type", 0);
        f4pro = getIntent().getBooleanExtra("f4pro", false);
        device_name = getIntent().getStringExtra("device_name");
        String f4Name = getIntent().getStringExtra("f4Name");

        et_name = (ClearEditTextView) findViewById(R.id.et_name);
        fistFlag = true;

        // Prefills the current name and puts the cursor after its last character.
        if (f4Name!=null) {
            et_name.setText(f4Name);
            et_name.setSelection(f4Name.length());
        }

        if(f4pro) {
            if (device_name!=null) {
                ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("device_name"));
            }else{
                ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.channel) + (f4Index + 1));
            }

        }else{
            ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.name));
        }
        // The save button starts gray with no listener; onTextChanged enables it once the field
        // holds at least one character.
        tv_right.setTextColor(getResources().getColor(R.color.upgrade_gray));
        tv_right.setOnClickListener(null);
        et_name.addTextChangedListener(this);

        // Subscribes only after the field and flags are set up, since onNext reads et_name and
        // f4Index.
        presenter();

    }

    private void presenter() {
        if (presenter==null){
            presenter = new SimpleRxPresenter(xmpp,this);
        }

        // Every ChatEvent posted to the default RxBus arrives here on the schedulers RxUtil
        // applies; the subscriber is kept so onDestroy can dispose it.
        presenter.addSubscribe(chatSubscriber = RxBus.getDefault()
                .toFlowable(ChatEvent.class)
                .compose(RxUtil.<ChatEvent>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>() {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        // Only the first matching result is handled. The flag is cleared once a
                        // known result command arrives, so unrelated events are skipped.
                        if (fistFlag) {
                            // Pump nickname reply: hands the typed name back to the caller as the
                            // nickname extra with RESULT_OK.
                            if (chatEvent.getCmd().equals("cmd.set.titration-pump.nickname.result.")) {
                                fistFlag = false;
                                Intent intent = new Intent();
                                intent.putExtra("nickname", et_name.getText().toString());
                                setResult(RESULT_OK, intent);
                                ToastUtil.show(getString(R.string.success));
                                finish();
                            } else if (chatEvent.getCmd().equals("cmd.set.remotedp.channel.nick.result.")) {
                                fistFlag = false;
                                MyApplication.getInstance().getChannelName().get(f4Index).setGroupName(et_name.getText().toString());
                                ToastUtil.show(getString(R.string.success));
                                finish();
                            }else if (chatEvent.getCmd().equals("cmd.set.titration-pump.channel-nickname.result.")) {
                                fistFlag = false;
                                MyApplication.getInstance().getChannelName().get(f4Index).setGroupName(et_name.getText().toString());
                                ToastUtil.show(getString(R.string.success));
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Enables the save button for any non-empty text and detaches it again when the field is
        // cleared, so onClick is reached only while text is present.
        if (s.length()>0){
            tv_right.setTextColor(getResources().getColor(R.color.emphasize_function));
            tv_right.setOnClickListener(SetNameActivity.this);
        }else {
            tv_right.setTextColor(getResources().getColor(R.color.upgrade_gray));
            tv_right.setOnClickListener(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_right) {
            // Without a network connection nothing is sent and only a toast is shown.
            if (SystemUtil.isNetworkConnected()) {
                // Stops an empty name from being sent even though the button is normally detached
                // for empty text.
                if (TextUtils.isEmpty(et_name.getText())) {
                    ToastUtil.show(getString(R.string.input_empty));
                    return;
                }
                // A device_name extra means the pump itself is renamed, passing the name extra and
                // the typed text.
                if (device_name!=null) {
                    xmpp.setTratitionPumpNickName(getIntent().getStringExtra("name"), et_name.getText().toString());
                }else{
                    // Types other than 0, 1 and 2 send a body such as {"ctrID":...,
                    // "channels":[{"name":channel_name,"nick":text}]} with a single channel entry.
                    if (type != 1&&type!=2&&type!=0) {
                        JSONObject object = new JSONObject();
                        JSONArray array = new JSONArray();
                        try {
                            object.put("ctrID", AppUtils.getControllerID());

                            JSONObject object1 = new JSONObject();
                            object1.put("name", getIntent().getStringExtra("channel_name"));
                            object1.put("nick", et_name.getText().toString());
                            array.put(object1);


                            object.put("channels", array);
                            xmpp.remoteChannelNick(object.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Types 0, 1 and 2 use the titration pump channel nickname call with the
                        // channel_name extra.
                        xmpp.setTrtaionPumpChannelNickName(getIntent().getStringExtra("channel_name"), et_name.getText().toString());
                    }
                }
            } else {
                ToastUtil.show(getString(R.string.network_is_not_available));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops further bus events from reaching onNext after the screen is gone.
        if (chatSubscriber != null) {
            chatSubscriber.dispose();
            chatSubscriber = null;
        }
        xmpp = null;
        presenter = null;
    }
}
