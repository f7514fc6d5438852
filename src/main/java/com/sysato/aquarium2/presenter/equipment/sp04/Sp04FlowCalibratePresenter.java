/*
 * Runs the flow calibration steps for a pump channel: a manual run, saving work parameters and
 * saving the flow coefficient. Each step shows a progress indicator and sends a request through
 * XMPPService, and the reply comes back as a ChatEvent on RxBus. paraseData dismisses the progress
 * for each of the three replies and checks it with verify. A verified work-parameter or
 * coefficient reply shows the set_success toast, and only the coefficient reply also calls
 * backView. The subscription is made in attachView, so the view must be attached first.
 */
package com.sysato.aquarium2.presenter.equipment.sp04;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.sp04.Sp04FlowCalibrateContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

public class Sp04FlowCalibratePresenter extends RxPresenter<Sp04FlowCalibrateContract.View> implements Sp04FlowCalibrateContract.Presenter {

    @Inject
    public Sp04FlowCalibratePresenter(XMPPService mXMPPService, Activity activity) {
        super(mXMPPService, activity);
    }

    @Override
    public void attachView(Sp04FlowCalibrateContract.View view) {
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
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Subscribes again after the error so that the remaining calibration
                        // replies are still received.
                        registerEvent();
                    }
                })
        );
    }

    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.set.yun-pump.channel.manual.result.":
                mView.dismissProgress();
                // Only verify runs here, so a manual run shows no success toast.
                verify(resultMsg);
                break;

            case "cmd.set.yun-pump.channel.workparm.result.":
                mView.dismissProgress();
                if (verify(resultMsg)){
                    // The toast is shown through ToastUtil directly rather than through the view,
                    // and the screen stays open.
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;

            case "cmd.set.yun-pump.channel.coeff.result.":
                mView.dismissProgress();
                if (verify(resultMsg)){
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                    // Leaves the screen only after a verified coefficient save; on failure the
                    // user stays here.
                    mView.backView();
                }
                break;

        }
    }



    @Override
    public void setWorkParam(String name) {
        mView.showCircleProgress(8,3000);
        // The work-parameter reply is handled in the workparm case of paraseData.
        mXMPPService.setYunPumpChannelWorkParm(name);
    }


    @Override
    public void manualRun(String unitName, int chanState, double speed, int emptyTime) {
        mView.showCircleProgress(8,3000);
            // The reply is handled in the manual case of paraseData.
            mXMPPService.setYunPumpChannelManual(unitName, chanState, speed, emptyTime);
    }

    @Override
    public void setFlowCoefficient(String unitName) {
        mView.showCircleProgress(8,3000);
        // The coefficient reply shows the toast and calls backView when verified.
        mXMPPService.setYunPumpChannelCoeff(unitName);
    }
}
