/*
 * Collects a unit's channel list, which may arrive over several XMPP replies, and shows it once it
 * is complete. mutilSwitchChannel clears the shared mutiSwitchList, shows a progress indicator and
 * sends the query. Each reply that comes in as a ChatEvent with the self-result command is parsed
 * by Gson in analysisResult, and its channels are appended to the list. The view is refreshed only
 * when the collected count equals the reply's totalCount. Only a new query resets the list, so the
 * query must be sent before its replies arrive.
 */
package com.sysato.aquarium2.presenter.equipment.multipleswitch;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.multipleswitch.MultipleSwitchUnitContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.MutiSwitchChannelInfoModel;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MultipleSwitchUnitPresenter extends RxPresenter<MultipleSwitchUnitContract.View> implements MultipleSwitchUnitContract.Presenter {
    Gson gson;

    /**
     * Holds the channels gathered across replies. The view's refreshData receives this same list
     * object.
     */
    List<MutiSwitchChannelInfoModel.DetailBeanX.ChannelsBean> mutiSwitchList = new ArrayList<>();

    @Inject
    public MultipleSwitchUnitPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }


    @Override
    public void attachView(MultipleSwitchUnitContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault().<ChatEvent>toFlowable(ChatEvent.class)
                .compose(RxUtil.<ChatEvent>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {

                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An errored subscriber receives nothing more, so the presenter subscribes
                        // again; each error adds one more subscription.
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String resultMsg) {
        // Only the self-result command is handled. Any other command falls through, and a null cmd
        // throws NullPointerException.
        switch (cmd) {

            case "cmd.search.mutil-switch.channel.self.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    analysisResult(resultMsg);
                }
                break;

        }
    }

    private void analysisResult(String resultMsg) {
        // The replace touches every "{}" anywhere in the text, and it runs only when "nextPlan"
        // appears somewhere in the reply.
        if (resultMsg.contains("nextPlan")) {
            // Give empty plan objects blank start/end fields before parsing
            resultMsg = resultMsg.replace("{}", "{\"s\":\" \",\"e\":\" \"}");
        }
        MutiSwitchChannelInfoModel model = gson.fromJson(resultMsg, MutiSwitchChannelInfoModel.class);
        int totalCount = model.getDetail().getTotalCount();
        mutiSwitchList.addAll(model.getDetail().getChannels());
        Logger.i("mutiSwitchList.size():" + mutiSwitchList.size());
        // The counts must match exactly. For example, with totalCount 10, a first reply of 6
        // channels gives a size of 6 and no refresh, and a second reply of 4 brings the size to 10
        // and refreshes. If the size goes past the total, it never equals it, and no refresh
        // happens. A total of 0 refreshes on an empty reply.
        if (mutiSwitchList.size() == totalCount) {
            mView.refreshData(mutiSwitchList); //刷新通道
        }
    }


    @Override
    public void mutilSwitchChannel(String unitName, String chanName) {
        // The list is cleared before sending because replies are only ever appended; without the
        // clear, channels from an earlier query would inflate the count and could block the size
        // check.
        mutiSwitchList.clear();
        mView.showCircleProgress(0, 3000);
        mXMPPService.mutilSwitchChannel(unitName, chanName, 0, 0);
    }

}
