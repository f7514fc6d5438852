/*
 * Drives a temperature calibration screen. searchSensorLiveState and tempCali each show a progress
 * indicator and send a request through XMPPService, and the matching reply arrives later as a
 * ChatEvent on RxBus. parseData closes the progress for both reply kinds. It then either passes
 * the first sensor's live value to the view or reports calibration success, but only when verify
 * accepts the reply. The subscription is made in attachView, so the view must be attached before
 * any request is sent.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.sensor.TempCaliContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TempCaliPresenter extends RxPresenter<TempCaliContract.View> implements TempCaliContract.Presenter {

    @Inject
    public TempCaliPresenter(XMPPService mXMPPService, Activity activity) {
        super(mXMPPService, activity);
    }

    @Override
    public void attachView(TempCaliContract.View view) {
        super.attachView(view);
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
                        // Subscribes again after the error so that later replies are still
                        // received.
                        registerEvent();
                    }
                })
        );
    }

    private void parseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.search.sensor.live-state.result.":
                // Progress is dismissed before verify runs, so a failed reply still ends the wait.
                // Commands not listed here leave the progress showing.
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultMsg);
                        JSONObject object = jsonObject.getJSONObject("detail");
                        JSONArray array = object.getJSONArray("sensors");

                        // The view gets no new value if sensors is empty or if detail, sensors or
                        // liveValue is missing.
                        if (array.length() > 0) {
                            double  liveValue = array.getJSONObject(0).getDouble("liveValue");
                            mView.liveValue(liveValue);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.cal.sensor.result.":
                mView.dismissProgress();
                // Success is shown only when verify accepts the reply; the body is not parsed
                // further.
                if (verify(resultMsg)){
                    mView.tempCaliSuccess();

                }
                break;
        }
    }

    @Override
    public void searchSensorLiveState(String unitName) {
        mView.showCircleProgress(0,10000);
        mXMPPService.searchSensorLiveState(unitName);
    }

    @Override
    public void tempCali(String name, double temp) {
        // The reply is handled as the calibration result in parseData.
        mView.showCircleProgress(0,10000);
        mXMPPService.tempCali(name, temp);
    }
}
