/*
 * Runs the plan screen for a multi-channel titration pump. searchChannel clears mList and requests
 * the channels. The search reply is acted on only while isActivity is set, and then appends the
 * verified channels and shows them. setPlanMode and switchState each send one command under a
 * progress indicator that their reply case hides. A verified reply to setPlanMode also calls
 * useCustom on the view. Replies reach parseData as ChatEvent objects from RxBus, subscribed in
 * attachView.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.OldStyleX4PlanContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;

import javax.inject.Inject;

public class OldStyleX4PlanPresenter extends RxPresenter<OldStyleX4PlanContract.View> implements OldStyleX4PlanContract.Presenter {

    private ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> mList = new ArrayList<>();
    private Gson gson;
    /**
     * Gate for the search reply. It is set from searchChannel's argument and cleared by the first
     * search reply that finds it true.
     */
    private boolean isActivity ;

    @Inject
    public OldStyleX4PlanPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    @Override
    public void attachView(OldStyleX4PlanContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    /**
     * onError resubscribes, because an RxJava stream ends after an error.
     */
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
                        registerEvent();
                    }
                })
        );
    }

    private void parseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.search.titration-pump.channel.self.result.":
                mView.dismissProgress();
                // The flag is cleared before verify runs, so even a failed reply closes the gate.
                // Further search replies are ignored until the next searchChannel call.
                if(isActivity){
                    isActivity = false;
                    if (verify(resultMsg)) {
                        TitrationChannelModel channelModel = gson.fromJson(resultMsg, TitrationChannelModel.class);
                        mList.addAll(channelModel.getDetail().getTitrationPumpChannels());
                        mView.refreshView(mList);
                    }
                }
                break;

            case "cmd.set.titration-pump.channel-is-use-custom.result.":

                mView.dismissProgress();
                if(verify(resultMsg)){
                    mView.useCustom();
                }

                break;
            // The switch reply is not checked; any result only hides the indicator.
            case "cmd.set.titration-pump.channel-auto-mode-switch.result.":
                mView.dismissProgress();
                break;
        }
    }

    @Override
    public void searchChannel(String chanName, String value, int selfAddr,boolean isActivity) {
        this.isActivity = isActivity;
        // Clearing here stops the later addAll from appending to the previous search's rows.
        mList.clear();
        mView.showCircleProgress(0, 2000);
        mXMPPService.titrationPumpChannel(chanName, value, 0, selfAddr);
    }

    @Override
    public void setPlanMode(String chanName, int mode) {
        mView.showCircleProgress(8, 3000);
        mXMPPService.SetTitrationPump_IsUse_Custom(chanName, mode);
    }

    @Override
    public void switchState(String chanName, int state) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.SetPumpChAuMoSwState(chanName, state);
    }


}
