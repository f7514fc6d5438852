/*
 * Sets a titration pump channel's container volume and a sensor's switch state. Each setter shows
 * a progress indicator and sends one XMPPService request, and attachView subscribes to ChatEvent
 * replies on the RxBus. The two matching result commands are handled the same way: the progress is
 * dismissed, and a success toast is shown when verify accepts the reply. Other commands are
 * ignored.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.LiquidStatusSetContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

public class LiquidStatusSetPresenter extends RxPresenter<LiquidStatusSetContract.View> implements LiquidStatusSetContract.Presenter {
    @Inject
    public LiquidStatusSetPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }


    @Override
    public void setVolume(String compId, double volume) {
        mView.showCircleProgress(8, 2000);
        // The volume is passed on as a double with no range check in this class.
        mXMPPService.TitrationChannelVolumeSet(compId, volume);
    }

    @Override
    public void setSensorState(String compId, int state) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.SetSensorState(compId, state);
    }

    @Override
    public void attachView(LiquidStatusSetContract.View view) {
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
                        // Subscribes again after an error, because an errored stream ends and
                        // would drop later replies.
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String resultMsg) {
        // Both cases dismiss the progress before verifying, so a rejected reply still closes the
        // indicator.
        switch (cmd) {
            case "cmd.set.titration-pump.channel-container-volume.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.set.sensor.switch.state.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;

        }
    }
}
