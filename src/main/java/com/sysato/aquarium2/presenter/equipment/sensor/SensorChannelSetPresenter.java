/*
 * Drives the settings screen of one sensor channel over XMPP: reading its data and setting
 * thresholds, alarm switch, nickname and coefficient. searchData shows progress, stores the
 * channel JSON and the screen type, then queries the sensor. Replies come back as ChatEvents, and
 * paraseData dispatches them by command. A self result shows the first sensor and, when the stored
 * type is 6, starts a coefficient query for the same channel. Each set reply hides the progress
 * and shows a success message when verify passes.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.sensor.SensorChannelSetContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.SensorChannleBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorChannelSetPresenter extends RxPresenter<SensorChannelSetContract.View> implements SensorChannelSetContract.Presenter{

    /**
     * type and names are written by searchData and read when the self result arrives, so a reply
     * is handled with whatever the latest searchData stored.
     */
    int type;
    String names;
    Gson gson;

    @Inject
    public SensorChannelSetPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson=gson;
    }

    @Override
    public void attachView(SensorChannelSetContract.View view) {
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
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed Rx stream delivers nothing further, so a new subscription is
                        // added.
                        registerEvent();
                    }
                })
        );
    }

    private void paraseData(String cmd, String resultMsg) {

        switch (cmd){

            case "cmd.search.sensor.self.result.":

                mView.dismissProgress();
                if (verify(resultMsg)) {
                    SensorChannleBean notifyEntity = gson.fromJson(resultMsg, SensorChannleBean.class);
                    // The sensors list may be absent, hence the null check; a missing or empty
                    // list skips the view update but not the coefficient query below.
                    if(notifyEntity.getDetail().getSensors()!=null&&notifyEntity.getDetail().getSensors().size()>0) {
                        mView.refreshView(notifyEntity.getDetail().getSensors().get(0));
                    }
                    if(type==6){
                        // Reuses the {"name":...} string built by searchData, so the coefficient
                        // request targets the same channel.
                        mXMPPService.searchSensorCoeff(names);
                    }
                }
                break;

            case "cmd.set.sensor.threshold.result.":
                mView.dismissProgress();
                if(verify(resultMsg)){
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;

            case "cmd.set.sensor.alarm.switch.result.":
                mView.dismissProgress();
                if(verify(resultMsg)){
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;

            case "cmd.set.sensor.nickname.result.":
                mView.dismissProgress();
                if(verify(resultMsg)){
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;

            case "cmd.search.sensor.coeff.result.":
                // Progress is not dismissed here, because the self result already did it.
                if(verify(resultMsg)){
                    try {
                        JSONObject jb=new JSONObject(resultMsg);
                        // A missing detail or sensors key throws JSONException, which is only
                        // printed; an empty array leaves the view unchanged.
                        JSONArray js=jb.getJSONObject("detail").getJSONArray("sensors");
                        if(js.length()>0){
                            // Only the first sensor's coeff is read and passed to refreshConduct.
                            double coeff=js.getJSONObject(0).getDouble("coeff");
                            mView.refreshConduct(coeff);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case "cmd.set.sensor.coeff.result.":
                mView.dismissProgress();
                if(verify(resultMsg)){
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;

        }

    }

    @Override
    public void searchData(String name,String ChannelName, int parmKey, int resKey, int tp) {

        mView.showCircleProgress(0, 2000);

        // Wraps the channel as a one-key JSON object, e.g. 7.1 gives {"name":"7.1"}, which is kept
        // for the coefficient query.
        names="{\"name\":\""+ChannelName+"\"}";

        // tp is stored only to decide, when the reply comes, whether a coefficient query follows.
        type=tp;
        mXMPPService.QuerySensor(name, ChannelName, 0, 0);
    }

    @Override
    public void setAlarmSwitch(String name, boolean isCheck) {
        // The flag is sent as 1 for on and 0 for off; no progress is shown, though the reply still
        // calls dismissProgress.
        if(isCheck){
            mXMPPService.SetSensorAlarmState(name,1);
        }else {
            mXMPPService.SetSensorAlarmState(name,0);
        }

    }

    @Override
    public void setSensorNick(String name, String nickName) {
        // No progress is shown here; the nickname reply only hides progress and reports success.
        mXMPPService.SetSensorNickName(name,nickName);
    }

    @Override
    public void setSensorThreshold(String name, double min, double max) {
        // The threshold reply hides this progress and reports success when verify passes.
        mView.showCircleProgress(8, 2000);
        mXMPPService.SensorAlertValueSet(name,min,max);
    }

    @Override
    public void setConduct(String name) {
        // Only the channel name is sent; the coefficient-set reply hides this progress.
        mView.showCircleProgress(8, 2000);
        mXMPPService.setSensorCoeff(name);
    }


}
