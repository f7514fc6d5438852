/*
 * Runs manual dosing for the channels of a titration pump. searchData clears mList and requests
 * the channel data, and the reply fills mList and refreshes the view. titrationManualDose records
 * the list position before sending the dose. When the dose reply arrives, the presenter either
 * switches that channel on or resets its switch state to 0 and refreshes the view. mList and
 * mposition are shared between each request and its asynchronous reply.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TitrationPumpManualContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;

import javax.inject.Inject;

public class TitrationPumpManualPresenter extends RxPresenter<TitrationPumpManualContract.View> implements TitrationPumpManualContract.Presenter {
    /**
     * getList returns this same list object to the view.
     */
    ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> mList = new ArrayList<>();
    Gson gson;
    /**
     * The mList index of the dose that is in flight. It must still be a valid index when the reply
     * arrives, or get throws IndexOutOfBoundsException.
     */
    int mposition;

    @Inject
    public TitrationPumpManualPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }


    @Override
    public void attachView(TitrationPumpManualContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.search.titration-pump.channel.self.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    setTitrationPumpChannel(resultMsg);
                }
                break;
            case "cmd.set.titration-pump.channel.manual.dose.result.":

                // On success the progress stays up. setTitrationPumpSwitch shows it again, and the
                // channel-switch.state result dismisses it.
                if (verify(resultMsg)) {
                    setTitrationPumpSwitch(mList.get(mposition).getName(), 1);
                } else {
                    mView.dismissProgress();

                    mList.get(mposition).setSwitchState(0);

                    mView.refreshView(mList);
                }
                break;
            case "cmd.set.titration-pump.channel-switch.state.result.":
                mView.dismissProgress();

                break;
        }

    }

    /**
     * Unlike the list presenter, this does not wait for totalCount. Each reply is appended and
     * shown at once.
     */
    private void setTitrationPumpChannel(String resultMsg) {
        TitrationChannelModel model = gson.fromJson(resultMsg, TitrationChannelModel.class);
        if (model.getDetail().getTotalCount() == 0) {
            mView.showMsg(MyApplication.getInstance().getString(R.string.no_channel));
            return;
        }

        mList.addAll(model.getDetail().getTitrationPumpChannels());

        mView.refreshView(mList);

    }

    @Override
    public void searchData(String name, String chanName, int param, int reskey) {
        mView.showCircleProgress(0, 2000);
        mList.clear();
        // The query always uses an empty channel name and a fixed key built with
        // AppUtils.changeBase.
        mXMPPService.titrationPumpChannel(name, "", AppUtils.changeBase("00010000000000000011", 2), 0);
    }

    @Override
    public ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> getList() {
        return mList;
    }

    @Override
    public void setTitrationPumpSwitch(String chanName, int state) {
        mView.showCircleProgress(8, 3000);
        mXMPPService.titrationPumpChannelsSwitchState(chanName, state);
    }

    /**
     * Set pos before sending, because the dose reply finds its channel through mposition.
     */
    @Override
    public void titrationManualDose(int pos, String name, double vol) {
        mposition = pos;
        mView.showCircleProgress(8, 3000);
        mXMPPService.titrationManualDose(name, vol);
    }
}
