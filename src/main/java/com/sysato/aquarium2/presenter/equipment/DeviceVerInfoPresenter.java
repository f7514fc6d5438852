/*
 * Shows where a device's version history can be found. attachView subscribes to ChatEvents on
 * RxBus. A "cmd.search.version.history.result." event whose message passes verify is parsed as
 * JSON, and its "path" value is handed to the view's setView. searchVersion only sends the query
 * through XMPPService, and the reply arrives later as one of these events.
 */
package com.sysato.aquarium2.presenter.equipment;

import android.app.Activity;
import android.text.TextUtils;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.DeviceVerInfoContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询历史版本信息
 */
public class DeviceVerInfoPresenter extends RxPresenter<DeviceVerInfoContract.View> implements DeviceVerInfoContract.Presenter {
    /**
     * Holds the last path received, and is overwritten by each successful reply.
     */
    String path;
    @Inject
    public DeviceVerInfoPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(DeviceVerInfoContract.View view) {
        super.attachView(view);
        // The subscription is made on attach, so replies to searchVersion queries reach this view.
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        String cmd = chatEvent.getCmd();
                        String resultMsg = chatEvent.getResultMsg();
                        paraseData(cmd,resultMsg);

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After onError the subscriber is finished, so a new subscription is
                        // registered to keep receiving events.
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.search.version.history.result."://查询历史版本信息
                if (verify(resultMsg)) {
                    try {
                        JSONObject object = new JSONObject(resultMsg);
                        // If "path" is missing, getString throws JSONException, which is logged,
                        // and the view is left unchanged.
                        path = object.getString("path");
                        Logger.i("loadUrl:" + path);
                        mView.setView(path);
                    } catch (JSONException e) {
                        Logger.i("JSONException:" + e);
                    }
                }

                break;

            default:
                break;
        }
    }

    /**
     * 查询历史版本信息
     */
    @Override
    public void searchVersion(int equipment, String id) {
        //如果设备id为空，则使用控制器id
        if (TextUtils.isEmpty(id)) {
            // A null or empty id falls back to the controller's id.
            mXMPPService.searchHoistoryVer(equipment, AppUtils.getControllerID());
        } else {
            mXMPPService.searchHoistoryVer(equipment, id);
        }
    }

}
