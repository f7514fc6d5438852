/*
 * Shows the automations linked to one parameter of the current controller. initEventAndData sets
 * the title and list layout, creates the Gson instance, then calls initData. initData builds a
 * JSON request from the controller ID and three intent extras and sends it through
 * XMPPService.linkList. It then listens on RxBus for ChatEvents. A
 * "cmd.search.link.auto.list.result." event is parsed into AssociatedIntellBaen items and shown
 * through a new adapter. The subscription stays alive until onDestroy disposes it.
 */
package com.sysato.aquarium2.ui.equipment.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.base.SimpleRxPresenter;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.AssociatedIntellBaen;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.ui.equipment.adapter.AssociatedIntelligenceAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssociatedIntelligenceActivity extends SimpleActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.line_list)
    LinearLayout line_list;
    @BindView(R.id.tv_turn)
    TextView tv_turn;

    /**
     * Sends the link-list request and is also passed to the SimpleRxPresenter that registers the
     * event subscription.
     */
    private XMPPService xmpp = new XMPPService();
    private Gson gson;
    /**
     * Replaced on every matching result event. It is null or empty when the reply has no autos.
     */
    private List<AssociatedIntellBaen> list;
    /**
     * Kept so onDestroy can dispose the RxBus subscription.
     */
    private CommonSubscriber<ChatEvent> chatSubscriber;

    @Override
    protected int getLayout() {
        return R.layout.activity_associated_intelligence;
    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.alarm_ass_auto));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Must exist before initData, because the event handler uses it to parse each result.
        gson = new Gson();
        initData();
    }

    private void initData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ctrID", AppUtils.getControllerID());
            // The "type" extra becomes parmKey and "unit_type" becomes type, and both default to 0
            // when missing. With org.json, putting a null "name" removes that key from the
            // request.
            jsonObject.put("parmKey", getIntent().getIntExtra("type", 0));
            jsonObject.put("name", getIntent().getStringExtra("name"));
            jsonObject.put("type", getIntent().getIntExtra("unit_type", 0));
            xmpp.linkList(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SimpleRxPresenter simpleRxPresenter = new SimpleRxPresenter(xmpp, this);
        simpleRxPresenter.addSubscribe(chatSubscriber = RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.<ChatEvent>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>() {
                    @Override
                    public void onNext(ChatEvent s) {
                        // Only the link-list result command is handled. Every other ChatEvent on
                        // the bus is ignored.
                        switch (s.getCmd()) {
                            case "cmd.search.link.auto.list.result.":
                                try {
                                    JSONObject jsonObject = new JSONObject(s.getResultMsg());
                                    // Expects a reply shaped like {"detail":{"autos":[...]}}. A
                                    // missing key throws JSONException, which the catch below
                                    // logs, so the adapter is not replaced.
                                    JSONArray jsonArray = jsonObject.getJSONObject("detail").getJSONArray("autos");
                                    list = gson.fromJson(jsonArray.toString(),
                                            new TypeToken<List<AssociatedIntellBaen>>() {}.getType());
                                    // On an empty or null result the list container is hidden and
                                    // tv_turn shows the no-automation message. An adapter is still
                                    // set with that list.
                                    if (list == null || list.size() == 0) {
                                        line_list.setVisibility(View.GONE);
                                        tv_turn.setText(getString(R.string.alarm_no_ass_auto));
                                    }
                                    AssociatedIntelligenceAdapter associatedIntelligenceAdapter = new AssociatedIntelligenceAdapter(R.layout.item_choose_intelligence,list);
                                    recyclerView.setAdapter(associatedIntelligenceAdapter);

                                } catch (Exception e) {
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set to null after disposing, so a later call skips disposal.
        if (chatSubscriber != null) {
            chatSubscriber.dispose();
            chatSubscriber = null;
        }
    }
}
