/*
 * Runs the manual-dose screen of a multi-channel titration pump. searchChannel clears mList and
 * requests the channels, and the search reply fills mList and hands it to the view.
 * titrationManualDose remembers the row index and sends a dose command. Its reply either sets that
 * channel's switch to state 1 through setTitrationPumpSwitch or, on failure, resets the row's
 * switch state to 0 and redraws the list. Replies come as ChatEvent objects on RxBus, subscribed
 * in attachView.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.OldStyleX4ManualContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;

import javax.inject.Inject;

public class OldStyleX4ManualPresenter extends RxPresenter<OldStyleX4ManualContract.View> implements OldStyleX4ManualContract.Presenter {

    /**
     * Rows shown by the view. The same list object is passed to every refreshView call, and
     * mposition indexes into it.
     */
    private ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> mList = new ArrayList<>();
    private Gson gson;
    /**
     * Copied from the caller's argument on each request. A reply case acts only while this flag is
     * true and clears it afterwards, so each request's reply is handled once.
     */
    private boolean isFlag;
    private int mposition;

    @Inject
    public OldStyleX4ManualPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    @Override
    public void attachView(OldStyleX4ManualContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    /**
     * onError subscribes again, because an RxJava stream stops after its first error.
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
                if (isFlag) {
                    if (verify(resultMsg)) {
                        TitrationChannelModel channelModel = gson.fromJson(resultMsg, TitrationChannelModel.class);
                        // searchChannel cleared the list before sending, so after this addAll it
                        // holds this reply's channels.
                        mList.addAll(channelModel.getDetail().getTitrationPumpChannels());
                        mView.refreshView(mList);
                    }
                    isFlag = false;
                }
                break;
            // Dose reply. On success the indicator stays up and a follow-up switch command is
            // sent; on failure the indicator is hidden. mposition must still point at a row of
            // mList when this reply arrives.
            case "cmd.set.titration-pump.channel.manual.dose.result.": {
                if (isFlag) {
                    if(verify(resultMsg)) {
                        //当手动滴定成功，修改为待滴定状态
                        setTitrationPumpSwitch(mList.get(mposition).getName(), 1);
                    }else{
                        mView.dismissProgress();
                        // Changes only the local row before redrawing; no command is sent to the
                        // pump.
                        mList.get(mposition).setSwitchState(0);
                        mView.refreshView(mList);
                    }
                    isFlag = false;
                }
                break;
            }
        }
    }


    //手动滴定
    @Override
    public void titrationManualDose(int position, String chanName, double doseVolume, boolean isFlag) {
        this.isFlag = isFlag;
        mposition = position;
        mView.showCircleProgress(8, 3000);
        mXMPPService.titrationManualDose(chanName, doseVolume);
    }

    //搜索通道
    @Override
    public void searchChannel(String chanName, String value, int selfAddr, boolean isFlag) {
        this.isFlag = isFlag;
        mList.clear();
        mView.showCircleProgress(0, 2000);
        mXMPPService.titrationPumpChannel(chanName, value, 0, selfAddr);
    }

    /**
     * Called by the view, or with state 1 after a verified manual dose.
     */
    @Override
    public void setTitrationPumpSwitch(String chanName, int state) {
        mView.showCircleProgress(8, 3000);
        mXMPPService.titrationPumpChannelsSwitchState(chanName, state);
    }
}
