/*
 * Asks the current controller, over XMPP, to search its local network for devices of the model in
 * the "model" extra, and lists what it finds. initEventAndData sends the searchLan request and
 * then subscribes to ChatEvent on RxBus. A "cmd.search.remotedp.lan.result." reply rebuilds list,
 * fills the adapter and shows the SSID. It also switches between the result list and the
 * line_plugged hint. A row whose isIdle is 1 shows a warning dialog. Any other row opens
 * AddingDeviceActivity, whose RESULT_OK is passed back up before this screen closes. The
 * subscription is disposed in onDestroy.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.base.SimpleRxPresenter;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.SupportDeviceBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.manage.SearchLanBean;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSure;
import com.sysato.aquarium2.ui.mian.manage.adapter.SearchLanDeviceAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchDeviceActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * These views are not bound by annotation; they stay null until the findViewById calls in
     * initEventAndData.
     */
    TextView tv_wifi_ssid;
    TextView tv_search;
    LinearLayout line_plugged;
    TextView tv_to_qijian;
    private SearchLanDeviceAdapter mAdapter;
    private SupportDeviceBean.DetailBean.DevicesBean devicesBean;
    private XMPPService xmpp;
    /**
     * Null until the first successful reply and replaced by a new list on each reply. Row
     * positions index into it because the same list is given to the adapter.
     */
    private List<SearchLanBean> list;
    private SimpleRxPresenter presenter;
    private Disposable chatDisposable;
    private RxDialogSure mDialog;
    RecyclerView recyclerView;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_device;
    }


    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.search_device));
        tv_wifi_ssid = findViewById(R.id.tv_wifi_ssid);
        tv_search = findViewById(R.id.tv_search);
        recyclerView = findViewById(R.id.recyclerView);
        line_plugged = findViewById(R.id.line_plugged);
        tv_to_qijian = findViewById(R.id.tv_to_qijian);
        tv_to_qijian.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_to_qijian.getPaint().setAntiAlias(true);
        devicesBean = (SupportDeviceBean.DetailBean.DevicesBean) getIntent().getSerializableExtra("model");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows appear only through setNewData when a reply
        // arrives.
        mAdapter = new SearchLanDeviceAdapter(R.layout.item_search_lan_device, null);
        recyclerView.setAdapter(mAdapter);
        xmpp = new XMPPService();
        // The presenter holds the RxBus subscription added in presenter().
        if (presenter == null)
            presenter = new SimpleRxPresenter(xmpp, this);
        // Without a "model" extra no search is sent and no reply listener is added, so the screen
        // keeps its initial views.
        if (devicesBean != null) {
            JSONObject object = null;
            try {
                // Ask the controller to search the LAN for devices of this model
                object = new JSONObject();
                object.put("ctrID", AppUtils.getControllerID());
                object.put("deviceType", devicesBean.getDeviceType());
                object.put("mid", devicesBean.getMid());
                object.put("modelID", devicesBean.getModelID());
                xmpp.searchLan(object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            presenter();
        }
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks before any reply are ignored because list is still null.
                if (list != null)
                    if (list.get(position).getIsIdle() == 1) {
                        if (mDialog == null) {
                            mDialog = new RxDialogSure(SearchDeviceActivity.this);
                        }
                        mDialog.setContent(getString(R.string.contrl_again));
                        mDialog.show();
                        mDialog.setSureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialog.dismiss();
                            }
                        });

                    } else {
                        // The "result" extra is the device name, a newline and the model, e.g.
                        // "Pump01" and "M2" give "Pump01\nM2". Request code 17 is not checked in
                        // onActivityResult.
                        startActivityForResult(new Intent(SearchDeviceActivity.this, AddingDeviceActivity.class)
                                .putExtra("result",list.get(position).getName()+"\n"+devicesBean.getModel()), 17);
                    }
            }
        });
    }


    private void presenter() {
        // The disposable is kept in a field as well as in the presenter so onDestroy can dispose
        // it.
        presenter.addSubscribe(chatDisposable = RxBus.getDefault()
                .toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>() {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        switch (chatEvent.getCmd()) {
                            case "cmd.search.remotedp.lan.result.":
                                try {
                                    JSONObject object = new JSONObject(chatEvent.getResultMsg());
                                    int state = object.getInt("state");
                                    // A non-zero state is ignored and leaves the previous list and
                                    // views unchanged.
                                    if (state != 0) return;
                                    JSONObject details = object.getJSONObject("detail");
                                    // A fresh list per reply means each reply replaces the earlier
                                    // results instead of adding to them.
                                    list = new ArrayList<>();
                                    if (details.has("ssid"))
                                        tv_wifi_ssid.setText(details.getString("ssid"));
                                    JSONArray jsonArray = details.getJSONArray("arrs");
                                    // An empty "arrs" hides both the searching text and the list,
                                    // and shows the line_plugged hint instead.
                                    if (jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject o = jsonArray.getJSONObject(i);
                                            SearchLanBean searchLanBean = new SearchLanBean();
                                            // Every row gets the same nickname, the model's show
                                            // name, beside the device name from the reply.
                                            searchLanBean.setNickName(devicesBean.getShowName());
                                            searchLanBean.setName(o.getString("name"));
                                            searchLanBean.setIsIdle(o.getInt("isIdle"));
                                            list.add(searchLanBean);
                                        }
                                        mAdapter.setNewData(list);
                                        tv_search.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        line_plugged.setVisibility(View.GONE);
                                    } else {
                                        tv_search.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.GONE);
                                        line_plugged.setVisibility(View.VISIBLE);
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
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request finishing with RESULT_OK is passed up to this screen's caller and closes it.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops RxBus from delivering further ChatEvents to this finished screen.
        if (chatDisposable != null) {
            chatDisposable.dispose();
        }
    }
}
