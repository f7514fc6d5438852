/*
 * Sends one of four water-change timing parameters to a device over the XMPP service, and shows
 * the stored value in the view once the device confirms it. Each setter saves its value in a
 * field, shows a progress indicator and sends the parameter with a numeric key from 1 to 4. The
 * reply arrives later as a ChatEvent on the RxBus, and its resKey picks which saved field is
 * shown. Replies are matched only by key, so sending the same key twice before a reply means that
 * reply shows the newer value. attachView must run first so the listener exists before any reply
 * arrives.
 */
package com.sysato.aquarium2.presenter.equipment.changewater;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.changewater.ChangeWaterTimeoutContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeWaterTimeoutPresenter extends RxPresenter<ChangeWaterTimeoutContract.View> implements ChangeWaterTimeoutContract.Presenter {

    /**
     * Each of these four fields holds the last value its setter sent. It is read back only when a
     * reply with the matching key arrives: freshDelay 1, freshTimeout 2, saltDelay 3, saltTimeout
     * 4.
     */
    int freshDelay;
    int freshTimeout;
    int saltDelay;
    int saltTimeout;

    @Inject
    public ChangeWaterTimeoutPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(ChangeWaterTimeoutContract.View view) {
        super.attachView(view);
        // Registers the reply listener each time a view is attached, and adds it through
        // addSubscribe.
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent mEvent) {
                        paraseData(mEvent.getCmd(), mEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the base error handling runs, a new subscription is registered so
                        // later replies are still handled; the failed one is not reused.
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String resultMsg) {
        // Only the set-parameters reply is handled here; any other command on the shared bus is
        // ignored.
        switch (cmd) {
            case "cmd.set.awc.workparms.result.":
                // Progress is dismissed before verify, so it closes whether the reply is accepted
                // or not.
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    try {
                        JSONObject jsonforcewaterparams = new JSONObject(resultMsg);
                        int resKey = jsonforcewaterparams.getInt("resKey");
                        // resKey echoes the key passed to SetChangeWaterParam, e.g. a reply with
                        // resKey 3 shows the saltDelay saved by setsaltDelay. A key outside 1 to 4
                        // updates nothing but still shows the success toast.
                        if (resKey == 1) {
                            mView.setfreshDelay(freshDelay);
                        } else if (resKey == 2) {
                            mView.setfreshTimeout(freshTimeout);
                        } else if (resKey == 3) {
                            mView.setsaltDelay(saltDelay);
                        } else if (resKey == 4) {
                            mView.setsaltTimeout(saltTimeout);
                        }
                    } catch (JSONException e) {
                        // A reply that verify accepted but that fails JSON parsing is only logged,
                        // and the success toast below still appears.
                        e.printStackTrace();
                    }
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
        }
    }


    @Override
    public void setfreshDelay(String name, int freshDelay) {
        this.freshDelay = freshDelay;
        // Builds JSON members with no surrounding braces, e.g. name "a" and delay 5 give
        // "name":"a","freshDelay":5.
        String param = "\"name\":\"" + name + "\",\"freshDelay\":" + freshDelay;
        mView.showCircleProgress(8, 2000);
        // Key 1 here is what the reply's resKey is matched against to show freshDelay.
        mXMPPService.SetChangeWaterParam(1, param);
    }

    @Override
    public void setfreshTimeout(String name, int freshTimeout) {
        this.freshTimeout = freshTimeout;
        String param = "\"name\":\"" + name + "\",\"freshTimeout\":" + freshTimeout;
        mView.showCircleProgress(8, 2000);
        mXMPPService.SetChangeWaterParam(2, param);
    }

    @Override
    public void setsaltDelay(String name, int saltDelay) {
        this.saltDelay = saltDelay;
        String param = "\"name\":\"" + name + "\",\"saltDelay\":" + saltDelay;
        mView.showCircleProgress(8, 2000);
        mXMPPService.SetChangeWaterParam(3, param);
    }

    @Override
    public void setsaltTimeout(String name, int saltTimeout) {
        this.saltTimeout = saltTimeout;
        String param = "\"name\":\"" + name + "\",\"saltTimeout\":" + saltTimeout;
        mView.showCircleProgress(8, 2000);
        mXMPPService.SetChangeWaterParam(4, param);
    }
}
