/*
 * Presenter for a DC switch screen that sends multi-switch live-state queries and manual control
 * commands through XMPPService, then feeds the replies back to the view. Attaching a view
 * subscribes to ChatEvent on RxBus, with schedulers supplied by RxUtil. Every event goes to
 * paraseData, which acts only on the live-state result command. For that command it passes the
 * "channels" array inside "detail" to the view. It follows the same flow as CommonSwitchPresenter,
 * except that it does not log the array length.
 */
package com.sysato.aquarium2.presenter.equipment.multipleswitch;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.multipleswitch.DCSwitchContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DCSwitchPresenter extends RxPresenter<DCSwitchContract.View> implements DCSwitchContract.Presenter  {


    @Inject
    public DCSwitchPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }


    @Override
    public void attachView(DCSwitchContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault().<ChatEvent>toFlowable(ChatEvent.class)
                .compose(RxUtil.<ChatEvent>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {

                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A subscriber that has received an error gets no further events, so the
                        // presenter subscribes again. Every error adds one more subscription to
                        // those held through addSubscribe.
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {

            case "cmd.search.mutil-switch.channel.live.result.":
                // The progress indicator is hidden before verify runs, so a rejected result still
                // ends the progress display.
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    try {
                        JSONObject object = new JSONObject(resultMsg);
                        JSONObject detailO = object.getJSONObject("detail");
                        JSONArray jsonArray = detailO.getJSONArray("channels");

                        // Malformed text, or a missing "detail" or "channels" key, raises a
                        // JSONException that is logged and swallowed, and the view is not
                        // refreshed.
                        mView.refreshData(jsonArray); //刷新通道

                    } catch (JSONException e) {
                        Logger.i("JSONException:" + e);
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

    @Override
    public void refreshData() {

    }


    @Override
    public void searchSwitchLiveState(String names) {

        // Results arrive later as a ChatEvent with the live-state result command and are handled
        // in paraseData.
        mXMPPService.searchMutiSwitchChannelLive(names);

    }

    @Override
    public void manualSwitch(String name, int state) {
        mXMPPService.mutiSwitchManualControl(name, state);
    }
}
