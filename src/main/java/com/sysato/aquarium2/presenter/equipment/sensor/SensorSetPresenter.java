/*
 * Handles the settings of a sensor unit over XMPP: reading its firmware versions, setting its
 * nickname, starting a firmware update and deleting the unit or related devices. Most public
 * methods show a progress circle and send one command. Replies arrive as ChatEvents, and
 * paraseData routes them by command, hiding the progress in every handled case. Delete replies are
 * read from their raw state field, so a reply carrying a scenes list can reach the view through
 * unBindReminder.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.sensor.SensorSetContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorSetPresenter extends RxPresenter<SensorSetContract.View> implements SensorSetContract.Presenter{

    @Inject
    public SensorSetPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(SensorSetContract.View view) {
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
                        // added to keep handling replies.
                        registerEvent();
                    }
                })
        );
    }

    private void paraseData(String cmd, String resultMsg) {

        switch (cmd){

            case "cmd.search.sensorunit.version.result.":
                mView.dismissProgress();
                if(verify(resultMsg)){
                    paraseJson(resultMsg);
                }
                break;

            // Reads state directly instead of calling verify, so a -2043 reply can be told apart
            // and its scenes passed on; success shows a message and leaves through backView.
            case "cmd.del.sensorunit.self.result.":

                mView.dismissProgress();
                try {
                    JSONObject jsonObject = new JSONObject(resultMsg);
                    String state = jsonObject.getString("state");
                    if (state.equals("0")) {
                        mView.showMsg(MyApplication.getInstance().getString(R.string.delete_success));
                        mView.backView();
                    } else if (state.equals("-2043")) {
                        // Without a scenes array, a -2043 reply only hides the progress; other
                        // states do the same.
                        if (jsonObject.has("scenes")) {
                            mView.unBindReminder(jsonObject.getJSONArray("scenes"));
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing state field is only printed; the progress is
                    // already hidden.
                    e.printStackTrace();
                }
                break;

            // Titration-pump and remote-device deletes share one handler; success calls
            // delDPSuccess, and the screen is not left here.
            case "cmd.del.titration-pump.self.result.":
            case "cmd.del.remotedp.self.result.":
                mView.dismissProgress();
                try {
                    JSONObject jsonObject = new JSONObject(resultMsg);
                    String state = jsonObject.getString("state");
                    if (state.equals("0")) {
                        mView.delDPSuccess();
                    } else if (state.equals("-2043")) {
                        if (jsonObject.has("scenes")) {
                            mView.unBindReminder(jsonObject.getJSONArray("scenes"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // This delete uses verify instead of the raw state, so no scenes list is passed on.
            case "cmd.del.vivarium.self.result.":
                mView.dismissProgress();
                if(verify(resultMsg)){
                    mView.showMsg(MyApplication.getInstance().getString(R.string.delete_success));
                    mView.backView();
                }
                break;

            case "cmd.set.sensorunit.nickname.result.":
                mView.dismissProgress();
                if(verify(resultMsg)){
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
        }
    }

    /**
     * Passes sVer, cVer and the optional hwVer and info to setVer; sVer and cVer are required, so
     * if either is missing it throws and setVer is not called.
     */
    private void paraseJson(String resultMsg) {

        try {
            JSONObject jsonObject=new JSONObject(resultMsg);
            // An empty object is skipped without a view update.
            if(jsonObject.length()>0){

                int state=jsonObject.getInt("state");
                String sver=jsonObject.getString("sVer");
                String cver=jsonObject.getString("cVer");
                // hwVer falls back to an empty string when absent.
                String hwver=jsonObject.has("hwVer")?jsonObject.getString("hwVer"):"";
                // info is detected by searching the object's text for the quoted key and a colon;
                // when absent it becomes an empty string.
                String info=jsonObject.toString().contains("\"info\":")?jsonObject.getString("info"):"";
                mView.setVer(sver,cver,hwver,info);
                // The log labels cVer as the unit's current version and sVer as the server's
                // newest firmware.
                Logger.i("传感器单元当前版本："+cver+",服务器最新固件版本："+sver);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void searchVer(String name) {
        mView.showCircleProgress(0, 2000);

        mXMPPService.QuerySensorVersion(name);
    }

    @Override
    public void setNick(String name, String nickName) {
        mView.showCircleProgress(8, 3000);

        mXMPPService.SetSensorUnitNickName(name,nickName);
    }

    @Override
    public void updateVersion(String name, String softVersion0, String url) {
        // Sends the version and URL as given; no progress is shown, and paraseData has no case for
        // an update reply.
        mXMPPService.UpdateSensorVersion(name,softVersion0,url);
    }

    @Override
    public void deleteSensorUnit(String name) {
        mView.showCircleProgress(7, 60000);

        mXMPPService.DeleteSensorUnit(name);
    }

    @Override
    public void DeleteRainforestUnit(String name) {
        mView.showCircleProgress(7, 5000);

        mXMPPService.DeleteRainforestUnit(name);
    }

    /**
     * Sends the JSON object as text through remoteDel, with no progress shown.
     */
    @Override
    public void removeDevice(JSONObject jsonObject) {
        mXMPPService.remoteDel(jsonObject.toString());
    }
    /**
     * Shows progress before the titration-pump delete; the titration-pump reply case hides it and
     * calls delDPSuccess on state 0.
     */
    @Override
    public void removeDevice(String name) {
        mView.showCircleProgress(8, 60000);
        mXMPPService.DeleteTitrationPump(name);
    }

}
