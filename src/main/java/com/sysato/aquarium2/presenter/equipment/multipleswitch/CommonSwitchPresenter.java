/*
 * Presenter for a multi-switch screen that sends live-state queries and manual control commands
 * through XMPPService, then turns the matching replies from the event bus into view updates.
 * Attaching a view subscribes to ChatEvent on RxBus. Each event's command and result text go to
 * paraseData, which reacts only to the live-state result command. For that command it hides the
 * progress indicator and hands the "channels" array from the reply's "detail" object to the view.
 * Requests and replies are matched only by the command string.
 */
package com.sysato.aquarium2.presenter.equipment.multipleswitch;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.multipleswitch.CommonSwitchContract;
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

public class CommonSwitchPresenter extends RxPresenter<CommonSwitchContract.View> implements CommonSwitchContract.Presenter {


    @Inject
    public CommonSwitchPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }


    @Override
    public void attachView(CommonSwitchContract.View view) {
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
                        // An error ends an Rx subscription, so the presenter subscribes again to
                        // keep receiving bus events. Each error adds a new subscription through
                        // addSubscribe.
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String resultMsg) {
        // A switch on a String throws NullPointerException if cmd is null; any command other than
        // the single case is ignored.
        switch (cmd) {

            case "cmd.search.mutil-switch.channel.live.result.":
                // Progress is dismissed for this reply whether or not verify accepts the result
                // text.
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    try {
                        JSONObject object = new JSONObject(resultMsg);
                        JSONObject detailO = object.getJSONObject("detail");
                        JSONArray jsonArray = detailO.getJSONArray("channels");
                        Logger.i("jsonArray:" + jsonArray.length());
                        // A missing "detail" or "channels" key throws a JSONException, which is
                        // only logged, so the view keeps whatever it showed before.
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

        // The answer is not returned here; it arrives later as a ChatEvent and is handled in
        // paraseData.
        mXMPPService.searchMutiSwitchChannelLive(names);

    }

    @Override
    public void manualSwitch(String name, int state) {
        mXMPPService.mutiSwitchManualControl(name, state);
    }
}
