/*
 * Sends sensor search, add-to-group and remove-from-group requests through XMPPService and reacts
 * to the matching replies, which arrive as ChatEvent objects on RxBus. Search replies can come in
 * several pages. Each page is appended to mList, and groupList is rebuilt from the whole of mList
 * before the view is refreshed. searchSensor is the only place mList is emptied, so a new search
 * must start there.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.sensor.GroupManageContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.SensorChannleBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GroupManagePresenter extends RxPresenter<GroupManageContract.View> implements GroupManageContract.Presenter {
    /**
     * Every sensor received since the last searchSensor call, in arrival order across reply pages;
     * makeGroup always regroups from this full list.
     */
    List<SensorChannleBean.DetailBean.SensorsBean> mList = new ArrayList<>();
    /**
     * Sensors bucketed by identical group name, one inner list per name, with the ungrouped bucket
     * last; it is the object given to refreshView and is cleared and refilled in place.
     */
    List<List<SensorChannleBean.DetailBean.SensorsBean>> groupList = new ArrayList<>();
    Gson gson;

    @Inject
    public GroupManagePresenter(XMPPService mXMPPService, Activity activity, Gson gson) {
        super(mXMPPService, activity);
        this.gson = gson;
    }

    @Override
    public void attachView(GroupManageContract.View view) {
        super.attachView(view);
        // Listening starts only after the base attach, because the handlers call mView directly.
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEventReceive) {
                        paraseData(chatEventReceive.getCmd(), chatEventReceive.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An Rx stream ends after onError, so a fresh subscription is made to keep
                        // receiving later replies.
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String result) {
        // Unrecognised commands fall to default and are ignored. Each handled case dismisses the
        // progress indicator before verify, so it closes even when a reply is rejected.
        switch (cmd) {
            case "cmd.add.sensor.group.result.":
                mView.dismissProgress();
                if (verify(result)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.success));
                    mView.backView();
                }
                break;
            case "cmd.search.sensor.self.result.":
                mView.dismissProgress();
                if (verify(result)) {
                    SensorChannleBean bean = gson.fromJson(result, SensorChannleBean.class);
                    int toatlcount = bean.getDetail().getTotalCount();
                    // A page is taken only while it holds sensors and fewer than totalCount have
                    // been collected. Example: with totalCount 5, a first page of 3 gives size 3
                    // and a second page of 2 gives 5; any later page is skipped because 5 < 5
                    // fails.
                    if (bean.getDetail().getSensors().size() > 0 && mList.size() < toatlcount) {
                        mList.addAll(bean.getDetail().getSensors());
                        String des = "";
                        for (int i = 0; i < mList.size(); i++) {
                            des = des + "{\"name\":\"" + mList.get(i).getName() + "\",\"unitID\":" + mList.get(i).getId() + "},";
                        }
                        if (des.contains(",")) {
                            String descriptions = des.substring(0, des.length() - 1);
                        }
                        // mList holds every page so far, so the groups are built again from it.
                        groupList.clear();
                        makeGroup(mList);
                        mView.refreshView(groupList);
                    }
                }
                break;
            case "cmd.rm.sensor.group.result.":
                mView.dismissProgress();
                if (verify(result)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.delete_success));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void removeSensorFromGroup(String group, String sensors) {
        // The indicator is dismissed by paraseData when the cmd.rm.sensor.group.result. reply
        // arrives.
        mView.showCircleProgress(7,10000);
        mXMPPService.RemoveSensorFromGroup(group, sensors);
    }

    @Override
    public void addSensorToGroup(String group, String sensors) {
        mView.showCircleProgress(15,10000);
        // The sensor name is wrapped as a one-field JSON object, so s1 becomes {"name":"s1"}.
        String sensorarray = "{\"name\":\"" + sensors + "\"}";
        mXMPPService.AddSensorToGroup(group, sensorarray);
    }

    @Override
    public void searchSensor(String name) {
        mView.showCircleProgress(0, 10000);
        // Both lists are emptied so the paged replies build from nothing instead of adding to an
        // earlier search.
        mList.clear();
        groupList.clear();
        mXMPPService.QuerySensor(name, "", 0, 0);
    }

    /**
     * Each sensor joins the first inner list whose head has the same group name, or else starts a
     * new list, so groups keep first-seen order. Example: B (no group), A (x), C (x) gives
     * [[B],[A,C]], and the tail step turns this into [[A,C],[B]]. It appends to groupList as it
     * stands, so callers clear groupList first.
     */
    private void makeGroup(List<SensorChannleBean.DetailBean.SensorsBean> mList) {
        for (int n = 0; n < mList.size(); n++) {
            boolean isGetIn = false;
            for (int m = 0; m < groupList.size(); m++) {
                String compareStr = "";
                if (groupList.get(m).size() > 0) {
                    compareStr = groupList.get(m).get(0).getGroup();
                }
                // Null and empty group names count as equal here, so all ungrouped sensors share
                // one list.
                if (TextUtils.isEmpty(compareStr) && TextUtils.isEmpty(mList.get(n).getGroup())) {
                    groupList.get(m).add(mList.get(n));
                    isGetIn = true;
                    break;
                } else {
                    // compareStr is null when the group's first sensor has no group name.
                    if (TextUtils.equals(compareStr, mList.get(n).getGroup())) {
                        groupList.get(m).add(mList.get(n));
                        isGetIn = true;
                        break;
                    }
                }
            }
            if (!isGetIn) {
                List<SensorChannleBean.DetailBean.SensorsBean> child = new ArrayList<>();
                child.add(mList.get(n));
                groupList.add(child);
            }
        }
        // Move the ungrouped sensors to the end of the list
        List<SensorChannleBean.DetailBean.SensorsBean> child = new ArrayList<>();
        for (int a = 0; a < groupList.size(); a++) {
            // By the rule above at most one list has an ungrouped head, so the break still moves
            // all of them, and removing inside the loop stops at once.
            if (groupList.get(a).size() > 0 && TextUtils.isEmpty(groupList.get(a).get(0).getGroup())){
                child.addAll(groupList.get(a));
                groupList.remove(a);
                break;
            }
        }
        // When every sensor has a group, nothing is appended and no empty list reaches the view.
        if (child.size() > 0){
            groupList.add(child);
        }
    }
}
