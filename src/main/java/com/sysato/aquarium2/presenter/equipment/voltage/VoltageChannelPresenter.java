/*
 * Drives a voltage channel plan screen by sending requests through the XMPP service and handling
 * the replies that come back later as ChatEvent objects on the RxBus. Most request methods first
 * show a progress indicator on the view and then send one request. attachView must run first,
 * because it takes the view and starts the bus subscription that routes every event into
 * paraseData. paraseData matches the reply command, hides the progress, and updates the view only
 * when verify accepts the message. planList is the shared state: searchChannelPlan empties it, and
 * the search reply fills it and hands it to the view.
 */
package com.sysato.aquarium2.presenter.equipment.voltage;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.voltage.VoltageChannelContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.VoltagePlanBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class VoltageChannelPresenter extends RxPresenter<VoltageChannelContract.View> implements VoltageChannelContract.Presenter {

    /**
     * Turns the JSON of a plan search reply into a VoltagePlanBean.
     */
    Gson gson;

    /**
     * Plans of the channel last searched. The same list object goes to refreshView and is returned
     * by getPlanList, so holders of it see later clears and additions.
     */
    List<VoltagePlanBean.DetailBean.PlansBean> planList = new ArrayList<>();

    @Inject
    public VoltageChannelPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    /**
     * The bus subscription starts only after the base class has taken the view, and the subscriber
     * is built with mView.
     */
    @Override
    public void attachView(VoltageChannelContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {

        // Every ChatEvent on the bus reaches this subscriber, including replies meant for other
        // screens. The switch in paraseData drops those, because commands it does not list fall
        // through untouched.
        Disposable disposable = RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava an error ends the stream for this subscriber, so a fresh
                        // subscription is made here. Each error adds one more disposable through
                        // addSubscribe.
                        super.onError(e);
                        //出错后重新订阅
                        registerEvent();
                    }
                });
        addSubscribe(disposable);
    }


    /**
     * Cases match the full command string exactly, including its trailing dot.
     */
    private void paraseData(String cmd, String resultMsg) {
        //解析结果
        switch (cmd) {
            case "cmd.search.vcm.channel.plan.result.":  //查询某通道所有计划的回复

                mView.dismissProgress();
                if (verify(resultMsg)) {

                    VoltagePlanBean voltagePlanBean = gson.fromJson(resultMsg, VoltagePlanBean.class);

                    // Plans are appended, not replaced. searchChannelPlan clears the list before
                    // it sends, so one search followed by one reply leaves just that reply's
                    // plans. The view is refreshed even when the reply has no plans, in which case
                    // it gets the cleared, empty list.
                    if (voltagePlanBean.getDetail().getPlans().size() > 0) {
                        planList.addAll(voltagePlanBean.getDetail().getPlans());
                    }
                    mView.refreshView(planList);
                }

                break;
            case "cmd.del.vcm.channel.plan.result.": //删除通道计划回复

                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.delete_success));
                }
                break;

            case "cmd.set.vcm.channel.workmode.result.": //切换模式回复

                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.modeChangeSuccess();
                }
                break;

            case "cmd.add.vcm.channel.plan.result.": //新增通道计划回复

                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.add_success));
                }
                break;
            case "cmd.set.vcm.channel.plan.result.": //修改计划回复

                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.copy.vcm.channel.plan.result.": //复制计划回复

                // After a successful copy, the plans of the channel named by the view are searched
                // again. That search clears planList and later refills it through the search
                // branch above.
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                    searchChannelPlan(mView.getName());
                }
                break;
            case "cmd.set.vcm.channel.workparm.result.": //修改工作参数回复

                // The work parameter reply only hides the progress and checks the message; nothing
                // else on the view changes here.
                mView.dismissProgress();
                verify(resultMsg);
                break;
        }
    }


    /**
     * No progress is shown for a search, yet its reply still calls dismissProgress.
     */
    @Override
    public void searchChannelPlan(String chanName) {
        planList.clear();
        mXMPPService.SearchVCMChannelPlan(chanName);
    }

    @Override
    public List<VoltagePlanBean.DetailBean.PlansBean> getPlanList() {
        return planList;
    }

    @Override
    public void setWorkMode(String chan) {
        // The second argument is 10 * 1000 = 10000, the same value every plan request in this
        // class passes.
        mView.showCircleProgress(8, 10 * 1000);
        mXMPPService.SetVCMChannelWorkMode(chan);
    }

    @Override
    public void deletePlan(String chanName, String plans) {
        mView.showCircleProgress(7, 1000 * 10);
        mXMPPService.DelVCMChannelPlan(chanName, plans);
    }

    @Override
    public void addPlan(String chanName, int isClear, String plans) {
        mView.showCircleProgress(15, 1000 * 10);
        mXMPPService.AddVCMChannelPlan(chanName, isClear, plans);
    }

    @Override
    public void editPlan(String chanName, String plans) {
        mView.showCircleProgress(15, 1000 * 10);
        mXMPPService.SetVCMChannelPlan(chanName, plans);
    }

    @Override
    public void copyPlan(String srcChan, String dstChan, int isReverse) {
        mView.showCircleProgress(8, 1000 * 10);
        mXMPPService.CopyVCMChannelPlan(srcChan, dstChan, isReverse);
    }

    /**
     * Sends without showing progress; the work parameter branch of paraseData still calls
     * dismissProgress when the reply arrives.
     */
    @Override
    public void setWorkModeParm(String chans) {
        mXMPPService.SetVCMChannelWorkParm(chans);
    }

}
