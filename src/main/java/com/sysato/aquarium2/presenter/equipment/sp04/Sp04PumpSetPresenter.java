/*
 * Drives the settings screen for a cloud pump device over XMPP. Each public action shows a
 * progress indicator on the view and sends one request through XMPPService. Replies come back
 * later as ChatEvent objects on the RxBus, and the subscription that attachView opens routes each
 * one to paraseData by its command string. paraseData handles four result commands: it dismisses
 * the progress, checks the reply with verify, and then shows a message, fills in the version
 * fields or leaves the screen. Events with any other command are ignored.
 */
package com.sysato.aquarium2.presenter.equipment.sp04;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.sp04.Sp04PumpSetContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class Sp04PumpSetPresenter extends RxPresenter<Sp04PumpSetContract.View> implements Sp04PumpSetContract.Presenter {
    @Inject
    public Sp04PumpSetPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(Sp04PumpSetContract.View view) {
        super.attachView(view);
        // Each attach adds one ChatEvent subscription through addSubscribe, so replies arriving
        // after this point are routed to paraseData.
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
                        // An error ends the Rx stream, so registerEvent subscribes again; without
                        // this, replies after the first error would no longer reach paraseData.
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String resultMsg) {
        // Commands must match exactly, trailing dot included. An unmatched command does nothing,
        // so any progress indicator stays on screen.
        switch (cmd) {
            case "cmd.set.yun-pump.nickname.result.":
                mView.dismissProgress();
                // Progress is dismissed whether or not verify accepts the reply; the success
                // message appears only when it does.
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.update.yun-pump.version.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.update_success));
                }
                break;
            case "cmd.search.yun-pump.version.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    try {
                        String cverName = "";
                        JSONObject object = new JSONObject(resultMsg);
                        // An empty JSON object skips the view update. Otherwise state, sVer, cVer
                        // and hwVer must all be present, or getInt/getString throws JSONException,
                        // which is caught below and leaves the view unchanged.
                        if (object.length() > 0) {
                            int state = object.getInt("state");
                            String sVer = object.getString("sVer");
                            String cVer = object.getString("cVer");
                            String hwVer = object.getString("hwVer");
                            // info is optional: checking the serialized text first keeps getString
                            // from throwing when the key is missing, and in that case cverName
                            // stays empty.
                            if (object.toString().contains("\"info\":")) {
                                cverName = object.getString("info");
                            }
                            mView.setVer(sVer, cVer, hwVer, cverName);
                            Logger.i("SP04"+ "当前版本：" + cVer + ",服务器最新固件版本：" + sVer);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.del.yun-pump.self.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.delete_success));
                    // The view is left only after a verified delete; a rejected reply keeps the
                    // user on this screen.
                    mView.backView();
                }
                break;
        }
    }

    @Override
    public void searchVer(String compId) {
        // Each request pairs a progress indicator with one XMPP call, and the matching result case
        // in paraseData dismisses it.
        mView.showCircleProgress(0, 2000);
        mXMPPService.searchYunPumpChannelVer(compId);
    }

    @Override
    public void setNick(String compId, String nickname) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.setYunPumpNick( compId, nickname);
    }

    @Override
    public void updateVersion(String compId, String hardver, String newsver) {
        mView.showCircleProgress(25, 100000);
        mXMPPService.updateYunPumpChannelVer( compId, hardver, newsver);
    }

    @Override
    public void deleteSp04(String compId) {
        mView.showCircleProgress(7, 3000);
        mXMPPService.delYunPump( compId);
    }
}
