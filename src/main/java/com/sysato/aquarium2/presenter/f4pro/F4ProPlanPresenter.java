/*
 * Manages dosing plan groups and their sub-plans for one channel. planGroup and channelPlan send
 * XMPP queries, and parseData turns the ChatEvent replies into a GroupInfo list and a SubPlan that
 * the view reads through getGroupInfo and getSubPlan. chanName and groupIndex remember the last
 * query, so a successful add or edit reply triggers a fresh channelPlan for the same group. The
 * alls list is shared: channelPlan clears it, each plan reply appends to it, and the current
 * SubPlan holds that same list.
 */
package com.sysato.aquarium2.presenter.f4pro;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.f4pro.F4ProPlanContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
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

public class F4ProPlanPresenter extends RxPresenter<F4ProPlanContract.View> implements F4ProPlanContract.Presenter {

    private String chanName;
    private List<GroupInfo> groupList;
    private SubPlan subPlan;
    /**
     * One list instance for the presenter's whole life. It is cleared, refilled and handed to each
     * SubPlan, so a SubPlan obtained earlier sees its entries vanish when channelPlan clears the
     * list.
     */
    private List<SubPlan.SubPlanData> alls = new ArrayList<>();
    /**
     * Entries from the latest non-empty plan reply only.
     */
    private List<SubPlan.SubPlanData> statusLs;
    /**
     * Group of the last channelPlan call. It stays 0 until the first such call.
     */
    private int groupIndex;

    @Inject
    public F4ProPlanPresenter(XMPPService xmppService, Activity activity) {
        super(xmppService, activity);
    }

