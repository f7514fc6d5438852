/*
 * Reports firmware update progress and results from XMPP replies to the view. attachView
 * subscribes to ChatEvent on the RxBus and resubscribes after errors. parseData turns OTA progress
 * replies into stage and step numbers, and turns version-update replies into a state code. No
 * method in this class sends a request; it only listens.
 */
package com.sysato.aquarium2.presenter.manage;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.manage.MonitorUpdateContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorUpdatePresenter extends RxPresenter<MonitorUpdateContract.View> implements MonitorUpdateContract.Presenter {
    @Inject
    public MonitorUpdatePresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(MonitorUpdateContract.View view) {
        super.attachView(view);
        registerEvent();
    }


    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent mChatEvent) {
                        parseData(mChatEvent.getCmd(), mChatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After onError the old subscriber is finished, so a new one is added to
                        // keep receiving update replies.
                        registerEvent();
                    }
                }));
    }


    private void parseData(String cmd, String data) {
        switch (cmd) {
            case "cmd.upload.ota.progress.result.":
                // No verify call is made here, so every parsed state value reaches the view.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int state = jsonObject.getInt("state");
                    // A zero state carries progress, and a missing stage or step defaults to 0:
                    // {"state":0,"step":40} gives otaProgress(0, 40). Any other state goes to
                    // updateState.
                    if (state == 0) {
                        int step = 0;
                        int stage = 0;
                        if (jsonObject.has("stage")) {
                            stage = jsonObject.getInt("stage");
                        }
                        if (jsonObject.has("step")) {
                            step = jsonObject.getInt("step");
                        }
                        mView.otaProgress(stage, step);
                    } else {
                        mView.updateState(state);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // The four version-update replies share one handler that passes state to the view
            // unchanged; a missing "state" key throws and is only logged.
            case "cmd.update.controller.version.result.":
            case "cmd.update.sensorunit.version.result.":
            case "cmd.update.mutil-switch.version.result.":
            case "cmd.update.vivarium.version.result.":
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int state = jsonObject.getInt("state");
                    mView.updateState(state);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

}
