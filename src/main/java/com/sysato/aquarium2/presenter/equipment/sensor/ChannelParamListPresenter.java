/*
 * Lists sensor channels grouped by sensor type, built from replies to XMPP sensor queries that
 * arrive as ChatEvent objects on the RxBus. searchSesnorList resets the state and fills groupMap
 * with 15 empty groups, one per type slot, before asking for the sensor list. The list reply then
 * drops each sensor into its slot and hands the whole groupMap to the view. A second path handles
 * per-unit replies: a sensor-unit reply triggers a sensor query for each unit, and each sensor
 * reply is merged into groups by type, with a new group added when no group matches. mList and
 * groupMap carry over between these replies until the next searchSesnorList.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.sensor.ChannelParamListContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.SensorChannleBean;
import com.sysato.aquarium2.model.bean.SensorListBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelParamListPresenter extends RxPresenter<ChannelParamListContract.View>
        implements ChannelParamListContract.Presenter {

    Gson gson;
    /**
     * Every sensor received through per-unit sensor replies, in arrival order; the merge loop
     * walks only the entries added by the latest reply.
     */
    List<SensorChannleBean.DetailBean.SensorsBean> mList = new ArrayList<>();
    /**
     * Groups of sensors by slot; after searchSesnorList, slots 0 to 13 hold types 1 to 14 and slot
     * 14 holds type 9999, while the per-unit path may append more groups.
     */
    List<List<SensorChannleBean.DetailBean.SensorsBean>> groupMap = new ArrayList<>();
    /**
     * When true, the list reply keeps only the unit whose name matches the view's unit name;
     * searchSesnorList sets it for mode 4 and leaves it unchanged for other modes.
     */
    boolean isRinforest;
    @Inject
    public ChannelParamListPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    @Override
    public void attachView(ChannelParamListContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        // The base presenter holds this subscription through addSubscribe, and it is rebuilt on
        // error so the bus keeps delivering replies; attaching only subscribes and sends no
        // request.
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        paraseData(chatEvent.getCmd(),chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String resultMsg){
        switch (cmd){
            case "cmd.search.sensorunit.self.result.":
                if (verify(resultMsg)) {
                    // Each unit in detail.sensorUnits gets its own sensor query, so one unit reply
                    // leads to one sensor reply per unit; a malformed reply only prints the stack
                    // trace, and queries already sent stay sent.
                    try {
                        JSONObject  jsonObject = new JSONObject(resultMsg);
                        JSONObject object = jsonObject.getJSONObject("detail");
                        JSONArray jsonArray = object.getJSONArray("sensorUnits");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String name = jsonObject1.getString("name");
                            mXMPPService.QuerySensor(name,"",0,0);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;


            // Indexes slots directly, so groupMap must already hold the 15 groups from
            // searchSesnorList; sensors are added to the existing groups, which are not cleared
            // here.
            case "cmd.search.sensor.list.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    SensorListBean bean = gson.fromJson(resultMsg,SensorListBean.class);
                    int totalCount = bean.getTotalCount();
                    for (int i = 0; i < bean.getSensorUnits().size(); i++) {
                        // Both branches copy each sensor into a new bean that carries its unit's
                        // name and nickname; this branch first filters on the view's unit name.
                        if(isRinforest){
                            if(bean.getSensorUnits().get(i).getUnitName().equals(mView.getUnitName())){
                                for (int j = 0; j < bean.getSensorUnits().get(i).getSensors().size(); j++) {
                                    int resultType = bean.getSensorUnits().get(i).getSensors().get(j).getType();
                                    SensorChannleBean.DetailBean.SensorsBean bean1 = new SensorChannleBean.DetailBean.SensorsBean();
                                    bean1.setUnitName(bean.getSensorUnits().get(i).getUnitName());
                                    bean1.setUnitNick(bean.getSensorUnits().get(i).getUnitNickname());
                                    bean1.setType(bean.getSensorUnits().get(i).getSensors().get(j).getType());
                                    bean1.setName(bean.getSensorUnits().get(i).getSensors().get(j).getName());
                                    bean1.setNickname(bean.getSensorUnits().get(i).getSensors().get(j).getNickname());
                                    bean1.setHigh(bean.getSensorUnits().get(i).getSensors().get(j).getHigh());
                                    bean1.setLow(bean.getSensorUnits().get(i).getSensors().get(j).getLow());
                                    bean1.setId(bean.getSensorUnits().get(i).getSensors().get(j).getId());
                                    // Types 1 to 14 go to slot type-1, e.g. type 3 goes to slot 2;
                                    // type 9999 goes to slot 14; any other type is dropped.
                                    if(resultType>=1 && resultType<15){
                                        groupMap.get(resultType-1).add(bean1);
                                    }else if(resultType == 9999){
                                        groupMap.get(14).add(bean1);
                                    }

                                }
                            }
                        }else{

                            for (int j = 0; j < bean.getSensorUnits().get(i).getSensors().size(); j++) {
                                int resultType = bean.getSensorUnits().get(i).getSensors().get(j).getType();
                                SensorChannleBean.DetailBean.SensorsBean bean1 = new SensorChannleBean.DetailBean.SensorsBean();
                                bean1.setUnitName(bean.getSensorUnits().get(i).getUnitName());
                                bean1.setUnitNick(bean.getSensorUnits().get(i).getUnitNickname());
                                bean1.setType(bean.getSensorUnits().get(i).getSensors().get(j).getType());
                                bean1.setName(bean.getSensorUnits().get(i).getSensors().get(j).getName());
                                bean1.setNickname(bean.getSensorUnits().get(i).getSensors().get(j).getNickname());
                                bean1.setHigh(bean.getSensorUnits().get(i).getSensors().get(j).getHigh());
                                bean1.setLow(bean.getSensorUnits().get(i).getSensors().get(j).getLow());
                                bean1.setId(bean.getSensorUnits().get(i).getSensors().get(j).getId());
                                if(resultType>=1 && resultType<15){
                                    groupMap.get(resultType-1).add(bean1);
                                }else if(resultType == 9999){
                                    groupMap.get(14).add(bean1);
                                }

                            }
                        }

                    }

                    // The view receives the whole groupMap, including slots left empty.
                    mView.refreshView(groupMap);
                }
                break;

            // Sensors are appended to mList, and then each sensor of this reply is matched against
            // the type of each non-empty group's first entry.
            case "cmd.search.sensor.self.result.":
                if(verify(resultMsg)){
                    SensorChannleBean bean = gson.fromJson(resultMsg,SensorChannleBean.class);
                    if(bean.getDetail().getSensors().size()>0){
                        // start marks where this reply's sensors begin, so sensors from earlier
                        // replies are not grouped a second time.
                        int start = mList.size();
                        mList.addAll(bean.getDetail().getSensors());
                        for (int i = start; i < mList.size(); i++) {
                            boolean isExist = false;
                            for (int j = 0; j < groupMap.size(); j++) {
                                // Empty groups are skipped because a group's type is read from its
                                // first entry; a sensor matching several groups is added to each
                                // of them.
                                if(groupMap.get(j)!=null&&groupMap.get(j).size()>0){
                                    int type = groupMap.get(j).get(0).getType();
                                    if(mList.get(i).getType()==type){
                                        groupMap.get(j).add(mList.get(i));
                                        isExist = true;
                                    }

                                }

                            }

                            // A sensor whose type matches no group starts a new one-entry group at
                            // the end of groupMap, which then matches later sensors of the same
                            // type.
                            if(!isExist){
                                List<SensorChannleBean.DetailBean.SensorsBean> list = new ArrayList<>();
                                list.add(mList.get(i));
                                groupMap.add(list);
                            }



                        }
                        // The view is refreshed only when the reply holds at least one sensor.
                        mView.refreshView(groupMap);
                    }

                }
                break;


        }
    }









    @Override
    public void searchSesnorList(int mode) {
        // Both collections are reset before the 15 empty slots are created, so the slot indexes
        // line up with the list reply's type mapping.
        mList.clear();
        groupMap.clear();
        for (int i = 0; i < 15; i++) {
            groupMap.add(new ArrayList<SensorChannleBean.DetailBean.SensorsBean>());
        }
        if(mode == 4){
            isRinforest = true;
        }

        mXMPPService.QuerySensorList(mode);
    }


}
