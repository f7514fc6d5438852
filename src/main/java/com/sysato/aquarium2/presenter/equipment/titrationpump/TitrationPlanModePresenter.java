/*
 * Shows the pump channels and switches a channel between plan modes over XMPP. searchPumpPlan
 * clears mList and asks for the channels; the reply is collected until totalCount channels are
 * present, and then the view is refreshed. setPlanMode stores the requested mode and sends it.
 * When the set reply passes verify, that stored mode is shown. Replies arrive as ChatEvents
 * through the RxBus subscription made in attachView.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TitrationPlanModeContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TitrationPlanModePresenter extends RxPresenter<TitrationPlanModeContract.View> implements TitrationPlanModeContract.Presenter {

    ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> mList = new ArrayList<>();
    Gson gson;
    @Inject
    public TitrationPlanModePresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    @Override
    public void attachView(TitrationPlanModeContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        paraseData(chatEvent.getCmd(),chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Subscribes again after an error so that later replies still arrive.
                        registerEvent();
                    }
                }));

    }

    private void paraseData(String cmd, String jsonMsg) {
        switch (cmd) {
            case "cmd.search.titration-pump.channel.self.result.":
                mView.dismissProgress();
                if (verify(jsonMsg)) {
                    setTitrationPumpChannel(jsonMsg);
                }
                break;
            case "cmd.set.titration-pump.channel-is-use-custom.result.":
                mView.dismissProgress();
                if (verify(jsonMsg)) {
                    // Shows the mode stored by the last setPlanMode call, because the reply is not
                    // parsed for a mode.
                    mView.refreshMode(mode);
                }

                break;


        }
    }
    /**
     * Set by setPlanMode, then read when the confirmation arrives; a second call before the reply
     * replaces it.
     */
    int mode;

    public void setTitrationPumpChannel(String jsonMsg) {
        TitrationChannelModel titrationChannelModel = gson.fromJson(jsonMsg, TitrationChannelModel.class);
        int totalCount = titrationChannelModel.getDetail().getTotalCount();
        if (totalCount ==0) {
            ToastUtil.show(MyApplication.getInstance().getString(R.string.no_channel));
            return;
        }
        mList.addAll(titrationChannelModel.getDetail().getTitrationPumpChannels());
        // Channels accumulate across replies and the view refreshes only when the count equals
        // totalCount; with a total of 4, a reply with 2 channels waits, and a second reply with 2
        // more triggers the refresh.
        if (mList.size() == totalCount) {
            mView.refreshView(mList);
        }
    }

    @Override
    public void searchPumpPlan(String name, String chanName, int parmKey, int reskey) {
        mView.showCircleProgress(0,2000);
        // Must clear before the request, or old channels would count toward totalCount.
        mList.clear();
        mXMPPService.titrationPumpChannel(name,chanName, parmKey, reskey);
    }

    @Override
    public List<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> getData() {
        return mList;
    }

    @Override
    public void setPlanMode(String channelName, int mode) {
        this.mode = mode;
        mView.showCircleProgress(8,3000);
        mXMPPService.SetTitrationPump_IsUse_Custom(channelName,mode);
    }

}
