/*
 * Drives the salinity sensor screen: it asks the controller for a sensor's coefficient and sends
 * salinity calibration commands. Replies arrive as ChatEvent messages on the RxBus once a view is
 * attached. A coefficient reply fills the view with the coefficient and its time. A calibration
 * reply shows a message only when the last salinityTarget call passed isEmpty as true, so that
 * flag is state shared between the request and its reply.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.sensor.SalinityContract;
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

public class SalinityPresenter extends RxPresenter<SalinityContract.View> implements SalinityContract.Presenter{

    @Inject
    public SalinityPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(SalinityContract.View view) {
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
                        // The stream ends on error, so the presenter subscribes again to keep
                        // handling replies.
                        registerEvent();
                    }
                }));
    }

    private void parseData(String cmd,String result){
        switch (cmd){
            case "cmd.cal.sensor.result.":
                mView.dismissProgress();
                // isEmpty holds whatever the most recent salinityTarget call stored; a calibration
                // reply that arrives before any such call sees false.
                if (isEmpty){
                    if (verify(result)) {
                        mView.showMsg(MyApplication.getInstance().getString(R.string.clear_cali_data_ok));
                    }
                }
                break;
            case "cmd.search.sensor.coeff.result.":
                mView.dismissProgress();
                if (verify(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray sensors = jsonObject.getJSONObject("detail").getJSONArray("sensors");
                        // Only the first sensor is read. An empty array or a missing key throws
                        // JSONException, which is printed, leaving the view unchanged.
                        mView.resetView(sensors.getJSONObject(0).getDouble("coeff"),
                                sensors.getJSONObject(0).getString("time"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void selectCoeff(String name) {
        mView.showCircleProgress(0,30 * 1000);
        // Builds a request of the form {"controllerID": id, "sensors": [{"name": name}]} and sends
        // it as a string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("controllerID", AppUtils.getControllerID());
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("name",name);
            jsonArray.put(object);
            jsonObject.put("sensors",jsonArray);
            mXMPPService.selectCoeff(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Written by salinityTarget and read when the calibration reply arrives.
     */
    private boolean isEmpty;

    @Override
    public void salinityTarget(String name, int type, boolean isEmpty) {
        // The flag is stored before the command is sent, so the reply is handled with the value
        // from this call.
        this.isEmpty = isEmpty;
        mView.showCircleProgress(0,30 * 1000);
        mXMPPService.salinityTarget(name,type);
    }
}
