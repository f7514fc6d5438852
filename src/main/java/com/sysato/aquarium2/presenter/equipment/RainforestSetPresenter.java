/*
 * Drives a device settings screen for two device types: type 7, the rainforest unit, and type 2,
 * the multifunction drainage switch. Each user action sends the matching XMPPService request, and
 * most of them first show a circular progress indicator. Replies come back as ChatEvents on RxBus,
 * subscribed to in attachView, and paraseData dispatches them by cmd string. Version replies fill
 * setView with the server version, current version, hardware version and info. Nickname replies
 * show a success message. Delete replies either confirm and leave the screen, or pass a scenes
 * array to unBindReminder.
 */
package com.sysato.aquarium2.presenter.equipment;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.RainforestSetContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 雨林、多功能排水、设备设置
 */
public class RainforestSetPresenter extends RxPresenter<RainforestSetContract.View> implements RainforestSetContract.Presenter {

    @Inject
    public RainforestSetPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(RainforestSetContract.View view) {
        super.attachView(view);
        // Subscribing on attach makes sure replies to the requests below are routed to this view.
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
                        paraseData(cmd, resultMsg);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After an error the old subscriber is finished, so a new one is
                        // registered in its place.
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String resultMsg) {
        // Every handled result hides the progress indicator first, so it closes even when verify
        // rejects the message or the parsing fails.
        switch (cmd) {
            case "cmd.search.vivarium.version.result."://雨林当前版本
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    try {
                        JSONObject object = new JSONObject(resultMsg);
                        // An empty object such as {} leaves the view unchanged.
                        if (object.length() > 0) {
                            // state, sVer and cVer are required: a missing key throws, the
                            // exception is caught below, and setView is skipped. hwVer is optional
                            // and defaults to "".
                            int state = object.getInt("state");
                            String sVer = object.getString("sVer");
                            String cVer = object.getString("cVer");
                            String hwVer = object.has("hwVer") ? object.getString("hwVer") : "";
                            // info is read only when the serialized JSON contains the literal text
                            // "info": and is "" otherwise.
                            String info = object.toString().contains("\"info\":") ? object.getString("info") : "";
                            mView.setView(sVer, cVer, hwVer, info);
                            Logger.i("雨林模块当前版本：" + cVer + ",服务器最新固件版本：" + sVer);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case "cmd.set.vivarium.nickname.result."://雨林设置昵称
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.del.vivarium.self.result."://雨林删除
                mView.dismissProgress();
                // Delete replies skip verify and read "state" as a string directly. A parse
                // failure only prints the stack trace.
                try {
                    JSONObject object = new JSONObject(resultMsg);
                    String state = object.getString("state");
                    // "0" means success: a message is shown and the view is closed.
                    if (state.equals("0")) {
                        mView.showMsg(MyApplication.getInstance().getString(R.string.delete_success));
                        mView.backView();
                    } else if (state.equals("-2043")) {
//                        当前设备绑定了场景提醒，需要解绑场景提醒后才能删除设备
                        if (object.has("scenes")) {
                            // If "scenes" is absent, nothing is shown beyond closing the progress
                            // indicator.
                            mView.unBindReminder(object.getJSONArray("scenes"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Parses the reply the same way as the rainforest version case, but writes no log
            // line.
            case "cmd.search.mutil-switch.version.result."://多功能查询当前版本
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    try {
                        JSONObject object = new JSONObject(resultMsg);
                        if (object.length() > 0) {
                            int state = object.getInt("state");
                            String sVer = object.getString("sVer");
                            String cVer = object.getString("cVer");
                            String hwVer = object.has("hwVer") ? object.getString("hwVer") : "";
                            String info = object.toString().contains("\"info\":") ? object.getString("info") : "";
                            mView.setView(sVer, cVer, hwVer, info);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case "cmd.set.mutil-switch.nickname.result."://多功能排水设置昵称
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.del.mutil-switch.self.result."://多功能排水删除
                mView.dismissProgress();
                try {
                    JSONObject object = new JSONObject(resultMsg);
                    String state = object.getString("state");
                    // Any state other than "0" or "-2043" only closes the progress indicator.
                    if (state.equals("0")) {
                        mView.showMsg(MyApplication.getInstance().getString(R.string.delete_success));
                        mView.backView();
                    } else if (state.equals("-2043")) {
//                        当前设备绑定了场景提醒，需要解绑场景提醒后才能删除设备
                        if (object.has("scenes")) {
                            mView.unBindReminder(object.getJSONArray("scenes"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 查询当前固件版本
     */
    @Override
    public void searchVer(String mCurrentDeviceId, int mDeviceType) {
        // The progress indicator is shown before the type check, so a type other than 7 or 2 shows
        // it but sends no request.
        mView.showCircleProgress(0, 3000);

        if (mDeviceType == 7) {//雨林
            mXMPPService.SearchRainforestUnitVersion(mCurrentDeviceId);
        } else if (mDeviceType == 2) {//多功能
            mXMPPService.QueryMutiSwitchVersion(mCurrentDeviceId);
        }
    }

    /**
     * 设置昵称
     *
     * @param mDeviceId 设备ID
     * @param newName   新昵称
     */
    @Override
    public void setNick(String mDeviceId, String newName, int mDeviceType) {
        // Uses the same 3000 value as searchVer and delete, with 8 as the first argument.
        mView.showCircleProgress(8, 3000);
        if (mDeviceType == 7) {//雨林
            mXMPPService.SetRainforestUnitNick(mDeviceId, newName);

        } else if (mDeviceType == 2) {//多功能
            mXMPPService.setMutiSwitichNickName(mDeviceId, newName);
        }
    }

    /**
     * 固件升级
     *
     * @param newHardVer       硬件版本号
     * @param newSoftVer       软件版本号
     */
    @Override
    public void updateVer(String mCurrentDeviceId, String newHardVer, String newSoftVer, int mDeviceType) {
        // No progress indicator is shown here, and paraseData has no case for an upgrade reply.
        if (mDeviceType == 7) {//雨林
            mXMPPService.UpdateRainforestUnitVersion(mCurrentDeviceId, newHardVer, newSoftVer);
        } else if (mDeviceType == 2) {//多功能
            mXMPPService.UpdateMutiSwitchVersion(mCurrentDeviceId, newHardVer, newSoftVer);
        }

    }

    /**
     * 删除设备
     */
    @Override
    public void DeleteRainforestUnit(String id, int mCurrentDeviceType) {
        mView.showCircleProgress(7, 3000);
        // Only type 2 is treated as multifunction here. Every other type, not just 7, is deleted
        // as a rainforest unit, unlike the other methods, which do nothing for unknown types.
        if (mCurrentDeviceType == 2) {//多功能
            mXMPPService.DeleteMutiSwitch(id);
        } else {//雨林
            mXMPPService.DeleteRainforestUnit(id);
        }
    }


}
