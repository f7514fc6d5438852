/*
 * Runs a titration pump calibration in two round trips. startCail sends a manual check; when its
 * verified result arrives, paraseData sends a switch-state request with value 1 for the channel
 * name the view reports. The verified switch-state result then starts the calibration on the view.
 * stopChannel also sends a switch-state request, and the isStop flag tells the two kinds of
 * switch-state result apart. Replies arrive as ChatEvent objects on the RxBus through the
 * subscription opened in attachView.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.FlowCalibrationContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

public class FlowCalibrationPresenter extends RxPresenter<FlowCalibrationContract.View>
        implements FlowCalibrationContract.Presenter {
    /**
     * Set by stopChannel and cleared when a manual-dose result is verified, so a switch-state
     * result calls caliStart only when it answers the start sequence. Example: stopChannel sets it
     * true, the switch result comes back, and caliStart is skipped.
     */
    boolean isStop;
    @Inject
    public FlowCalibrationPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void startCail(String compId, int time) {
        mView.showCircleProgress(21, 3000);
        mXMPPService.titrationManualCheck(compId, time);
    }

    @Override
    public void set10mlQuantityTime(String compId, String time) {
        // No progress is shown for this request, though its result case still calls
        // dismissProgress.
        mXMPPService.titrationPumpChannel10mlQuantityTime(compId, time);
    }

    @Override
    public void attachView(FlowCalibrationContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    @Override
    public void stopChannel(String compId, int switchState) {
        mView.showCircleProgress(22, 3000);
        // Set before the request is sent, so the flag is already in place when the switch-state
        // result arrives.
        isStop = true;
        mXMPPService.titrationPumpChannelsSwitchState(compId, switchState);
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
            case "cmd.set.titration-pump.channel-control-10ml-quantity-time.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.set.titration-pump.channel.manual.dose.result.":
                // The progress from startCail is not dismissed here; it stays until the
                // switch-state result that follows.
                if (verify(resultMsg)) {
                    isStop = false;
                    // The identifier sent is the channel name read from the view, not the compId
                    // that was passed to startCail.
                    mXMPPService.titrationPumpChannelsSwitchState(mView.getChanName(), 1);
                }
                break;
            case "cmd.set.titration-pump.channel-switch.state.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    if (!isStop) {
                        mView.caliStart();
                    }
                }
                break;
        }
    }
}
