/*
 * Requests the stored calibration time of one named sensor and passes it to the view. selectCoeff
 * sends a JSON query through XMPPService. parseData receives the cmd.search.sensor.coeff.result.
 * reply from RxBus as a ChatEvent, but only after attachView has subscribed, so the view must be
 * attached before the query is sent.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.sensor.NewOrpCalibrationContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewOrpCalibrationPresenter extends RxPresenter<NewOrpCalibrationContract.View> implements NewOrpCalibrationContract.Presenter {
    @Inject
    public NewOrpCalibrationPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(NewOrpCalibrationContract.View view) {
        super.attachView(view);
        // Subscribing after the base attach keeps the handler from running without a view.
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
                        // Resubscribes because the Rx stream ends on error and later replies would
                        // otherwise be lost.
                        registerEvent();
                    }
                }));
    }

    private void parseData(String cmd, String res) {
        // Every other command on the shared bus is ignored.
        switch (cmd) {
            case "cmd.search.sensor.coeff.result.":
                // Runs before verify so the indicator closes whatever the reply holds.
                mView.dismissProgress();
                if (verify(res)) {
                    try {
                        JSONObject result = new JSONObject(res);
                        JSONObject d = result.getJSONObject("detail");
                        JSONArray s = d.getJSONArray("sensors");
                        // Only the time of the first sensor is used; an empty sensors array throws
                        // JSONException at getJSONObject(0), which is caught, so resetView is not
                        // called.
                        mView.resetView(s.getJSONObject(0).getString("time"));
                    } catch (JSONException e) {
                        // Parse errors are only logged.
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void selectCoeff(String name) {
        mView.showCircleProgress(0, 3000);
        // The request has the form {"controllerID":…, "sensors":[{"name":"s1"}]}, naming exactly
        // one sensor.
        JSONObject obj = new JSONObject();
        try {
            obj.put("controllerID", AppUtils.getControllerID());
            JSONArray sensors = new JSONArray();
            JSONObject s = new JSONObject();
            s.put("name", name);
            sensors.put(s);
            obj.put("sensors", sensors);
            mXMPPService.selectCoeff(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
