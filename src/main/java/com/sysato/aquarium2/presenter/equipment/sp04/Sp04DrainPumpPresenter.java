/*
 * Controls a drain pump screen. It queries live parameters for pump channels and can run a channel
 * manually for emptying; both requests go through XMPPService and show a progress indicator.
 * Replies return as ChatEvents on RxBus, are matched by command in paraseData, and dismiss the
 * progress. A verified rtparm reply hands the chans array to the view. Registration happens in
 * attachView, so the view must be attached before either request is sent.
 */
package com.sysato.aquarium2.presenter.equipment.sp04;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.sp04.Sp04DrainPumpContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sp04DrainPumpPresenter extends RxPresenter<Sp04DrainPumpContract.View> implements Sp04DrainPumpContract.Presenter {


    Gson gson;

    @Inject
    public Sp04DrainPumpPresenter(XMPPService mXMPPService, Activity activity) {
        super(mXMPPService, activity);
    }

    @Override
    public void attachView(Sp04DrainPumpContract.View view) {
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
                        // Subscribes again after the error so that later replies still arrive.
                        registerEvent();
                    }
                })
        );
    }

    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.search.yun-pump.channel.rtparm.result.":
                // Progress closes before verify, so even a rejected reply ends the wait.
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultMsg);
                        JSONObject object = jsonObject.getJSONObject("detail");
                        JSONArray array = object.getJSONArray("chans");

                        // The whole chans array goes to the view unparsed. An empty array or
                        // missing detail or chans leaves the view unchanged.
                        if (array.length() > 0) {
                            mView.refreshLive(array);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.set.yun-pump.channel.manual.result.":
                mView.dismissProgress();
                // Only verify runs here; nothing is shown on success.
                verify(resultMsg);
                break;


        }
    }

    @Override
    public void searchLive(String chans) {
        mView.showCircleProgress(0,2000);
        // chans is forwarded as given, and the reply comes back as the rtparm result handled in
        // paraseData.
        mXMPPService.searchYunPumpChannelRtParm(0, chans);

    }

    @Override
    public void manualEmpty(String unitName, int chanState, double speed, int emptyTime) {
        mView.showCircleProgress(8,2000);
        // The reply is handled in the manual case of paraseData.
        mXMPPService.setYunPumpChannelManual(unitName, chanState, speed, emptyTime);
    }


}
