/*
 * Asks for a sensor's live state and turns the hwst integer of the first reported sensor into
 * eight bit flags for the view. searchSensorLiveState sends the request through XMPPService.
 * parseData picks up the cmd.search.sensor.live-state.result. reply from RxBus, once registerEvent
 * has subscribed during attachView.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.sensor.NewPhReadyContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewPhReadyPresenter extends RxPresenter<NewPhReadyContract.View> implements NewPhReadyContract.Presenter {
    @Inject
    public NewPhReadyPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(NewPhReadyContract.View view) {
        super.attachView(view);
        // Listening starts only after the view is attached, because the handler calls mView.
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEventReceive) {
                        parseData(chatEventReceive.getCmd(), chatEventReceive.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The errored stream is finished, so a new subscription keeps later
                        // replies flowing.
                        registerEvent();
                    }
                }));
    }

    private void parseData(String cmd, String res) {
        switch (cmd) {
            case "cmd.search.sensor.live-state.result.":
                // Closed before verify, so a rejected reply still clears the indicator.
                mView.dismissProgress();
                if (verify(res)) {
                    try {
                        JSONObject result = new JSONObject(res);
                        JSONObject d = result.getJSONObject("detail");
                        JSONArray s = d.getJSONArray("sensors");
                        // An empty sensors array skips the update and leaves the view unchanged.
                        if (s != null && s.length() > 0) {
                            // Split the hardware state into its lowest 8 bits, least significant first
                            int[] hwst = new int[8];
                            String binary = Integer.toBinaryString(s.getJSONObject(0).getInt("hwst"));
                            for (int i = 0; i < 8; i++) {
                                if (i < binary.length()) {
                                    // Characters are read from the right end of the string, so
                                    // index 0 is the lowest bit. Example: hwst 5 gives "101", so
                                    // hwst[0]=1, hwst[1]=0, hwst[2]=1 and indexes 3 to 7 are 0;
                                    // bits above the eighth are dropped. A negative value gives a
                                    // 32-character string, and its lowest 8 bits are taken the
                                    // same way.
                                    hwst[i] = Integer.parseInt("" + binary.charAt(binary.length() - i - 1));
                                } else {
                                    // Short strings leave the high positions as 0.
                                    hwst[i] = 0;
                                }
                            }
                            mView.hwst(hwst);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void searchSensorLiveState(String sensors) {
        // The sensors string is passed on unchanged; the indicator closes when the reply arrives.
        mView.showCircleProgress(0, 3000);
        mXMPPService.searchSensorLiveState(sensors);
    }
}
