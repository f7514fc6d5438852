/*
 * Runs the plan screen for one titration-pump channel. Each user action shows a circular progress
 * indicator and sends an XMPP command through mXMPPService. The replies arrive later as ChatEvent
 * objects on RxBus, and parseData routes them by their cmd string. attachView sets up the
 * subscription, so the view must be attached before any reply is handled. Verified replies either
 * refresh the view with the first channel found or show a localized success message.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.OldStyleF4PlanContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

public class OldStyleF4PlanPresenter extends RxPresenter<OldStyleF4PlanContract.View> implements OldStyleF4PlanContract.Presenter {

    /**
     * Set by changePlan and cleared by the next custom-params reply. A removal message is shown
     * only while this flag is true.
     */
    private boolean isActivity;
    private Gson gson;

    @Inject
    public OldStyleF4PlanPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson=gson;
    }

    @Override
    public void attachView(OldStyleF4PlanContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    /**
     * Listens to every ChatEvent on the bus, on the threads chosen by RxUtil.rxSchedulerHelper. An
     * RxJava stream ends after its first error, so onError subscribes again to keep receiving
     * replies.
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
            // Search reply: a verified result is parsed with Gson, and only the first channel in
            // the list reaches the view. An empty list leaves the view unchanged.
            case "cmd.search.titration-pump.channel.self.result.":
                mView.dismissProgress();
                if(verify(resultMsg)) {
                    TitrationChannelModel channelModel =gson.fromJson(resultMsg,TitrationChannelModel.class);
                    if(channelModel.getDetail().getTitrationPumpChannels().size()>0) {
                        TitrationChannelModel.DetailBean.TitrationPumpChannelsBean channelsBean = channelModel.getDetail().getTitrationPumpChannels().get(0);
                        mView.refreshView(channelsBean);
                    }
                }

                break;
            case "cmd.set.titration-pump.channel-container-volume.result.":
                mView.dismissProgress();
                if(verify(resultMsg))
                mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                break;
            case "cmd.set.titration-pump.channel-custom-params.result.":
                mView.dismissProgress();
                // If isActivity is false, this reply only hides the indicator. Otherwise the flag
                // is reset first, so one changePlan call produces at most one message.
                if(isActivity) {
                isActivity=false;
                if(verify(resultMsg))
                    mView.showMsg(MyApplication.getInstance().getString(R.string.remove_success));
                }
                break;
        }
    }


    @Override
    public void setVolume(String chanName, double value) {
        mView.showCircleProgress(8,2000);
        mXMPPService.TitrationChannelVolumeSet(chanName, value);
    }

    @Override
    public void pumpChannel(String chanName, String containerVolume, int resKey) {
        // The reply to this request is handled by the search case of parseData.
        mView.showCircleProgress(0,2000);
        mXMPPService.titrationPumpChannel(chanName,containerVolume,0,resKey);
    }

    @Override
    public void changePlan(String chanName, String value,boolean activity) {
        // The flag must be stored before the command goes out, because the reply case reads it.
        isActivity = activity;
        mView.showCircleProgress(7,2000);
        mXMPPService.SetChannelCustom_Params(chanName,value);
    }





}