    @Override
    public void attachView(F4ProPlanContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        parseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // re-subscribe so later events are still received
                        registerEvent();
                    }
                }));
    }

    /**
     * Each branch dismisses progress before verify, so the spinner closes whatever verify returns.
     */
    private void parseData(String cmd, String detail) {
        switch (cmd) {
            case "cmd.search.remotedp.channel.plangroup.result.":
                mView.dismissProgress();
                if (verify(detail)) {
                    try {

                        JSONArray jsonArray = new JSONObject(detail).getJSONObject("detail").getJSONArray("groups");

                        // groupList is replaced before the loop. A JSONException partway through
                        // leaves it partly filled and skips refreshView.
                        groupList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            GroupInfo info = new GroupInfo();
                            info.setGroupIndex(jsonObject.getInt("index"));
                            info.setName(jsonObject.getString("name"));
                            // The last three characters of st and et are dropped, so "08:30:00"
                            // becomes "08:30". A value shorter than three characters throws
                            // StringIndexOutOfBoundsException, which the JSONException handler
                            // does not catch.
                            info.setStartTime(jsonObject.getString("st").substring(0, jsonObject.getString("st").length() - 3));
                            info.setEndTime(jsonObject.getString("et").substring(0, jsonObject.getString("et").length() - 3));
                            info.setPlanNum(jsonObject.getInt("count"));
                            // vol is narrowed to float and passed through AppUtils.keep2, and
                            // Float.valueOf turns the result into the stored add amount.
                            info.setAddAmount(Float.valueOf(AppUtils.keep2((float)jsonObject.getDouble("vol"))));

                            groupList.add(info);
                        }

                        mView.refreshView();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case "cmd.search.remotedp.channel.plan.result.":
                mView.dismissProgress();
                if (verify(detail)) {
                    try {
                        JSONObject detailObj = new JSONObject(detail);

                        JSONArray statusArr = detailObj.getJSONObject("detail").getJSONArray("plans");

                        // An empty plans array leaves subPlan and alls untouched and sends no
                        // sub-view refresh.
                        if (statusArr.length() > 0) {
                            subPlan = new SubPlan();

                            // The group index is taken from the first plan only.
                            subPlan.setGroupIndex(statusArr.getJSONObject(0).getInt("groupIndex"));

                            statusLs = new ArrayList<>();
                            for (int i = 0; i < statusArr.length(); i++) {
                                JSONObject jsonObject = statusArr.getJSONObject(i);
                                SubPlan.SubPlanData subPlanData = new SubPlan.SubPlanData();

                                subPlanData.setSubIndex(jsonObject.getInt("id"));
                                subPlanData.setStartTime(jsonObject.getString("st").substring(0, jsonObject.getString("st").length() - 3));
                                subPlanData.setTitration((float)jsonObject.getDouble("vol"));

                                statusLs.add(subPlanData);
                            }

                            // This appends rather than replaces. If two plan replies arrive with
                            // no channelPlan call between them, the SubPlan lists both sets.
                            alls.addAll(statusLs);
                            subPlan.setList(alls);
                            mView.refreshSubView();
                        }



                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.add.remotedp.channel.plan.result.":
            case "cmd.set.remotedp.channel.plan.result.":
                mView.dismissProgress();
                if (verify(detail)) {
                    // Reloads the plans with the channel saved by planGroup or channelPlan and the
                    // group saved by the last channelPlan call (0 before any).
                    channelPlan(chanName, groupIndex);
                }
                break;
            // A successful delete only notifies the view. Unlike add and set, no plan reload
            // happens here.
            case "cmd.del.remotedp.channel.plan.result.":
                mView.dismissProgress();
                if (verify(detail)) {
                    mView.removeSingePlanSuccess();
                }
                break;
            case "cmd.set.remotedp.channel.totalvol.result.":
                mView.dismissProgress();
                verify(detail);
                break;
            default:
                break;
        }
    }

    /**
     * Sends one channel's total volume as a one-element channels array. The reply only dismisses
     * progress and runs verify.
     */
    @Override
    public void totalVol(String name, double value) {
        mView.showCircleProgress(8, 3000);

        JSONObject object = new JSONObject();

        try {
            object.put("ctrID", AppUtils.getControllerID());

            JSONArray totalArr = new JSONArray();

            JSONObject totalObject = new JSONObject();
            totalObject.put("name", name);
            totalObject.put("vol", value);

            totalArr.put(totalObject);

            object.put("channels", totalArr);

            mXMPPService.totalVol(object.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void planGroup(String chanName) {
        mView.showCircleProgress(0, 3000);
        // Kept for the plan reload after an add or edit made before any group was expanded.
        this.chanName = chanName;

        try {
            JSONObject object = new JSONObject();
            object.put("ctrID", AppUtils.getControllerID());
            object.put("chanName", chanName);
            mXMPPService.remotePlanGroup(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<GroupInfo> getGroupInfo() {

        return groupList;

    }

    @Override
    public SubPlan getSubPlan() {

        return subPlan;

    }

    @Override
    public void removeGroup(String params) {
        // params is passed to remoteEditGroup unchanged.
        mView.showCircleProgress(7, 3000);
        mXMPPService.remoteEditGroup(params);
    }

    /**
     * Stores chanName and groupIndex for the reload that follows add or set replies. That reload
     * calls this method again, so progress is shown once more after each successful add or edit.
     */
    @Override
    public void channelPlan(String chanName, int groupIndex) {
        mView.showCircleProgress(0, 3000);
        alls.clear();

        this.chanName = chanName;
        this.groupIndex = groupIndex;

        try {
            JSONObject object = new JSONObject();
            object.put("ctrID", AppUtils.getControllerID());
            object.put("chanName", chanName);
            object.put("groupIndex", groupIndex);
            mXMPPService.channelPlan(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Identifies the plan by channel name and plan id. The view's removeSingePlanSuccess runs only
     * when verify accepts the reply.
     */
    @Override
    public void removeSingePlan(String chanName, int id) {
        mView.showCircleProgress(7, 3000);

        JSONObject object = new JSONObject();

        try {
            object.put("ctrID", AppUtils.getControllerID());
            object.put("chanName", chanName);
            object.put("id", id);

            mXMPPService.removePlan(object.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
