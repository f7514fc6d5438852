/*
 * Drives the voltage unit settings screen. Each public request method shows a progress indicator
 * on the view and sends a request through the XMPP service; the replies arrive later as ChatEvents
 * on the RxBus. attachView subscribes to that bus, and each event is routed by its command string
 * to a handler. A handler usually dismisses the progress, checks the reply with verify, and then
 * updates the view with version data, the feed switch state or a success message. The subscription
 * is only made in attachView, so a view must be attached before any request is sent or its reply
 * is never handled.
 */
package com.sysato.aquarium2.presenter.equipment.voltage;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.voltage.VoltageSetContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.VoltageUnitBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class VoltageSetPresenter extends RxPresenter<VoltageSetContract.View> implements VoltageSetContract.Presenter {
    /**
     * Parses the unit query reply into VoltageUnitBean; it is set once through the injected
     * constructor.
     */
    Gson gson;

    @Inject
    public VoltageSetPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }


    @Override
    public void attachView(VoltageSetContract.View view) {
        super.attachView(view);
        //订阅
        registerEvent();
    }


    /**
     * The subscription is passed to addSubscribe, so the base presenter holds it alongside any
     * others.
     */
    private void registerEvent() {

        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class).compose(RxUtil.<ChatEvent>rxSchedulerHelper()).subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
            @Override
            public void onNext(ChatEvent chatEvent) {
                paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
            }

            @Override
            public void onError(Throwable t) {
                // An error ends an Rx stream, so after the base handling this subscribes again to
                // keep receiving replies; each retry adds a further subscription.
                super.onError(t);
                registerEvent();
            }
        }));

    }


    /**
     * 处理指令返回结果
     */
    private void paraseData(String cmd, String resultMsg) {

        // Every ChatEvent on the bus reaches this switch, and commands not listed here are
        // ignored.
        switch (cmd) {
            case "cmd.search.vcm.version.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    paraseJson(resultMsg);
                }
                break;
            case "cmd.del.vcm.self.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.backView();
                    mView.showMsg(MyApplication.getInstance().getString(R.string.delete_success));
                }
                break;
            // Unlike the other branches, this one leaves the progress alone, matching searchUnit,
            // which shows none.
            case "cmd.search.vcm.self.result.":
                if (verify(resultMsg)) {
                    VoltageUnitBean mBean = gson.fromJson(resultMsg, VoltageUnitBean.class);
                    // Only the first unit's feed switch is shown, and an empty unit list leaves
                    // the view unchanged.
                    if (mBean.getDetail().getUnits().size() > 0) {
                        mView.refreshSwitchState(mBean.getDetail().getUnits().get(0).getFeedParm().getFeedSwitch());
                    }
                }
                break;
            case "cmd.set.vcm.nickname.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.update.vcm.version.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.update_success));
                }
                break;
        }
    }


    private void paraseJson(String resultMsg) {
        try {
            JSONObject object = new JSONObject(resultMsg);
            // An empty object is skipped without touching the view.
            if (object.length() > 0) {
                int state = object.getInt("state");
                String sVer = object.getString("sVer");
                String cVer = object.getString("cVer");
                String hwVer = object.getString("hwVer");
                String info = "";
                // info is optional: checking the serialized object first keeps a reply without it
                // from throwing, and info stays empty. A reply with sVer, cVer and hwVer but no
                // info passes the three versions and an empty string to setVer.
                if (object.toString().contains("\"info\":")) {
                    info = object.getString("info");
                }
                mView.setVer(sVer, cVer, hwVer, info);
                Logger.i("传感器单元当前版本：" + cVer + ",服务器最新固件版本：" + sVer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void searchUnit(String name, int parmKey, int resKey) {

        mXMPPService.SearchVCM(name, parmKey, resKey);
    }

    @Override
    public void setNick(String name, String nickname) {
        mView.showCircleProgress(8,3000);
        mXMPPService.SetVCMNick(name, nickname);
    }

    @Override
    public void searchVer(String name) {
        mView.showCircleProgress(0,5000);
        mXMPPService.SearchVCMVer(name);
    }

    @Override
    public void updateVersion(String name, String hwVer, String sVer) {
        mView.showCircleProgress(2,100000);
        mXMPPService.upDateVCMVer(name, hwVer, sVer);
    }

    @Override
    public void deleteDevice(String name) {
        mView.showCircleProgress(7,5000);
        mXMPPService.DelVCM(name);
    }
}
