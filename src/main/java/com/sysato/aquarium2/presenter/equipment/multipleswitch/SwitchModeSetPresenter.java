/*
 * Drives a multi-switch channel settings screen: each user action puts a progress indicator on the
 * view and sends a request through XMPPService, and the answers come back later as ChatEvent
 * objects on RxBus, which paraseData routes by command string. The sensor list, the channel's
 * sensor-mode details and the plan list are kept in fields and built up across responses. Loading
 * a channel's sensor settings takes two steps: searSensorList asks for sensors, and the first good
 * sensor result then queries the channel. Its details are then matched against the sensors already
 * collected.
 */
package com.sysato.aquarium2.presenter.equipment.multipleswitch;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.multipleswitch.SwitchModeSetContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.MutiSwitchChannelInfoModel;
import com.sysato.aquarium2.model.bean.MutiSwitchPlanInfoModel;
import com.sysato.aquarium2.model.bean.SensorListBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class SwitchModeSetPresenter extends RxPresenter<SwitchModeSetContract.View> implements SwitchModeSetContract.Presenter {


    /**
     * Sensors gathered from sensor-list results; only searSensorList empties it, so every later
     * result adds to it, and getSensorList hands out this same list.
     */
    List<SensorListBean.SensorUnitsBean.SensorsBean> sensorList = new ArrayList<>();
    /**
     * Sensor-mode entries of the queried channel, filled in with each matching sensor's nick and
     * type; searSensorList empties it and analysisChannelInfo appends to it.
     */
    List<MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean.SensorModeBean.DetailBean> detailList = new ArrayList<>();
    /**
     * Plans of the channel, kept sorted by start time; emptied before a search, a quick add and
     * after a successful add, because analysisPlanInfo only appends.
     */
    List<MutiSwitchPlanInfoModel.DetailBean.PlansBean> planModeList = new ArrayList<>();
    Gson gson;
    /**
     * Requested work mode kept until its result arrives, since the result handler passes it to the
     * view; if two requests overlap, the later value is reported for both.
     */
    int workmode;
    /**
     * True from searSensorList until the first good sensor-list result, so the channel query that
     * follows is sent once per load.
     */
    boolean isSensd;


    @Inject
    public SwitchModeSetPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    @Override
    public void attachView(SwitchModeSetContract.View view) {
        super.attachView(view);
        // Subscribing only once a view is attached matters because every handler in paraseData
        // calls into mView.
        registerEvent();
    }

    private void registerEvent() {
        // Takes every ChatEvent on the bus; paraseData silently ignores commands it has no case
        // for.
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class).compose(RxUtil.<ChatEvent>rxSchedulerHelper()).subscribeWith(new CommonSubscriber<ChatEvent>(mView) {

            @Override
            public void onNext(ChatEvent chatEvent) {
                // The command string picks the handler; the raw JSON in resultMsg is checked with
                // verify and then parsed there.
                paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Resubscribe so later results are still received
                registerEvent();
            }
        }));
    }

    @Override
    public void setChannelNick(String channal, String nickName) {
        mView.showCircleProgress(8, 3000);
        mXMPPService.setMutiSwitichChannelNickName(channal, nickName);
    }

    @Override
    public void setWorkMode(String channal, int workMode) {
        // Stored before sending so the workmode result case can report which mode was set.
        workmode = workMode;
        mView.showCircleProgress(8, 5000);
        mXMPPService.SetMutiSwitchChannelWorkmode(channal, workMode);
    }

    @Override
    public void searSensorList(int unitcode) {
        mView.showCircleProgress(0, 5000);
        // Both lists are emptied and the flag armed together, which starts the sensor-then-channel
        // load from nothing.
        sensorList.clear();
        detailList.clear();
        isSensd = true;
        mXMPPService.QuerySensorList(unitcode);
    }

    @Override
    public void searPlanList(String addr) {
        // Emptied because analysisPlanInfo only appends while the server's total count exceeds the
        // size held.
        planModeList.clear();
        mView.showCircleProgress(0, 5000);
        mXMPPService.SearchMutiSwitchChannelPlan(addr);
    }


    @Override
    public void setSwitchState(String addr, int switchState) {
        mView.showCircleProgress(8, 5000);
        mXMPPService.mutilSwitchChannelSwitch(addr,switchState);
    }


    @Override
    public List<SensorListBean.SensorUnitsBean.SensorsBean> getSensorList() {
        return sensorList;
    }

    @Override
    public void setSensorModeParams(String addr, String detail) {
        mView.showCircleProgress(8, 5000);
        mXMPPService.SetMutiSwitchChannelSensorWorkmode(addr,detail);
    }

    @Override
    public void addChannelPlan(String addr, int isClear, String planList) {
        // Progress is not dismissed when the add succeeds; the follow-up plan search that the add
        // result sends dismisses it instead.
        mView.showCircleProgress(15, 5000);
        mXMPPService.AddMutiSwitchChannelPlan(addr,isClear,planList);
    }

    @Override
    public void modifyChannelPlan(String addr, String planList) {
        mView.showCircleProgress(8, 5000);
        mXMPPService.ModifyMutiSwitchChannelPlan(addr,planList);
    }

    @Override
    public void deleteChannelPlan(String addr, String planList) {
        mView.showCircleProgress(7, 5000);
        mXMPPService.DeleteMutiSwitchChannelPlan(addr,planList);
    }

    @Override
    public void quickAddPlan(String addr, String planList) {
        // Same request as addChannelPlan with isClear fixed at 1, and the held plans are dropped
        // first.
        planModeList.clear();
        mView.showCircleProgress(15, 5000);
        mXMPPService.AddMutiSwitchChannelPlan(addr,1,planList);
    }

    @Override
    public void setCyclerDay(String addr, int days) {
        mView.showCircleProgress(8, 3000);
        mXMPPService.SetSwitchChannelCycleDays(addr, days);
    }

    private void paraseData(String cmd, String resultMsg) {

        // Each case that ends a request dismisses progress; the sensor-list and plan-add cases
        // dismiss only on failure, because a follow-up request is still pending.
        switch (cmd) {

            case "cmd.set.mutil-switch.channel.nickname.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;

            case "cmd.search.mutil-switch.channel.plan.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    analysisPlanInfo(resultMsg);
                }
                break;

            case "cmd.set.mutil-switch.channel.workmode.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.setAllView(1, workmode);
                }
                break;

            // A good sensor list keeps the progress up, since the channel-self result that follows
            // is what dismisses it.
            case "cmd.search.sensor.list.result.":
                if (verify(resultMsg)) {
                    SensorListBean sensorData = gson.fromJson(resultMsg, SensorListBean.class);
                    int totalCount = sensorData.getTotalCount();
                    try {
                        for (int i = 0; i < sensorData.getSensorUnits().size(); i++) {
                            // When getSwitchType is false, sensors of every unit are kept; when
                            // true, only those of the unit whose name equals the view's unit name.
                            if (!mView.getSwitchType()) {
                                sensorList.addAll(sensorData.getSensorUnits().get(i).getSensors());
                            } else {
                                if (sensorData.getSensorUnits().get(i).getUnitName().equals(mView.getUnitName())) {
                                    sensorList.addAll(sensorData.getSensorUnits().get(i).getSensors());
                                }
                            }
                        }
                        // After the first sensor list arrives, query the channel itself
                        if (isSensd) {
                            // Queries the channel by the view's unit and channel name, which
                            // starts the channel-self case below.
                            mXMPPService.mutilSwitchChannel(mView.getUnitName(), mView.getName(), AppUtils.changeBase("001011", 2), 0);
                            isSensd = false;
                        }
                    } catch (Exception e) {

                    }
                } else {
                    mView.dismissProgress();
                }
                break;

            case "cmd.search.mutil-switch.channel.self.result.":
                // Ends the progress started by searSensorList.
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    analysisChannelInfo(resultMsg);
                }
                break;

            case "cmd.set.mutil-switch.channel.switch.state.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    // After a switch-state change the view is refreshed with fixed arguments 0 and
                    // 0, unlike the workmode case.
                    mView.setAllView(0, 0);
                }
                break;

            case "cmd.set.mutil-switch.channel.plan.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.modify_success));
                    mView.refreshModifyPlan();
                }
                break;

            case "cmd.add.mutil-switch.channel.plan.result.":
                // On success the plans are emptied and searched again by the view's name, and that
                // search result dismisses the still-open progress; on failure progress ends here.
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.add_success));
                    planModeList.clear();
                    mXMPPService.SearchMutiSwitchChannelPlan(mView.getName());
                } else {
                    mView.dismissProgress();
                }
                break;

            case "cmd.del.mutil-switch.channel.plan.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.delete_success));
                }
                break;

            case "cmd.set.mutil-switch.channel.sensor-workmode-para.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                    // Leaves the screen only after the sensor parameters were accepted.
                    mView.backBiew();
                }
                break;

            case "cmd.set.mutil-switch.channel.cycle.days.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
        }

    }

    /**
     * When the result holds no plans, the view gets the held list as it is, which is empty after a
     * search or quick add. Otherwise plans are appended only while totalCount exceeds the count
     * held: with totalCount 3 and none held, all three are added; a repeat of that answer with 3
     * held adds nothing. The list is then sorted and shown.
     */
    private void analysisPlanInfo(String resultMsg) {
        MutiSwitchPlanInfoModel dosingPlanInfoModel = gson.fromJson(resultMsg, MutiSwitchPlanInfoModel.class);
        int totalCount = dosingPlanInfoModel.getDetail().getTotalCount();
        if (dosingPlanInfoModel.getDetail().getPlans().size() == 0) {
            mView.refreshPlanView(planModeList);
            return;
        }
        if (totalCount > planModeList.size()) {
            planModeList.addAll(dosingPlanInfoModel.getDetail().getPlans());
        }

        listSort();
        mView.refreshPlanView(planModeList);
    }

    // Sorts plans by their start time ("HH:mm:ss")
    private void listSort() {
        // Each start time becomes seconds past midnight: "07:30:15" gives 7*3600 + 30*60 + 15 =
        // 27015. The result is the difference, which fits in an int for times within a day. If
        // parsing throws, values already computed are kept and the rest stay 0.
        Comparator<MutiSwitchPlanInfoModel.DetailBean.PlansBean> comparator = new Comparator<MutiSwitchPlanInfoModel.DetailBean.PlansBean>() {
            @Override
            public int compare(MutiSwitchPlanInfoModel.DetailBean.PlansBean o1, MutiSwitchPlanInfoModel.DetailBean.PlansBean o2) {
                long time1 = 0;
                long time2 = 0;
                try {
                    time1 = Integer.parseInt(o1.getS().split(":")[0]) * 3600 + Integer.parseInt(o1.getS().split(":")[1]) * 60 + Integer.parseInt(o1.getS().split(":")[2]);
                    time2 = Integer.parseInt(o2.getS().split(":")[0]) * 3600 + Integer.parseInt(o2.getS().split(":")[1]) * 60 + Integer.parseInt(o2.getS().split(":")[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.i("time1-time2:" + time1 + "-" + time2);
                return (int) (time1 - time2);
            }
        };

        // Collections.sort is stable, so plans with equal start times keep the order they arrived
        // in.
        Collections.sort(planModeList, comparator);

    }

    /**
     * Only the first channel in the result is read. With no channels the method returns without
     * refreshing the view; progress was already dismissed by the caller.
     */
    private void analysisChannelInfo(String resultMsg) {
        MutiSwitchChannelInfoModel channalInfoModel = gson.fromJson(resultMsg, MutiSwitchChannelInfoModel.class);
        int totalCount = channalInfoModel.getDetail().getTotalCount();
        if (channalInfoModel.getDetail().getChannels().size() == 0) {
            return;
        }
        int combinationMode = channalInfoModel.getDetail().getChannels().get(0).getSensorMode().getCombinationMode();
        int action = channalInfoModel.getDetail().getChannels().get(0).getSensorMode().getAction();
        int keeptime = channalInfoModel.getDetail().getChannels().get(0).getSensorMode().getKeeptime();
        int timeout = channalInfoModel.getDetail().getChannels().get(0).getSensorMode().getTimeout();
        int rpttime = channalInfoModel.getDetail().getChannels().get(0).getSensorMode().getRpttime();

        // Appended, not replaced; searSensorList is what empties detailList before a new load.
        detailList.addAll(channalInfoModel.getDetail().getChannels().get(0).getSensorMode().getDetail());

        // Copy nickname and type from the matching sensor
        for (int j = 0; j < sensorList.size(); j++) {
            for (int i = 0; i < detailList.size(); i++) {
                if (detailList.get(i).getName().equals(sensorList.get(j).getName())) {
                    detailList.get(i).setNick(sensorList.get(j).getNickname());
                    detailList.get(i).setType(sensorList.get(j).getType());
                }
            }
        }
        // The five sensor-mode values all come from the first channel's sensor mode.
        mView.refreshSensorView(combinationMode, action, keeptime, timeout, rpttime, detailList);
        detailList.size();
    }
}
