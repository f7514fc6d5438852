/*
 * Shows an expandable list of the controller's added units, plus the controller itself, as filter
 * targets. Tapping a unit or one of its channels sends the unit name and type, and the channel
 * name for a channel, back as activity result 1, then closes the activity. initData sends the XMPP
 * queries, and every reply arrives on the RxBus as a ChatEvent that is sorted by its cmd string.
 * Device-list pages build up in allList until the reported total is reached; only then is the
 * adapter built. Channels are fetched lazily the first time a group is expanded. Their replies are
 * stored in subList at groupIndex, and childMap marks that group as loaded. The subscription is
 * disposed in onDestroyView.
 */
package com.sysato.aquarium2.ui.equipment.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.SimpleFragment;
import com.sysato.aquarium2.base.SimpleRxPresenter;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.AddedDeivceModel;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.model.bean.NewAlarmSensorBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.intelligent.IntelligentHomeModel;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.ui.equipment.adapter.NewAlarmFilterAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.sysato.aquarium2.widget.CustomerLoading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceOrChannelFragment extends SimpleFragment {

    @BindView(R.id.elv)
    ExpandableListView elv;
    private XMPPService xmpp = new XMPPService();
    /**
     * The group rows. After loading finishes it holds totalCount devices followed by at most one
     * controller entry with deviceType 0.
     */
    private ArrayList<AddedDeivceModel.DetailBean.UnitsBean> allList = new ArrayList<>();
    /**
     * Child rows per group, indexed in step with allList. Every slot starts as an empty list and
     * is replaced when its channel reply arrives.
     */
    private List<List<NewAlarmSensorBean>> subList = new ArrayList<>();
    private NewAlarmFilterAdapter mFilterAdatper;
    private Gson gson;
    /**
     * The group expanded most recently. Each channel reply is stored at this index, so a reply
     * lands under whichever group was expanded last.
     */
    private int groupIndex;
    /**
     * Group index mapped to whether its channels have been loaded. A false entry triggers a query
     * on expand.
     */
    private Map<Integer, Boolean> childMap = new HashMap<>();
    List<NewAlarmSensorBean> switchList = new ArrayList<>();
    public CustomerLoading customLoading;
    Handler handler = new Handler();
    private CommonSubscriber<ChatEvent> chatSubscriber;
    @Override
    protected void initEventAndData() {
        gson = new Gson();
        initData();
    }

    private void initData() {


        View view = LayoutInflater.from(mActivity).inflate(R.layout.include_filter_device, null);
        elv.addHeaderView(view);


        // Asks for the added-device list. The reply is handled in the
        // "cmd.search.added.device.list.result." case.
        xmpp.QueryAddedEquiment2(0, AppUtils.getControllerID(), AppUtils.changeBase("01111", 2), 0);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ctrID", AppUtils.getControllerID());
            // Asks for the linkage list for this controller. The reply is handled in the
            // "cmd.search.link.auto.list.result." case.
            xmpp.linkList(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SimpleRxPresenter simpleRxPresenter = new SimpleRxPresenter(xmpp, mActivity);

        // The subscriber is kept in chatSubscriber so that onDestroyView can dispose it. All of
        // this fragment's state is changed from onNext.
        simpleRxPresenter.addSubscribe(chatSubscriber = RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.<ChatEvent>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>() {
                    @Override
                    public void onNext(final ChatEvent chatEvent) {
            String cmd = chatEvent.getCmd();
            switch (cmd) {
                case "cmd.search.link.auto.list.result.":
                    try {
                        JSONObject jsonObject1 = new JSONObject(chatEvent.getResultMsg());
                        // Only state 0 is processed. The autos are sorted by type, largest first
                        // (types 3, 1, 2 become 3, 2, 1), and stored on the application object for
                        // other screens to use.
                        if (jsonObject1.getInt("state") == 0) {
                            JSONArray autos = jsonObject1.getJSONObject("detail").getJSONArray("autos");
                            List<IntelligentHomeModel> intelligentHomeModels = gson.fromJson(autos.toString(),
                                    new TypeToken<List<IntelligentHomeModel>>() {
                                    }.getType());
                            if (intelligentHomeModels != null)
                                Collections.sort(intelligentHomeModels, (lhs, rhs) -> {

                                    // 根据Type降序排列
                                    if (lhs.getType() -rhs.getType() > 0) {
                                        return -1;
                                    }
                                    if (lhs.getType() - rhs.getType() < 0) {
                                        return 1;
                                    }
                                    return 0;

                                });
                            MyApplication.getInstance().setHomeModels(intelligentHomeModels);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "cmd.search.added.device.list.result.":
                    try {
                        JSONObject jsonObject1 = new JSONObject(chatEvent.getResultMsg());

                        JSONArray units = jsonObject1.getJSONObject("detail").getJSONArray("units");

                        int totalCount = jsonObject1.getJSONObject("detail").getInt("totalCount");
                        // Once allList has reached totalCount, later pages are ignored. This
                        // includes repeats after the controller entry is appended, because the
                        // size is then totalCount + 1.
                        if (allList.size() >= totalCount) {
                            return;
                        }
                        // getString and getInt throw if a key is missing. The catch below then
                        // drops the rest of the page, and units already added stay in allList.
                        for (int i = 0; i < units.length(); i++) {
                            AddedDeivceModel.DetailBean.UnitsBean unitsBean = new AddedDeivceModel.DetailBean.UnitsBean();
                            unitsBean.setName(units.getJSONObject(i).getString("name"));
                            unitsBean.setChannelCount(units.getJSONObject(i).getInt("channelCount"));
                            unitsBean.setDeviceType(units.getJSONObject(i).getInt("deviceType"));
                            unitsBean.setIndvParm(units.getJSONObject(i).getString("indvParm"));
                            unitsBean.setNickname(units.getJSONObject(i).getString("nickname"));
                            unitsBean.setSwitchState(units.getJSONObject(i).getInt("switchState"));
                            unitsBean.setRtState(units.getJSONObject(i).getInt("rtState"));
                            allList.add(unitsBean);
                        }
                        // The list is built only when the count matches exactly. For example, with
                        // totalCount 25, pages of 10, 10 and 5 build it after the third page.
                        if (allList.size() == totalCount) {
                            // Appends the first monitor whose id matches the current controller,
                            // as a group with deviceType 0. It is given no channel count or
                            // states.
                            for (int i = 0; i < MyApplication.getMonitorInfoBeanList().size(); i++) {
                                if (MyApplication.getMonitorInfoBeanList().get(i).getMoitorId().equals(AppUtils.getControllerID())) {
                                    AddedDeivceModel.DetailBean.UnitsBean unitsBean = new AddedDeivceModel.DetailBean.UnitsBean();
                                    MonitorInfoBean monitorInfoBean = MyApplication.getMonitorInfoBeanList().get(i);
                                    unitsBean.setName(monitorInfoBean.getMoitorId());
                                    unitsBean.setNickname(monitorInfoBean.getName());
                                    unitsBean.setDeviceType(0);
                                    allList.add(unitsBean);
                                    break;

                                }
                            }
                            List<AddedDeivceModel.DetailBean.UnitsBean> tempList = new ArrayList<>();
                            for (int i = 0; i < allList.size(); i++) {
                                tempList.add(allList.get(i));
                            }
                            allList.clear();
                            allList.addAll(tempList);

                            // The adapter is given the same allList instance, so group positions
                            // match the indexes used by the click handlers.
                            mFilterAdatper = new NewAlarmFilterAdapter(mActivity, allList);
                            elv.setAdapter(mFilterAdatper);
                            // Returning true consumes the tap, so the list does not expand the
                            // group itself. Expansion is driven only by the adapter's group item
                            // listener below.
                            elv.setOnGroupClickListener((parent, v, groupPosition, id) -> {
                                Intent intent = new Intent();
                                intent.putExtra("isAll", false);
                                intent.putExtra("unitName", allList.get(groupPosition).getName());
                                intent.putExtra("unitType", allList.get(groupPosition).getDeviceType());
                                mActivity.setResult(1, intent);
                                mActivity.finish();
                                return true;
                            });
                            // The channel name comes from subList, so a child can only be tapped
                            // after that group's reply has filled its slot.
                            elv.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
                                Intent intent = new Intent();
                                intent.putExtra("isAll", false);
                                intent.putExtra("unitName", allList.get(groupPosition).getName());
                                intent.putExtra("chanName", subList.get(groupPosition).get(childPosition).getName());
                                intent.putExtra("unitType", allList.get(groupPosition).getDeviceType());
                                mActivity.setResult(1, intent);
                                mActivity.finish();
                                return false;
                            });
                            // Creates one empty child slot and one not-loaded flag per group. This
                            // keeps subList.set(groupIndex, ...) within range for every group,
                            // including the controller.
                            for (int i = 0; i < allList.size(); i++) {
                                List<NewAlarmSensorBean> byChildList = new ArrayList<>();
                                subList.add(byChildList);
                                childMap.put(i, false);
                            }
                            // Toggles the group. On the first expansion of a group, it shows the
                            // loading dialog and schedules a dismissal after 3000 ms in case no
                            // reply comes. It then sends a query chosen by deviceType: 1 calls
                            // titrationPumpChannel, 2 calls mutilSwitchChannel, and 5 calls
                            // QuerySensor. Any other type, including the controller's 0, sends
                            // nothing and is left unloaded.
                            mFilterAdatper.setGroupItemListener(position -> {
                                if (elv.isGroupExpanded(position)) {
                                    elv.collapseGroup(position);
                                } else {
                                    groupIndex = position;
                                    elv.expandGroup(position);
                                    // Scanning the entries for the matching key is the same as
                                    // looking up childMap.get(groupIndex).
                                    for (Map.Entry<Integer, Boolean> entry : childMap.entrySet()) {
                                        if (entry.getKey() == groupIndex) {
                                            if (!entry.getValue()) {
                                                showProgressDialog();
                                                dismissDelayDialog(3000);
                                                if (allList.get(position).getDeviceType() == 1) {
                                                    xmpp.titrationPumpChannel(allList.get(position).getName(), "", 0, 0);
                                                } else if (allList.get(position).getDeviceType() == 2) {
                                                    xmpp.mutilSwitchChannel(allList.get(position).getName(), "", 0, 0);
                                                } else if (allList.get(position).getDeviceType() == 5) {
                                                    xmpp.QuerySensor(allList.get(position).getName(), "", 1, 0);
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;

                case "cmd.search.sensor.self.result.":

                    try {
                        // The dialog is dismissed before parsing, so it closes even if the reply
                        // is malformed or has a nonzero state.
                        dismissProgressDialog();
                        JSONObject jsonObject2 = new JSONObject(chatEvent.getResultMsg());
                        String state = jsonObject2.getString("state");
                        // The sensors are stored under groupIndex, and the whole subList is handed
                        // to the adapter again. The group is marked as loaded so later expansions
                        // skip the query. A nonzero state leaves the flag false, so the next
                        // expansion asks again.
                        if (state.equals("0")) {
                            JSONArray sensors = jsonObject2.getJSONObject("detail").getJSONArray("sensors");
                            List<NewAlarmSensorBean> newAlarmSensorBeans = gson.fromJson(sensors.toString(), new TypeToken<List<NewAlarmSensorBean>>() {
                            }.getType());

                            subList.set(groupIndex, newAlarmSensorBeans);
                            mFilterAdatper.addSubList(subList);
                            mFilterAdatper.notifyDataSetChanged();
                            for (Map.Entry<Integer, Boolean> entry : childMap.entrySet()) {
                                if (entry.getKey() == groupIndex) {
                                    childMap.put(groupIndex, true);
                                }
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;
                case "cmd.search.mutil-switch.channel.self.result.":

                    try {
                        dismissProgressDialog();
                        JSONObject jsonObject2 = new JSONObject(chatEvent.getResultMsg());
                        String state = jsonObject2.getString("state");
                        if (state.equals("0")) {
                            JSONArray channels = jsonObject2.getJSONObject("detail").getJSONArray("channels");
                            List<NewAlarmSensorBean> newAlarmSensorBeans = gson.fromJson(channels.toString(), new TypeToken<List<NewAlarmSensorBean>>() {
                            }.getType());
                            // The channels are copied into a new list before being stored, so each
                            // group's slot holds its own list instance.
                            switchList = new ArrayList<>();
                            switchList.addAll(newAlarmSensorBeans);
                            subList.set(groupIndex, switchList);
                            mFilterAdatper.addSubList(subList);
                            mFilterAdatper.notifyDataSetChanged();
                            for (Map.Entry<Integer, Boolean> entry : childMap.entrySet()) {
                                if (entry.getKey() == groupIndex) {
                                    childMap.put(groupIndex, true);
                                }
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;
                case "cmd.search.titration-pump.channel.self.result.":
                    try {
                        dismissProgressDialog();
                        JSONObject jsonObject2 = new JSONObject(chatEvent.getResultMsg());
                        String state = jsonObject2.getString("state");
                        if (state.equals("0")) {
                            // Titration pump channels are handled in the same way as sensors, read
                            // from the titrationPumpChannels array.
                            JSONArray titrationPumpChannels = jsonObject2.getJSONObject("detail").getJSONArray("titrationPumpChannels");
                            List<NewAlarmSensorBean> newAlarmSensorBeans = gson.fromJson(titrationPumpChannels.toString(), new TypeToken<List<NewAlarmSensorBean>>() {
                            }.getType());
                            subList.set(groupIndex, newAlarmSensorBeans);
                            mFilterAdatper.addSubList(subList);
                            mFilterAdatper.notifyDataSetChanged();
                            for (Map.Entry<Integer, Boolean> entry : childMap.entrySet()) {
                                if (entry.getKey() == groupIndex) {
                                    childMap.put(groupIndex, true);
                                }
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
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
    /**
     * Closes any dialog that is still showing before making a new one. The new dialog is always
     * assigned, but it is shown only when the network is connected.
     */
    private void showProgressDialog() {
        if(customLoading!=null&&customLoading.isShowing()){
            customLoading.dismiss();
        }
        customLoading = new CustomerLoading(mActivity, R.style.CustomDialog, 0);
        customLoading.setCancelable(false);
        if(SystemUtil.isNetworkConnected()){
            customLoading.show();
        }
    }
    /**
     * The reference is cleared only when the dialog was showing. A dialog that was created but
     * never shown stays assigned.
     */
    private void dismissProgressDialog() {
        if (customLoading != null && customLoading.isShowing()) {
            customLoading.dismiss();
            customLoading=null;
        }
    }
    /**
     * Posts a dismissal after the given number of milliseconds. If a reply has already closed the
     * dialog, the check in dismissProgressDialog makes this do nothing.
     */
    public void dismissDelayDialog(int time) {
        handler.postDelayed(() -> {
            dismissProgressDialog();
        }, time);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_or_channel;
    }

    /**
     * Disposing stops later ChatEvents from touching elv, the adapter or mActivity after the view
     * is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (chatSubscriber != null) {
            chatSubscriber.dispose();
            chatSubscriber = null;
        }
    }

}
