/*
 * Drives the feeding setup of one voltage unit. searchUnit queries the unit, and setFeedParm
 * writes its feed switch, channel switch and feed plans; both show a progress indicator and go
 * through the XMPP service. Replies come back as ChatEvent objects on the RxBus once attachView
 * has subscribed. A search reply replaces planList with the first unit's feed plans and pushes the
 * plans and both switches to the view. A successful set reply shows a message and leaves the
 * screen through backView.
 */
package com.sysato.aquarium2.presenter.equipment.voltage;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.voltage.VoltageFeedContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.VoltageUnitBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class VoltageFeedPresenter extends RxPresenter<VoltageFeedContract.View> implements VoltageFeedContract.Presenter {

    Gson gson;

    /**
     * Feed plans of the first unit in the last search reply. The same object goes to refreshPlan
     * and is returned by getPlanList.
     */
    List<VoltageUnitBean.DetailBean.UnitsBean.FeedParmBean.FeedPlansBean> planList = new ArrayList<>();

    @Inject
    public VoltageFeedPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    @Override
    public void attachView(VoltageFeedContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {

        // Every ChatEvent on the bus reaches this subscriber, and commands not listed in
        // paraseData are ignored.
        Disposable disposable = RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends this subscriber's stream, so a new subscription is created
                        // and added.
                        super.onError(e);
                        //出错后重新订阅
                        registerEvent();
                    }
                });
        addSubscribe(disposable);
    }

    private void paraseData(String cmd, String resultMsg) {
        //解析结果
        switch (cmd) {
            case "cmd.set.vcm.feed.parm.result.": //设置喂食计划回复

                mView.dismissProgress();
                if (verify(resultMsg)) {

                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                    // The screen is left only after a verified success; a rejected reply keeps the
                    // user on it.
                    mView.backView();
                }
                break;

            case "cmd.search.vcm.self.result.": //查询单个设备信息

                mView.dismissProgress();
                if (verify(resultMsg)) {
                    VoltageUnitBean feedBean = gson.fromJson(resultMsg, VoltageUnitBean.class);

                    // Only the first unit is read. If the reply has no units, planList and the
                    // view keep their previous state.
                    if (feedBean.getDetail().getUnits().size() > 0) {

                        // The list is cleared here, so repeated replies replace the plans instead
                        // of adding to them.
                        planList.clear();
                        planList.addAll(feedBean.getDetail().getUnits().get(0).getFeedParm().getFeedPlans());
                        mView.refreshPlan(planList);
                        mView.refrshChannelNum(feedBean.getDetail().getUnits().get(0).getFeedParm().getFeedChanSwitch());
                        mView.refreshSwitchState(feedBean.getDetail().getUnits().get(0).getFeedParm().getFeedSwitch());
                    }
                }
                break;
        }
    }


    /**
     * parmKey and resKey are passed to SearchVCM unchanged.
     */
    @Override
    public void searchUnit(String name, int parmKey, int resKey) {
        mView.showCircleProgress(0, 3*1000);
        mXMPPService.SearchVCM(name, parmKey, resKey);
    }

    @Override
    public List<VoltageUnitBean.DetailBean.UnitsBean.FeedParmBean.FeedPlansBean> getPlanList() {
        return planList;
    }

    @Override
    public void setFeedParm(String unitName, int feedSwitch, int feedChanSwitch, String feedPlans) {
        // The second argument is 3 * 1000 = 3000, the same value searchUnit uses.
        mView.showCircleProgress(8, 3*1000);
        mXMPPService.SetVCMFeedParm(unitName, feedSwitch, feedChanSwitch, feedPlans);
    }
}
