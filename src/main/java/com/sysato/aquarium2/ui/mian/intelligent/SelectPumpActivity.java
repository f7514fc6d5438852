/*
 * Lists the channels of a socket or pump device picked earlier and lets the user open one of them
 * in PumpActivity. The device arrives as an AddActionModel in the "type" extra. getData subscribes
 * to ChatEvent replies on RxBus and then sends one XMPP query chosen by the device type. Each
 * matching reply is parsed into pumpModels, which backs the adapter. A RESULT_OK from PumpActivity
 * closes this screen too, and onDestroy disposes the subscription.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.base.SimpleRxPresenter;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.intelligent.ActionModel;
import com.sysato.aquarium2.model.intelligent.AddActionModel;
import com.sysato.aquarium2.model.intelligent.SelectPumpModel;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.ui.mian.adapter.SelectPumpAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能-选择泵
 */
public class SelectPumpActivity extends SimpleActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private SelectPumpAdapter mAdapter;
    /**
     * Shared with the adapter through setNewData, so a list position indexes it directly. Entries
     * are only appended and never cleared, so a repeated reply adds duplicate rows.
     */
    private List<SelectPumpModel> pumpModels;
    /**
     * Sends the channel queries. Replies come back asynchronously as ChatEvents rather than as
     * return values.
     */
    private XMPPService xmpp = new XMPPService();
    private AddActionModel actionModel;
    private CommonSubscriber<ChatEvent> chatSubscriber;
    /**
     * Set by getData: 2 for a socket, 3 for a pump. It stays 0 when no request was made or the
     * device type matches neither. It is forwarded to PumpActivity.
     */
    int type;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_pump;
    }

    @Override
    protected void initEventAndData() {
        // Despite its key, the "type" extra carries the whole selected device model.
        actionModel = (AddActionModel) getIntent().getSerializableExtra("type");
        pumpModels = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and is filled when a reply arrives.
        recyclerView.setAdapter(mAdapter = new SelectPumpAdapter(R.layout.item_select_pump, null));
        mAdapter.setOnItemChildClickListener(this);

        // Without a device model no query is sent, so the list stays empty.
        if (actionModel != null) {
            getData();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Request code 1 is matched in onActivityResult. The channel, type code and device model
        // are passed on unchanged.
        startActivityForResult(new Intent(mContext, PumpActivity.class)
                .putExtra("nick", pumpModels.get(position))
                .putExtra("type", type)
                .putExtra("model", actionModel), 1);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Replies arrive as ChatEvents on RxBus and are handled by this subscriber, set up before
        // the request is sent.
        new SimpleRxPresenter(xmpp, this).addSubscribe(chatSubscriber = RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>() {
                    @Override
                    public void onNext(ChatEvent message) {
                        // Only these three reply commands are handled; any other ChatEvent on the
                        // bus is ignored.
                        switch (message.getCmd()) {
                            // Unlike the two cases below, this reply is parsed without checking
                            // "state" and reads the nickname from the "nick" key.
                            case "cmd.search.remotedp.channel.list.result.":
                                try {
                                    JSONObject jsonObject = new JSONObject(message.getResultMsg());
                                    JSONArray channels = jsonObject.getJSONObject("detail").getJSONArray("channels");
                                    for (int i = 0; i < channels.length(); i++) {
                                        JSONObject object = channels.getJSONObject(i);
                                        SelectPumpModel model = new SelectPumpModel();
                                        model.setId(object.getInt("id"));
                                        model.setName(object.getString("name"));
                                        model.setNickname(object.getString("nick"));
                                        pumpModels.add(model);
                                    }
                                    // Rows added before a JSONException stay in pumpModels, but
                                    // setNewData is then skipped for that reply.
                                    mAdapter.setNewData(pumpModels);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "cmd.search.titration-pump.channel.self.result."://search 滴定泵通道
                                try {
                                    JSONObject jsonObject = new JSONObject(message.getResultMsg());
                                    // Only a reply with state "0" is used. Any other state leaves
                                    // the list unchanged.
                                    if (jsonObject.getString("state").equals("0")) {
                                        JSONArray titrationPumpChannels = jsonObject.getJSONObject("detail").getJSONArray("titrationPumpChannels");
                                        for (int i = 0; i < titrationPumpChannels.length(); i++) {
                                            JSONObject object = titrationPumpChannels.getJSONObject(i);
                                            SelectPumpModel model = new SelectPumpModel();
                                            model.setId(object.getInt("id"));
                                            model.setName(object.getString("name"));
                                            model.setNickname(object.getString("nickname"));
                                            pumpModels.add(model);
                                        }
                                        mAdapter.setNewData(pumpModels);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "cmd.search.mutil-switch.channel.self.result."://search 多控开关
                                try {
                                    JSONObject jsonObject = new JSONObject(message.getResultMsg());
                                    if (jsonObject.getString("state").equals("0")) {
                                        JSONArray array = jsonObject.getJSONObject("detail").getJSONArray("channels");
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject object = array.getJSONObject(i);
                                            SelectPumpModel model = new SelectPumpModel();
                                            model.setId(object.getInt("id"));
                                            model.setName(object.getString("name"));
                                            model.setNickname(object.getString("nickname"));
                                            pumpModels.add(model);
                                        }
                                        mAdapter.setNewData(pumpModels);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
        // The device type chooses both the title and which query is sent; sockets use the
        // multi-switch query.
        if (actionModel.getDtype() == ActionModel.SOCKET.type) {
            type = 2;//socket
            tv_title.setText(getString(R.string.intell_socket));
            xmpp.mutilSwitchChannel(actionModel.getName(), "", AppUtils.changeBase("00000000000000000001", 2), 0);
        } else if (actionModel.getDtype() == ActionModel.PUMP.type) {
            type = 3;//pump
            tv_title.setText(actionModel.getNick());
            // Pump names are split on dots. When the fourth segment is 7, 8, 9 or 10 the remote
            // channel list is queried. For example, "a.b.c.8" takes this path and "a.b.c.3" does
            // not.
            if (actionModel.getName().split("\\.").length > 3) {
                if (actionModel.getName().split("\\.")[3].equals("7") ||
                        actionModel.getName().split("\\.")[3].equals("8") ||
                        actionModel.getName().split("\\.")[3].equals("9") ||
                        actionModel.getName().split("\\.")[3].equals("10")) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("ctrID", AppUtils.getControllerID());
                        // The unit name is the part before the first hyphen when there is one. For
                        // example, "a.b.c.7-2" sends "a.b.c.7".
                        jsonObject.put("unitName", actionModel.getName().split("-").length > 1 ? actionModel.getName().split("-")[0] : actionModel.getName());
                        jsonObject.put("chanName", null);
                        jsonObject.put("parmKey", 0);
                        jsonObject.put("resKey", 0);
                        xmpp.remoteChannelList(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Pumps with other fourth segments, and names with three or fewer segments
                    // below, use the titration-pump query with the same arguments as the socket
                    // query.
                    xmpp.titrationPumpChannel(actionModel.getName(), "", AppUtils.changeBase("00000000000000000001", 2), 0);
                }
            } else {
                xmpp.titrationPumpChannel(actionModel.getName(), "", AppUtils.changeBase("00000000000000000001", 2), 0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from PumpActivity closes this screen; cancelling returns here with the
        // list intact.
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops replies from reaching the adapter after the screen is gone. Nulling
        // guards against disposing twice.
        if (chatSubscriber != null) {
            chatSubscriber.dispose();
            chatSubscriber = null;
        }
    }
}
