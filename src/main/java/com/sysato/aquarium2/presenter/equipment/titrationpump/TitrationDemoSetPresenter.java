/*
 * Handles the titration pump settings screen: nickname change, device removal, version lookup,
 * firmware update, and the temperature readings from a sensor live-state reply. Each request goes
 * out through mXMPPService, and most show a progress indicator first; the replies arrive as
 * ChatEvent objects on RxBus and are routed by command string in paraseData. paraseData dismisses
 * progress, checks the reply with verify, and then passes parsed values or a message to the view.
 * The subscription is made in attachView, so replies are handled only after a view is attached.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TitrationDemoSetContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TitrationDemoSetPresenter extends RxPresenter<TitrationDemoSetContract.View> implements TitrationDemoSetContract.Presenter {

    @Inject
    public TitrationDemoSetPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(TitrationDemoSetContract.View view) {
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
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An errored Flowable delivers no more events, so the presenter subscribes
                        // again to keep receiving replies.
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.search.titration-pump.channel-nickname.result.":
                mView.dismissProgress();
                // Only verify's own effects matter here: its result is ignored and the view gets
                // no data from this reply.
                verify(resultMsg);

                break;
            case "cmd.set.titration-pump.nickname.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }

                break;
            case "cmd.del.titration-pump.self.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.delete_success));
                    // After a successful delete the device is gone, so the screen is closed once
                    // the message is shown.
                    mView.backView();
                }
                break;
            case "cmd.search.titration-pump.version.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    try {
                        JSONObject object = new JSONObject(resultMsg);
                        // getString throws JSONException if any of the four keys is missing; the
                        // error is then logged and refreshview is not called, so the view gets all
                        // four values or none.
                        String hwVer = object.getString("hwVer");
                        String sver = object.getString("sVer");
                        String cver = object.getString("cVer");
                        String info = object.getString("info");
                        mView.refreshview(hwVer, sver, cver, info);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case "cmd.update.titration-pump.version.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultMsg);
                        String newVer = jsonObject.getString("cVer");
                        // Only the "cVer" value of the update reply is passed on to the view.
                        mView.unpdate(newVer);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case "cmd.search.sensor.live-state.result.":
                // This case never calls dismissProgress; sensor readings are not tied to any
                // request this presenter shows progress for.
                if (verify(resultMsg)) {
                    try {
                        JSONObject object = new JSONObject(resultMsg);
                        JSONObject detail = object.getJSONObject("detail");
                        JSONArray sensors = detail.getJSONArray("sensors");
                        // Only the first sensor is read, and an empty array changes nothing.
                        if (sensors.length() > 0) {
                            int st = sensors.getJSONObject(0).getInt("st");
                            double liveValue = sensors.getJSONObject(0).getDouble("liveValue");
                            // For example {"detail":{"sensors":[{"st":0,"liveValue":25.5}]}} calls
                            // refreshTemp(25.5), while an st of 1 leaves the view unchanged.
                            if (st == 0) {
                                mView.refreshTemp(liveValue);
                            }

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
    public void searchVer(String name) {
        // No progress is shown, yet the version reply still calls dismissProgress.
        mXMPPService.searchTitrationVer(name);
    }

    @Override
    public void setNick(String name, String nick) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.setTratitionPumpNickName(name, nick);
    }

    @Override
    public void removeDevice(String name) {
        mView.showCircleProgress(7, 2000);
        mXMPPService.DeleteTitrationPump(name);
    }

    @Override
    public void updateVersion(String name, String hardver, String newsver) {
        // The firmware update passes a far larger second argument to showCircleProgress (100000)
        // than the other requests (2000).
        mView.showCircleProgress(2, 100000);
        mXMPPService.updateTitrationPumpVer(name, hardver, newsver);
    }

}
