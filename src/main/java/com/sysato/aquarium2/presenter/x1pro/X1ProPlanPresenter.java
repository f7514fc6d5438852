/*
 * Drives the dosing-plan screen for an X1 Pro channel. Request methods build JSON with the
 * controller ID and send it over XMPPService, and the replies come back as ChatEvents on the
 * RxBus, where parseData handles them. Each handled reply closes the progress indicator. When
 * verify passes, it fills one cached field (info, groupList or subPlan) and tells the view to
 * redraw, after which the view reads the data through the matching getter. attachView must run
 * first so the subscription exists, and plan entries pile up in allList until channelPlan empties
 * it.
 */
package com.sysato.aquarium2.presenter.x1pro;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.x1pro.X1ProPlanContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.f4pro.F4ProInfo;
import com.sysato.aquarium2.model.f4pro.GroupInfo;
import com.sysato.aquarium2.model.f4pro.SubPlan;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class X1ProPlanPresenter extends RxPresenter<X1ProPlanContract.View> implements X1ProPlanContract.Presenter  {

    /**
     * Groups from the latest plan-group reply, rebuilt as a new list each time; null until the
     * first one.
     */
    private List<GroupInfo> groupList;
    /**
     * Built only when a plan reply has at least one entry; an empty reply leaves the previous
     * value in place.
     */
    private SubPlan subPlan;
    /**
     * Channel header from the latest channel-list reply; null until one arrives.
     */
    private F4ProInfo info;
    /**
     * Holds every plan entry received since the last channelPlan call, which clears it; each plan
     * reply appends rather than replaces.
     */
    private List<SubPlan.SubPlanData> allList = new ArrayList<>();
    /**
     * Entries of the most recent plan reply only, which are then appended into allList.
     */
    private List<SubPlan.SubPlanData> statusLs;

    @Inject
    public X1ProPlanPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(X1ProPlanContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        // Every ChatEvent on the bus is passed on; commands with no case in parseData are ignored.
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
            @Override
            public void onNext(ChatEvent chatEvent) {
                parseData(chatEvent.getCmd(), chatEvent.getResultMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // resubscribe so later results are still received
                registerEvent();
            }
        }));
    }

    private void parseData(String cmd, String resultMsg) {
        // A null cmd would throw NullPointerException here, as with any String switch.
        switch (cmd){
            case "cmd.search.remotedp.channel.list.result.":
                mView.dismissProgress();
                if (verify(resultMsg)){
                    try {
                        // The search names the X1 Pro's one channel, so the reply holds only it; the
                        // header shows its volumes and cycle.
                        JSONObject channel = new JSONObject(resultMsg).getJSONObject("detail").getJSONArray("channels").getJSONObject(0);
                        info = new F4ProInfo();
                        info.setName(channel.getString("name"));
                        info.setDayTotal(channel.getDouble("dayVol"));
                        info.setSolutionTotal(channel.getDouble("totalVol"));
                        info.setSolutionRemain(channel.getDouble("remainVol"));
                        info.setDdWeek(channel.getInt("cycleMode"));
                        // Spaces are stripped, so "1 0 1 1 0 0 1" becomes "1011001".
                        info.setWeek(channel.getString("weekSet").replace(" ", ""));
                        info.setStartTime(channel.getString("startDate"));
                        mView.refreshInfo();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.del.remotedp.channel.plan.result.":
                mView.dismissProgress();
                if (verify(resultMsg)){
                    // The view is told only of success; when verify fails, the progress is closed
                    // and nothing else happens.
                    mView.removeSingePlanSuccess();
                }
                break;
            case "cmd.search.remotedp.channel.plangroup.result.":
                mView.dismissProgress();
                if (verify(resultMsg)){
                    try {
                        JSONObject jsonObject = new JSONObject(resultMsg);
                        JSONArray groups = jsonObject.getJSONObject("detail").getJSONArray("groups");
                        groupList = new ArrayList<>();
                        for (int i = 0;i<groups.length();i++){
                            JSONObject group = groups.getJSONObject(i);
                            GroupInfo groupInfo = new GroupInfo();
                            groupInfo.setGroupIndex(group.getInt("index"));
                            groupInfo.setName(group.getString("name"));
                            // The last three characters of st and et are cut off, so "08:30:00"
                            // becomes "08:30".
                            groupInfo.setStartTime(group.getString("st").substring(0,group.getString("st").length()-3));
                            groupInfo.setEndTime(group.getString("et").substring(0,group.getString("et").length()-3));
                            groupInfo.setPlanNum(group.getInt("count"));
                            // The volume is narrowed to float, passed through AppUtils.keep2 and
                            // read back with Float.valueOf.
                            groupInfo.setAddAmount(Float.valueOf(AppUtils.keep2((float) group.getDouble("vol"))));
                            groupList.add(groupInfo);
                        }
                        mView.refreshView();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.search.remotedp.channel.plan.result.":
                mView.dismissProgress();
                if (verify(resultMsg)){
                    try {
                        JSONObject jsonObject = new JSONObject(resultMsg);
                        JSONArray jsonArray = jsonObject.getJSONObject("detail").getJSONArray("plans");
                        // An empty plans array leaves subPlan and allList untouched, and the view
                        // is not told.
                        if (jsonArray.length()>0){
                            subPlan = new SubPlan();
                            // The group index comes from the first plan alone; the groupIndex
                            // values of later entries are not read.
                            subPlan.setGroupIndex(jsonArray.getJSONObject(0).getInt("groupIndex"));
                            statusLs = new ArrayList<>();
                            for (int i = 0;i<jsonArray.length();i++){
                                JSONObject object = jsonArray.getJSONObject(i);
                                SubPlan.SubPlanData subPlanData = new SubPlan.SubPlanData();
                                subPlanData.setSubIndex(object.getInt("id"));
                                // Start times lose their last three characters, as the group times
                                // do.
                                subPlanData.setStartTime(object.getString("st").substring(0,object.getString("st").length()-3));
                                subPlanData.setTitration((float) object.getDouble("vol"));
                                statusLs.add(subPlanData);
                            }
                            // Entries join those already in allList, so when more than one reply
                            // arrives between channelPlan calls the list holds all of them;
                            // subPlan is handed allList itself.
                            allList.addAll(statusLs);
                            subPlan.setList(allList);
                            mView.refreshSubView();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Sends a one-channel list carrying the new total volume for the named channel.
     */
    @Override
    public void totalVol(String name, double totalVol) {
        mView.showCircleProgress(8,3000);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ctrID", AppUtils.getControllerID());
            JSONArray array = new JSONArray();
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("name",name);
            jsonObject1.put("vol",totalVol);
            array.put(jsonObject1);
            jsonObject.put("channels",array);
            mXMPPService.totalVol(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void planGroup(String chanName) {
        mView.showCircleProgress(0,3000);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ctrID", AppUtils.getControllerID());
            jsonObject.put("chanName",chanName);
        mXMPPService.remotePlanGroup(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the cached list itself: null before any group reply, and a different list after each
     * one.
     */
    @Override
    public List<GroupInfo> getGroupInfo() {
        return groupList;
    }

    @Override
    public SubPlan getSubPlan() {
        return subPlan;
    }

    @Override
    public void remoteChannelList(String unitName, String chanName) {
        mView.showCircleProgress(0,3000);
        JSONObject object = new JSONObject();
        try {
            object.put("ctrID", AppUtils.getControllerID());
            object.put("unitName", unitName);
            object.put("chanName", chanName);
            object.put("parmKey", 0);
            object.put("resKey", 0);
            mXMPPService.remoteChannelList(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public F4ProInfo getInfo() {
        return info;
    }

    @Override
    public void removeGroup(String params) {
        mView.showCircleProgress(7,3000);
        mXMPPService.remoteEditGroup(params);
    }

    @Override
    public void channelPlan(String chanName, int groupIndex) {
        mView.showCircleProgress(0,3000);
        // Clearing before the request starts the plan list over for the group about to load;
        // without it, entries from the previously viewed group would stay in allList and in the
        // list handed to subPlan.
        allList.clear();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ctrID", AppUtils.getControllerID());
            jsonObject.put("chanName",chanName);
            jsonObject.put("groupIndex",groupIndex);
            mXMPPService.channelPlan(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeSingePlan(String chanName, int id) {
        mView.showCircleProgress(7,3000);
        JSONObject object = new JSONObject();
        try {
            object.put("ctrID",AppUtils.getControllerID());
            object.put("chanName",chanName);
            object.put("id",id);
            mXMPPService.removePlan(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
