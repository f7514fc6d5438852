/*
 * Runs a titration pump calibration in which the caller chooses the switch state to apply.
 * startCail stores that state and sends a manual check; when the verified manual-dose result
 * arrives, parseData sends the stored state for the view's channel name. A verified result for the
 * 10 ml quantity time shows a success message and refreshes the view. Replies come as ChatEvent
 * objects on the RxBus through the subscription that attachView opens.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.OldStyleCalibrationContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

public class OldStyleCalibrationPresenter extends RxPresenter<OldStyleCalibrationContract.View>
        implements OldStyleCalibrationContract.Presenter {

    /**
     * Holds the state from the last startCail until its manual-dose result is handled.
     * stopChannel's parameter of the same name shadows this field and leaves it unchanged.
     */
    private int switchState;
    @Inject
    public OldStyleCalibrationPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void startCail(String compId, int state, int time) {
        mView.showCircleProgress(21, 3000);
        // Stored before the request goes out, so it is ready when the manual-dose result arrives.
        switchState = state;
        mXMPPService.titrationManualCheck(compId, time);
    }

    @Override
    public void set10mlQuantityTime(String compId, String time) {
        mXMPPService.titrationPumpChannel10mlQuantityTime(compId, time);
    }

    @Override
    public void attachView(OldStyleCalibrationContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    @Override
    public void stopChannel(String compId, int switchState) {
        mView.showCircleProgress(22, 3000);
        // The given state is sent directly and no flag is set, so its result is handled the same
        // as the switch result after a calibration start.
        mXMPPService.titrationPumpChannelsSwitchState(compId, switchState);
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        parseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        registerEvent();
                    }
                }));
    }

    private void parseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.set.titration-pump.channel-control-10ml-quantity-time.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                    mView.refreshView();
                }
                break;
            case "cmd.set.titration-pump.channel.manual.dose.result.":
                // The progress is dismissed here, so the follow-up switch request below runs
                // without an indicator of its own.
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    // The identifier sent is the view's channel name, not the compId given to
                    // startCail.
                    mXMPPService.titrationPumpChannelsSwitchState(mView.getChanName(), switchState);
                }
                break;
            case "cmd.set.titration-pump.channel-switch.state.result.":
                mView.dismissProgress();
                // The switch-state result only dismisses the progress; the value verify returns is
                // not used.
                verify(resultMsg);
                break;
        }
    }

}
