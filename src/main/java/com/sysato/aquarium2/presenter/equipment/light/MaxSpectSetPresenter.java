/*
 * Drives the settings screen of a MaxSpect light: it fetches version info, renames the device and
 * deletes it over the XMPP service. Each action shows a progress indicator and sends a command.
 * Replies come back as ChatEvents on the RxBus, and paraseData matches them by command string. For
 * each of four reply commands it dismisses the progress and, if verify accepts the reply, updates
 * the view; any other command is ignored. The listener is created in attachView, so that must run
 * before any action whose reply matters.
 */
package com.sysato.aquarium2.presenter.equipment.light;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.light.MaxSpectSetContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class MaxSpectSetPresenter extends RxPresenter<MaxSpectSetContract.View> implements MaxSpectSetContract.Presenter {

    @Inject
    public MaxSpectSetPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(MaxSpectSetContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent mEvent) {
                        paraseData(mEvent.getCmd(), mEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The base handler runs first, then a new subscription replaces the failed
                        // one so later replies are still routed.
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String resultMsg) {
        // Both nickname replies are handled the same way, so whichever command string the device
        // answers with, the user sees the same success message.
        switch (cmd){
            case "cmd.del.light.self.result.":
                mView.dismissProgress();
                if(verify(resultMsg)){
                    mView.showMsg(MyApplication.getInstance().getString(R.string.delete_success));
                    mView.dismissProgress();
                    // After a confirmed delete the view is closed, because the device it showed no
                    // longer exists.
                    mView.backView();
                }
                break;
            case "cmd.search.maxspect.te.info.result.":
                mView.dismissProgress();
                if(verify(resultMsg)){
                    try {
                        JSONObject jsonforcewaterparams = new JSONObject(resultMsg);
                        // Expected shape: a detail object holding mmcsver and mmchver, with a
                        // nested te object holding sver and hver. If any key is missing, the
                        // JSONException is logged and refreshView is not called.
                        JSONObject jsonObject = jsonforcewaterparams.getJSONObject("detail");
                        String mmcsVer = jsonObject.getString("mmcsver");
                        String mmchVer = jsonObject.getString("mmchver");

                        JSONObject teObject = jsonObject.getJSONObject("te");
                        String sVer = teObject.getString("sver");
                        String hVer = teObject.getString("hver");
                        mView.refreshView(mmcsVer,mmchVer,sVer,hVer);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.set.maxspect.mmc.nickname.result.":
                mView.dismissProgress();
                if(verify(resultMsg)){
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.set.light.nickname.result.":
                mView.dismissProgress();
                if(verify(resultMsg)){
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
        }
    }

    @Override
    public void searchVer(String name, int parmKey, int resKey) {
        // Version search waits 3000 ms, while rename and delete wait 2000 ms. The first argument
        // differs by action (0, 8, 7) and is passed on as given.
        mView.showCircleProgress(0, 3000);
        mXMPPService.SearchMaxTeInfo(name,parmKey,resKey);
    }

    @Override
    public void setNick(String name, String nickname) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.setLightModarNickName(name,nickname);
    }

    @Override
    public void deleteMaxSpect(String name) {
        mView.showCircleProgress(7, 2000);
        mXMPPService.DeleteLightModuar(name);
    }
}
