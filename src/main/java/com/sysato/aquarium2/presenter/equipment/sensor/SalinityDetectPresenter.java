/*
 * Drives the salinity calibration screen: it sends calibration and live-reading requests through
 * XMPPService and handles their replies from the RxBus. Attaching a view starts the ChatEvent
 * subscription. parseData closes the progress indicator for both handled replies, then reports
 * either calibration completion or the live readings. The readings come from each sensor entry in
 * the reply.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.sensor.SalinityDetectContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalinityDetectPresenter extends RxPresenter<SalinityDetectContract.View> implements SalinityDetectContract.Presenter{

    @Inject
    public SalinityDetectPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(SalinityDetectContract.View view) {
        super.attachView(view);
        // The subscription is made after super.attachView, so the CommonSubscriber receives the
        // attached view.
        registerEvent();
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
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The Rx stream terminates on error, so the presenter subscribes again to
                        // keep getting replies.
                        registerEvent();
                    }
                }));
    }

    private void parseData(String cmd,String result){
        switch (cmd){
            case "cmd.cal.sensor.result.":
                // The progress indicator is dismissed before verify runs, so it closes even when
                // the reply is rejected.
                mView.dismissProgress();
                if (verify(result))
                    mView.targetCompleted();
                break;
            case "cmd.search.sensor.live-state.result.":
                mView.dismissProgress();
                try {
                    if (verify(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject detail = jsonObject.getJSONObject("detail");
                        JSONArray sensors = detail.getJSONArray("sensors");
                        // Every sensor entry is checked. An entry with type 5 updates the
                        // temperature reading, one with type 4 updates the main reading, and any
                        // other type is skipped. If several entries share a type, the last one
                        // wins.
                        for (int i = 0; i < sensors.length(); i++) {
                            JSONObject object = sensors.getJSONObject(i);
                            if (object.getInt("type") == 5) {
                                mView.liveTemp(object.getDouble("liveValue"));
                            } else if (object.getInt("type") == 4) {
                                mView.liveValue(object.getDouble("liveValue"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    // If the reply is malformed or a key is missing, the trace is printed and the
                    // view keeps its earlier values.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void salinityTarget(String name, int type, double... salt) {
        // The varargs values reach XMPPService as one double array, in the order they were given.
        mXMPPService.salinityTarget(name,type,salt);
    }

    @Override
    public void searchSensorLiveState(String name) {
        mXMPPService.searchSensorLiveState(name);
    }
}
