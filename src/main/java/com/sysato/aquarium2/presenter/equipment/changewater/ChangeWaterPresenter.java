/*
 * Controls one water-change unit: it queries the unit state, live parameters and timer plans, and
 * sends mode, cycle, plan and manual pump commands through the XMPP service. Results come back as
 * ChatEvents on the RxBus and are matched by command string. Each result updates the cached state
 * and then the view. Request methods store what they sent (id, start, end, mode) so the matching
 * result can apply the change locally, which means one outstanding request of each kind at a time.
 * planList is kept sorted by start time and renumbered after every change.
 */
package com.sysato.aquarium2.presenter.equipment.changewater;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.changewater.ChangeWaterContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.AWCLiveParamBean;
import com.sysato.aquarium2.model.bean.ChangeWaterBean;
import com.sysato.aquarium2.model.bean.ChangeWaterPlanBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class ChangeWaterPresenter extends RxPresenter<ChangeWaterContract.View> implements ChangeWaterContract.Presenter {
    /**
     * The first unit from the last self query; the workparms result writes the requested mode into
     * it.
     */
    ChangeWaterBean.DetailBean.UnitsBean waterbean;
    /**
     * getPlanList returns this same list instance, which searchPlan clears and the plan result
     * refills.
     */
    List<ChangeWaterPlanBean.DetailBean.PlansBean> planList = new ArrayList<>();
    /**
     * Plan id of the last setPlan or deletePlan, used to find the entry when that result arrives.
     */
    int id;
    Gson gson;
    /**
     * Cleared by the first plan result, so later self queries no longer fetch plans automatically.
     */
    boolean isFirst = true;//是否是第一次设置模式
    /**
     * Mode requested by setWorkMode or setCycleDay, applied to waterbean when the workparms result
     * succeeds.
     */
    int mode;
    String start;
    String end;
    /**
     * Parses plan start times for sorting; only the time of day is read.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");

    AWCLiveParamBean.DetailBean liveBean;

    @Inject
    public ChangeWaterPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    @Override
    public void attachView(ChangeWaterContract.View mView) {
        super.attachView(mView);
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        registerEvent();
                    }
                }));
    }

    /**
     * The progress indicator is dismissed in every handled case before verify, so it also closes
     * on failure. Commands not listed are ignored.
     */
    private void paraseData(String cmd, String xml) {
        switch (cmd) {
            //查询水泵基本状态
            case "cmd.search.awc.self.result.":
                mView.dismissProgress();
                if (verify(xml)) {
                    ChangeWaterBean changeWaterBean = gson.fromJson(xml, ChangeWaterBean.class);
                    // If the units list is empty, nothing is cached or refreshed.
                    if (changeWaterBean.getDetail().getUnits().size()>0){
                        waterbean = changeWaterBean.getDetail().getUnits().get(0);
                        mView.refreshHeadView(waterbean);
                        // Plans are fetched automatically only when the unit is in mode 1 and no
                        // plan result has arrived yet.
                        if (waterbean.getWorkMode() == 1 && isFirst)  searchPlan(waterbean.getName());
                    }
                }
                break;
            //设置水泵模式
            case "cmd.set.awc.workparms.result.":
                mView.dismissProgress();
                if (verify(xml)) {
                    waterbean.setWorkMode(mode);
                    mView.refreshHeadView(waterbean);
                    // Switching to mode 1 fetches the plans again; searchPlan clears the list
                    // first.
                    if (mode == 1)  searchPlan(waterbean.getName());
                }
                break;
            // 查询定时计划
            case "cmd.search.awc.plan.result.":
                mView.dismissProgress();
                if (verify(xml)) {
                    isFirst=false;
                    ChangeWaterPlanBean changeWaterPlanBean = gson.fromJson(xml, ChangeWaterPlanBean.class);
                    // The list was cleared by searchPlan, so after addAll it holds exactly this
                    // response.
                    planList.addAll(changeWaterPlanBean.getDetail().getPlans());
                    listSort();
                    mView.refreshPlan(planList);
                }
                break;
            case "cmd.set.awc.plan.result.":
                mView.dismissProgress();
                if (verify(xml)){
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.modify_success));
                    // The edit is applied locally using the id, start and end saved by setPlan,
                    // instead of querying again.
                    for (int i = 0; i < planList.size(); i++) {
                        if (planList.get(i).getId() == id) {
                            planList.get(i).setS(start);
                            planList.get(i).setE(end);
                            break;
                        }
                    }
                    listSort();
                    mView.refreshPlan(planList);
                }
                break;
            //新增定时器控制模式
            case "cmd.add.awc.plan.result.":
                mView.dismissProgress();
                if (verify(xml)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.add_success));
                    // The plan list is queried again for the unit name the view reports, rather
                    // than inserting the new plan locally.
                    searchPlan(mView.getName());
                }
                break;
            case "cmd.del.awc.plan.result.":
                mView.dismissProgress();
                if (verify(xml)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.delete_success));
                    // The deleted plan is removed locally using the id saved by deletePlan.
                    for (int i = 0; i < planList.size(); i++) {
                        if (planList.get(i).getId() == id) {
                            planList.remove(i);
                            break;
                        }
                    }
                    listSort();
                    mView.refreshPlan(planList);
                }
                break;
                //手动控制水泵
            case "cmd.set.awc.pump.manual.result.":
                mView.dismissProgress();
                if (verify(xml)){
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
                case "cmd.search.awc.liveparms.result.":
                    mView.dismissProgress();
                    if (verify(xml)){
                        AWCLiveParamBean bean = gson.fromJson(xml, AWCLiveParamBean.class);
                        liveBean=bean.getDetail();
                        mView.refrshLive(liveBean);
                    }
                    break;

        }
    }

    /**
     * Sorts by start time in whole minutes. For example, "08:30:00" and "07:15:00" parse to 510
     * and 435 minutes apart from the same base, so the comparison returns 75 and 08:30 sorts after
     * 07:15. Both times share the same date and zone offset, so the offset cancels. If a parse
     * fails, the values not yet parsed stay 0.
     */
    private void listSort(){
        Comparator comparator=new Comparator<ChangeWaterPlanBean.DetailBean.PlansBean>() {
            @Override
            public int compare(ChangeWaterPlanBean.DetailBean.PlansBean o1, ChangeWaterPlanBean.DetailBean.PlansBean o2) {
                long t1=0;
                long t2=0;
                try {
                    t1=(simpleDateFormat.parse(o1.getS()).getTime()/1000)/60;
                    t2=(simpleDateFormat.parse(o2.getS()).getTime()/1000)/60;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return (int)(t1-t2);
            }
        };
        Collections.sort(planList,comparator);
        // sn is renumbered from 1 in sorted order after every change.
        for (int i = 0; i < planList.size(); i++) {
            planList.get(i).setSn(i+1);
        }
    }

    @Override
    public void searchChangeWater(String unitName, int parmKey,int resKey) {
        mView.showCircleProgress(0, 2000);
        mXMPPService.SearchChangeWater(unitName, parmKey,resKey);
    }

    @Override
    public ChangeWaterBean.DetailBean.UnitsBean getChangeWaterBean() {
        return waterbean;
    }

    @Override
    public void searchPlan(String unitName) {
        // The list is cleared before the request so the result's addAll replaces the list instead
        // of appending to it.
        planList.clear();
        mXMPPService.SearchChangeWaterPlan(unitName);
    }

    @Override
    public List<ChangeWaterPlanBean.DetailBean.PlansBean> getPlanList() {
        return planList;
    }

    @Override
    public void setWorkMode(int reskey, String unitName, int state) {
        mode=state;
        // A bare JSON fragment with no braces; unitName "A" and state 1 give
        // "name":"A","workMode":1.
        String xml = "\"name\":\"" + unitName + "\",\"workMode\":" + state;
        mView.showCircleProgress(8, 2000);
        mXMPPService.SetChangeWaterParam(reskey, xml);
    }

    @Override
    public void deletePlan(String name, int pID) {
        mView.showCircleProgress(7, 2000);
        id=pID;
        // id is stored so the delete result can remove this plan locally.
        String xml = "{\"id\":" + pID + "}";
        mXMPPService.DelChangeWaterPlan(name, xml);
    }

    @Override
    public void setPlan(String name, int pID, String s, String e) {
        mView.showCircleProgress(19, 2000);
        id=pID;
        start=s;
        end=e;
        // For example, pID 3, s "08:00:00" and e "08:30:00" give
        // {"id":3,"s":"08:00:00","e":"08:30:00"}.
        String xml = "{\"id\":" + pID + ",\"s\":\"" + s + "\",\"e\":\"" + e + "\"}";
        mXMPPService.SetChangeWaterPlan(name, xml);
    }

    @Override
    public void addPlan(String name, int recy, String s, String e) {
        mView.showCircleProgress(15, 2000);
        start=s;
        end=e;
        // Carries no id; the add result queries the plan list again instead.
        String xml = "{\"s\":\"" + s + "\",\"e\":\"" + e + "\"}";
        mXMPPService.AddChangeWaterPlan(name, recy, xml);
    }
    @Override
    public void quickAddPlan(String name, String s) {
        mView.showCircleProgress(15, 2000);
        // s is sent as the whole payload with recy fixed at 1, and start and end are left
        // unchanged.
        mXMPPService.AddChangeWaterPlan(name, 1, s);
    }

    @Override
    public void manualControlPump(String name, int ID, int time, int state) {
        mView.showCircleProgress(8, 2000);
        // For example, ID 2, time 60 and state 1 give {"index":2,"time":60,"state":1}.
        String str="{\"index\":"+ID+",\"time\":"+time+",\"state\":"+state+"}";
        mXMPPService.ManualChangeWaterPump(name,str);
    }

    @Override
    public void setCycleDay(String name, int cycleDay, String cycleStart, int workmode) {
        // Sent with reskey 0 through the same call as setWorkMode, so its result arrives as the
        // workparms result and applies workmode through mode. A mode of 1 there also triggers a
        // plan fetch.
        String str="\"name\":\""+name+"\",\"cycleDays\":"+cycleDay+",\"cycleStart\":\""+cycleStart+"\"";
        mView.showCircleProgress(8, 2000);
        mXMPPService.SetChangeWaterParam(0,str);
        mode=workmode;
    }

    @Override
    public void searhLiveState(String name, int parmKey) {
        mView.showCircleProgress(0, 2000);
        // The result is cached in liveBean and returned by getLiveValue.
        mXMPPService.ReadChangeWaterParam(name, parmKey);
    }

    @Override
    public AWCLiveParamBean.DetailBean getLiveValue() {
        return liveBean;
    }
}
