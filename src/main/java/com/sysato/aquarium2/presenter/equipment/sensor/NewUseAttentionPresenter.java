/*
 * Drives the screen shown when a sensor is first used, sending calibration and live-state commands
 * through XMPPService and reacting to their replies. Once a view is attached, the presenter
 * subscribes to ChatEvent messages on the RxBus and routes each reply through parseData by its
 * command string. A calibration result with a non-zero state asks the view to resend, and an abort
 * result stops calibration on the view. A live-state result is turned into eight flag bits plus a
 * state code for the view.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.sensor.NewUseAttentionContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewUseAttentionPresenter extends RxPresenter<NewUseAttentionContract.View> implements NewUseAttentionContract.Presenter{

    @Inject
    public NewUseAttentionPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(NewUseAttentionContract.View view) {
        super.attachView(view);
        // The subscription is made after super.attachView, so the view is already set when it is
        // passed to the CommonSubscriber below.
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
                        // An error ends an Rx stream, so the presenter subscribes again to keep
                        // receiving chat replies after a failure.
                        registerEvent();
                    }
                }));
    }

    private void parseData(String cmd,String result){
        // Only the three result commands below are handled; any other cmd falls through and is
        // ignored.
        switch (cmd){
            case "cmd.cal.sensor.result.":
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String state = jsonObject.getString("state");
                    // Any state other than "0" makes the view resend the calibration. A reply
                    // without "state", or text that is not JSON, throws JSONException, which is
                    // printed and otherwise ignored.
                    if (!state.equals("0")){
                        mView.resendCali();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "cmd.abort.cal.sensor.result.":
                mView.stopSensorCali();
                break;
            case "cmd.search.sensor.live-state.result.":
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject detail = jsonObject.getJSONObject("detail");
                    JSONArray sensors = detail.getJSONArray("sensors");
                    // Only the first sensor in the array is read; an empty array leaves the view
                    // untouched.
                    if (sensors.length() > 0){
                        int hwst = sensors.getJSONObject(0).getInt("hwst");
                        // lowest 8 bits of hwst, least significant bit first
                        int[] bundles = new int[8];
                        // Example: hwst 5 gives "101", so bundles becomes [1,0,1,0,0,0,0,0].
                        // Positions past the string's length are padded with 0, and bits above the
                        // eighth are dropped.
                        String binaryString = Integer.toBinaryString(hwst);
                        for (int i = 0; i < bundles.length; i++) {
                            if (i < binaryString.length()){
                                bundles[i] = Integer.parseInt(binaryString.charAt(binaryString.length() - i -1) + "");
                            }else {
                                bundles[i] = 0;
                            }
                        }
                        int state = sensors.getJSONObject(0).getInt("st");
                        mView.hwst(bundles,state);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void OrpSensorTarget(String name, int type, int validatePoint, double theoryrValue, double bottleVoltage) {
        // The presenter methods below forward their arguments unchanged to XMPPService, and the
        // replies come back through the RxBus subscription.
        mXMPPService.OrpSensorTarget(name,type,validatePoint,theoryrValue,bottleVoltage);
    }

    @Override
    public void ConductSensorTarget(String name, int type, int validatePoint, double theoryrValue, double bottleVoltage) {
        mXMPPService.ConductSensorTarget(name,type,validatePoint,theoryrValue,bottleVoltage);
    }

    @Override
    public void PHSensorTarget(String name, int type, int validatePoint, double validateVolt) {
        mXMPPService.PHSensorTarget(name,type,validatePoint,validateVolt);
    }

    @Override
    public void StopSensorCali(String name) {
        mXMPPService.StopSensorCali(name);
    }

    @Override
    public void searchSensorLiveState(String name) {
        mXMPPService.searchSensorLiveState(name);
    }
}
