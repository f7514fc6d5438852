/*
 * Drives the screen for one titration-pump channel. Each public request shows a progress indicator
 * on the view and sends one command through the XMPP service. The reply comes back later as a
 * ChatEvent on the RxBus, and paraseData routes it by its command string. A search reply refreshes
 * the view with the parsed channel, and a set reply shows a success toast. attachView must run
 * before any request is sent, because replies that reach the bus earlier are never seen by this
 * presenter.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TitrationPumpChannelContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class TitrationPumpChannelPresenter extends RxPresenter<TitrationPumpChannelContract.View> implements TitrationPumpChannelContract.Presenter {
    /**
     * Maps search replies onto TitrationChannelModel in setTitrationPumpChannel.
     */
    Gson gson;

    ArrayList numlist = new ArrayList<>();

    DecimalFormat df;

    @Inject
    public TitrationPumpChannelPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }


    @Override
    public void attachView(TitrationPumpChannelContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    /**
     * Listens for every ChatEvent on the bus and passes its command and payload to paraseData. The
     * subscription is handed to addSubscribe.
     */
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
                        // An Rx stream delivers nothing after onError, so subscribing again keeps
                        // later replies arriving. Each error adds one new subscription.
                        registerEvent();
                    }
                }));
    }

    /**
     * Commands not listed here fall through untouched, since the bus carries replies meant for
     * every screen.
     */
    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.search.titration-pump.channel.self.result.":
                // The progress is dismissed after the refresh attempt, whether or not verify
                // accepted the reply.
                if (verify(resultMsg))
                    setTitrationPumpChannel(resultMsg);
                mView.dismissProgress();
                break;
            // All six set replies are handled the same way: the progress is dismissed, and a
            // success toast appears only if verify accepts the reply. A rejected reply just closes
            // the progress.
            case "cmd.set.titration-pump.channel-auto-mode-switch.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.set.titration-pump.channel-work-mode.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.set.titration-pump.channel-start-off-time.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.set.titration-pump.channel.dayvalue.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.set.titration-pump.channel-work-times.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.set.titration-pump.channel-week-work-mode.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;

        }

    }

    /**
     * Only the first channel in the reply is shown, and an empty channel list leaves the view
     * unchanged. Any exception, such as malformed JSON or a missing detail object, is only logged.
     */
    private void setTitrationPumpChannel(String resultMsg) {
        try {
            TitrationChannelModel bean = gson.fromJson(resultMsg, TitrationChannelModel.class);
            if (bean.getDetail().getTitrationPumpChannels().size() > 0) {
                TitrationChannelModel.DetailBean.TitrationPumpChannelsBean titrationPumpChannelsBean = bean.getDetail().getTitrationPumpChannels().get(0);

                // When the view reports mode 1, the first channel's customParams array is read
                // again from the raw JSON. Its text is stored on the bean, so
                // detail.titrationPumpChannels[0].customParams reaches the view as the array's
                // JSON string.
                if (mView.getMode() == 1) {
                    JSONObject jsonObject = new JSONObject(resultMsg);
                    JSONArray titrationPumpChannals = jsonObject.getJSONObject("detail").getJSONArray("titrationPumpChannels");
                    titrationPumpChannelsBean.setCustomParam(titrationPumpChannals.getJSONObject(0).getJSONArray("customParams").toString());
                }

                mView.refreshView(titrationPumpChannelsBean);
            }
        } catch (Exception e) {
            Logger.i("erroe:" + e.getMessage());
        }

    }


    @Override
    public void searchPumpChan(String name, String chanName, int parmKey, int reskey) {
        mView.showCircleProgress(0, 3000);
        mXMPPService.titrationPumpChannel(name, chanName, parmKey, reskey);
    }

    /**
     * This setter and the ones below each send one command, and a set case in paraseData matches
     * its reply. For example, switchState pairs with the channel-auto-mode-switch result.
     */
    @Override
    public void switchState(String name, int state) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.SetPumpChAuMoSwState(name, state);
    }


    @Override
    public void setDayAddValue(String name, double dayvalue) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.channelDayvalueSet(name, dayvalue);
    }


    @Override
    public void setTitrationTime(String name, String startTime, String endtime) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.titrationPumpChannelStartOffTime(name, startTime, endtime);
    }

    @Override
    public void setWorkTime(String name, int worktime) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.titrationPumpChannelWorkTimes(name, worktime);
    }

    @Override
    public void setWorkMode(String name, int workmode) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.titrationPumpChannelWorkMode(name, workmode);
    }

    /**
     * The week mode string is sent exactly as given. Its reply is the channel-week-work-mode case.
     */
    @Override
    public void setWeekWorkTime(String channelsName, String weekWorkMode) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.titrationPumpChannelWeekWorkMode(channelsName, weekWorkMode);
    }
}
