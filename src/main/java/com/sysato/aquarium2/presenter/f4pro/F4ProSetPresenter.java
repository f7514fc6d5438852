/*
 * Handles device removal and the titration pump version lookup for the settings screen.
 * removeDevice, deleteSensorUnit and searchTitrationVer each show progress and send an XMPP
 * request, and parseData maps the ChatEvent replies back to view callbacks. The two device-delete
 * replies share one branch that reads the state code directly instead of calling verify. Replies
 * reach this presenter only through the subscription made in attachView.
 */
package com.sysato.aquarium2.presenter.f4pro;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.f4pro.F4ProSetContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class F4ProSetPresenter extends RxPresenter<F4ProSetContract.View>
        implements F4ProSetContract.Presenter {

    @Inject
    public F4ProSetPresenter(XMPPService xmppService, Activity activity) {
        super(xmppService, activity);
    }

    @Override
    public void attachView(F4ProSetContract.View view) {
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
                        // re-subscribe so later events are still received
                        registerEvent();
                    }
                }));
    }

    /**
     * Commands that match no case are ignored.
     */
    private void parseData(String cmd, String detail) {
        switch (cmd) {
            case "cmd.del.remotedp.self.result.":
            case "cmd.del.titration-pump.self.result.":
                mView.dismissProgress();
                try {

                    JSONObject jsonObject = new JSONObject(detail);

                    // state is compared as a string. "0" calls delDPSuccess, "-2043" passes the
                    // scenes array to unBindReminder when present, and any other value only closes
                    // the progress. A missing state key throws JSONException, and then no callback
                    // runs.
                    if (jsonObject.getString("state").equals("0")) {
                        mView.delDPSuccess();
                    } else if (jsonObject.getString("state").equals("-2043")) {
                        // device is still bound to scenes
                        if (jsonObject.has("scenes")) {
                            mView.unBindReminder(jsonObject.getJSONArray("scenes"));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "cmd.search.titration-pump.version.result.":
                mView.dismissProgress();
                if (verify(detail)) {

                    try {

                        JSONObject titration = new JSONObject(detail);
                        String sVer = titration.getString("sVer");
                        String cVer = titration.getString("cVer");
                        String info = titration.getString("info");

                        // The first refreshView argument is always an empty string here. The
                        // version fields follow in sVer, cVer, info order.
                        mView.refreshView("", sVer, cVer, info);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case "cmd.del.sensorunit.self.result.":
                mView.dismissProgress();
                verify(detail);
                break;
            default:
                break;
        }
    }

    /**
     * Both removeDevice overloads pass 30000 as the second showCircleProgress argument, where the
     * other requests pass 3000.
     */
    @Override
    public void removeDevice(JSONObject params) {
        mView.showCircleProgress(0, 30000);

        mXMPPService.remoteDel(params.toString());
    }

    /**
     * Overload taking a bare channel name, sent through DeleteTitrationPump. Unlike the JSON
     * overload, it passes 7 as the first progress argument, as the other delete calls do.
     */
    @Override
    public void removeDevice(String chanName) {
        mView.showCircleProgress(7, 30000);

        mXMPPService.DeleteTitrationPump(chanName);

    }

    /**
     * Sends rId unchanged. The version fields reach the view only when verify accepts the reply.
     */
    @Override
    public void searchTitrationVer(String rId) {
        mView.showCircleProgress(0, 3000);
        mXMPPService.searchTitrationVer(rId);
    }

    /**
     * The sensor-unit delete reply only dismisses progress and runs verify, and no success
     * callback reaches the view.
     */
    @Override
    public void deleteSensorUnit(String name) {
        mView.showCircleProgress(7, 3000);

        mXMPPService.DeleteSensorUnit(name);
    }
}
