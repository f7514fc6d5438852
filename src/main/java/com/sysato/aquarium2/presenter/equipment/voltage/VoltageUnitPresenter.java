/*
 * Drives the voltage unit channel screen. It asks the XMPP service for a unit's channels and
 * collects them into a shared list, then asks for the supported device list and uses it to label
 * each channel with a device name. Replies arrive as ChatEvents on the RxBus, subscribed in
 * attachView, and are routed by command string. The two queries chain: the channel reply sends the
 * device query, and the device reply writes names into the channels already in mList before
 * refreshing the view again.
 */
package com.sysato.aquarium2.presenter.equipment.voltage;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.voltage.VoltageUnitContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.VoltageBean;
import com.sysato.aquarium2.model.bean.VoltageSupportBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VoltageUnitPresenter extends RxPresenter<VoltageUnitContract.View> implements VoltageUnitContract.Presenter {
    Gson gson;

    /**
     * Holds the channels of the latest search; this same list instance goes to the view and out of
     * getList, so changes made here show up there.
     */
    List<VoltageBean.DetailBean.ChansBean> mList = new ArrayList<>();

    @Inject
    public VoltageUnitPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }


    @Override
    public void attachView(VoltageUnitContract.View view) {
        super.attachView(view);
        //订阅
        registerEvent();
    }


    private void registerEvent() {

        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class).compose(RxUtil.<ChatEvent>rxSchedulerHelper()).subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
            @Override
            public void onNext(ChatEvent chatEvent) {
                paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Resubscribes after an error because a terminated stream delivers no more events.
                registerEvent();
            }
        }));

    }


    /**
     * 处理指令返回结果
     */
    private void paraseData(String cmd, String resultMsg) {

        switch (cmd) {
            case "cmd.search.vcm.channel.self.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    VoltageBean bean = gson.fromJson(resultMsg, VoltageBean.class);
                    // Channels are appended, so the list stays free of older results only because
                    // searchChannel clears it before each request.
                    if (bean.getDetail().getChannels().size() > 0) {
                        mList.addAll(bean.getDetail().getChannels());
                    }
                    // The device query goes out before the first refresh, so the view first shows
                    // channels without names and is refreshed again once the names arrive.
                    mXMPPService.SearchSupportVCMDevice();
                    mView.refreshView(mList);
                }
                break;
            case "cmd.set.vcm.channel.switch.state.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.search.vcm.support.device.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    VoltageSupportBean voltageSupportBean=gson.fromJson(resultMsg,VoltageSupportBean.class);

                    for (int i = 0; i < mList.size(); i++) {
                        // Walks totalCount devices and stops at the first whose id equals the
                        // channel's device ID. For channels with IDs 3 and 0 and one device with
                        // id 3 named Heater, the first channel's nick becomes Heater.
                        for (int j=0;j<voltageSupportBean.getDetail().getTotalCount();j++){
                            if (mList.get(i).getDeviceID()==voltageSupportBean.getDetail().getDevices().get(j).getId()){
                                mList.get(i).setDeviceNick(voltageSupportBean.getDetail().getDevices().get(j).getName());
                                break;
                            }
                        }

                        // A device ID of 0 always gets the general device label, overriding any
                        // match from the loop; in the example the second channel gets that label.
                        if (mList.get(i).getDeviceID()==0){
                            mList.get(i).setDeviceNick(MyApplication.getInstance().getString(R.string.general_device));
                        }
                    }

                    mView.refreshView(mList);
                }
                break;
        }
    }


    @Override
    public void searchChannel(String unitName, String chanName, int parmKey, int resKey,String time) {
        mView.showCircleProgress(0,10000);
        // Cleared before the request so the channel reply starts from an empty list.
        mList.clear();
        mXMPPService.SearchVCMChannel(unitName, chanName, parmKey, resKey,time);
    }
    @Override
    public List<VoltageBean.DetailBean.ChansBean> getList() {

        return mList;
    }

    @Override
    public void setChanneclSwitch(String chans) {
        // The list is not touched here; only a success message follows the reply.
        mView.showCircleProgress(8,10000);
        mXMPPService.SetVCMChannelSwitchState(chans);
    }
}
