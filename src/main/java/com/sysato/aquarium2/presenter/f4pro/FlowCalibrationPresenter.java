/*
 * Sends manual-dose and coefficient commands for a flow calibration screen through XMPPService,
 * and handles the replies that arrive as ChatEvent objects on the shared RxBus. attachView must
 * run first: it stores the view and opens the subscription. parseData then matches each reply's
 * command string, hides the progress indicator and checks the result with verify. Only a
 * coefficient reply that passes verify asks the view to refresh.
 */
package com.sysato.aquarium2.presenter.f4pro;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.f4pro.FlowCalibrationContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

import org.json.JSONObject;

public class FlowCalibrationPresenter extends RxPresenter<FlowCalibrationContract.View>
        implements FlowCalibrationContract.Presenter {

    @Inject
    public FlowCalibrationPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(FlowCalibrationContract.View view) {
        super.attachView(view);
        // The subscriber is built with mView, so this call has to come after super.attachView has
        // stored the view.
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault()
                .toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        parseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An error terminates the Rx stream, so a new subscription is registered
                        // to keep receiving replies; each error adds one more subscription through
                        // addSubscribe.
                        registerEvent();
                    }
                }));

    }

    private void parseData(String cmd, String resultMsg) {
        // The bus carries every ChatEvent, so a command that matches neither case is ignored here.
        switch (cmd) {
            case "cmd.set.remotedp.channel.manual.dose.result.":
                mView.dismissProgress();
                // The verify result is discarded, so a manual-dose reply never refreshes the view.
                verify(resultMsg);
                break;
            case "cmd.set.remotedp.channel.coeff.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.refreshView();
                }
                break;
        }
    }

    @Override
    public void manualDose(JSONObject object) {
        // The payload is sent as its JSON string and no progress indicator is shown, but the
        // matching reply still calls dismissProgress.
        mXMPPService.manualDose(object.toString());
    }

    @Override
    public void setDose(JSONObject object) {
        // Progress is shown before the request goes out, and the coefficient reply case in
        // parseData dismisses it.
        mView.showCircleProgress(0,3000);
        mXMPPService.setDose(object.toString());
    }
}
