/*
 * Drives a channel settings screen: searching supported devices and setting a channel's intensity
 * range, default work parameters and nickname. Each request method shows a progress indicator and
 * sends one XMPP request. Replies arrive as ChatEvent objects on the RxBus once attachView has
 * subscribed. paraseData hides the progress and, only if verify accepts the reply, either shows a
 * success message or passes the device list to the view. mList holds that list:
 * searchSupportDevice clears it and the search reply fills it.
 */
package com.sysato.aquarium2.presenter.equipment.voltage;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.voltage.VoltageChannelSetContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.VoltageSupportBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class VoltageChannelSetPresenter extends RxPresenter<VoltageChannelSetContract.View> implements VoltageChannelSetContract.Presenter {

    Gson gson;

    /**
     * Records which set request was sent last: 1 for intensity, 2 for default strength, 3 for
     * nickname. It stays at 0 until one of them is called.
     */
    int commond = 0;

    /**
     * Devices from the last support search. The same object goes to refreshType and is returned by
     * getList.
     */
    List<VoltageSupportBean.DetailBean.DevicesBean> mList = new ArrayList<>();

    @Inject
    public VoltageChannelSetPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    @Override
    public void attachView(VoltageChannelSetContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {

        // Every ChatEvent on the bus is delivered here. Commands that paraseData does not list are
        // ignored.
        Disposable disposable = RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends this subscriber's stream, so a new subscription is made
                        // and added alongside the old disposable.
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
            // This reply answers setDefaultStrength, which sends the work parameter command.
            case "cmd.set.vcm.channel.workparm.result." : //设置工作参数回复

                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.set.vcm.channel.nickname.result.": //设置通道昵称回复

                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;

            case "cmd.search.vcm.support.device.result.":

                mView.dismissProgress();
                if (verify(resultMsg)) {
                    VoltageSupportBean voltageSupportBean = gson.fromJson(resultMsg, VoltageSupportBean.class);

                    // Devices are appended to the list that searchSupportDevice cleared. The view
                    // is refreshed even when the reply lists no devices.
                    if (voltageSupportBean.getDetail().getDevices().size() > 0) {
                        mList.addAll(voltageSupportBean.getDetail().getDevices());
                    }
                    mView.refreshType(mList);
                }
                break;

            // This reply answers setChannelIntensity.
            case "cmd.set.vcm.channel.intensity.range.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;

        }
    }


    /**
     * The list is cleared before sending so the reply shows only new devices. The second argument
     * is 3 * 1000 = 3000, against 5 * 1000 = 5000 for the set requests below.
     */
    @Override
    public void searchSupportDevice() {
        mList.clear();
        mView.showCircleProgress(0, 3 * 1000);
        mXMPPService.SearchSupportVCMDevice();
    }

    @Override
    public List<VoltageSupportBean.DetailBean.DevicesBean> getList() {
        return mList;
    }

    @Override
    public void setChannelIntensity(String chans) {
        commond = 1;
        mView.showCircleProgress(8, 5 * 1000);
        mXMPPService.SetVCMChannelIntensity(chans);
    }

    @Override
    public void setDefaultStrength(String chans) {

        // Uses the work parameter command rather than a separate one.
        commond = 2;

        mView.showCircleProgress(8, 5 * 1000);
        mXMPPService.SetVCMChannelWorkParm(chans);

    }

    @Override
    public void setChannelNick(String chans) {

        commond = 3;

        mView.showCircleProgress(8, 5 * 1000);
        mXMPPService.SetVCMChannelNick(chans);
    }

}
