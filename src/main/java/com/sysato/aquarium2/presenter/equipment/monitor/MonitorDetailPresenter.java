/*
 * Runs the monitor detail screen. User actions are sent out as XMPP commands, and their replies
 * come back later as ChatEvent objects on the RxBus. There they are matched by command string and
 * turned into view updates or messages. The subscription is made in attachView, so replies only
 * reach a view after one is attached. Most senders open a progress indicator that the matching
 * reply case closes. Unbinding also changes the shared monitor list in MyApplication and the
 * stored default controller.
 */
package com.sysato.aquarium2.presenter.equipment.monitor;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.monitor.MonitorDetailContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorDetailPresenter extends RxPresenter<MonitorDetailContract.View>
        implements MonitorDetailContract.Presenter {

    @Inject
    public MonitorDetailPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(MonitorDetailContract.View view) {
        super.attachView(view);
        // The view is attached before subscribing because the subscriber is built with mView.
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
                        // An error ends an Rx stream, so the subscriber subscribes again to keep
                        // getting later replies. Each retry adds another subscription through
                        // addSubscribe.
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String resultMsg) {
        // Any cmd without a case here is ignored.
        switch (cmd) {
            case "cmd.search.controller.version.result.":
                mView.dismissProgress();
                // The progress indicator closes whether or not verify accepts the reply. Only an
                // accepted reply is parsed into version fields.
                if (verify(resultMsg)) {
                    paraseJson(resultMsg);
                }
                break;
            case "cmd.search.controller.audio.result.":
                if (verify(resultMsg)) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultMsg);
                        // Only mode 1 or 2 reaches the view. For example, 2 is passed on as 2,
                        // while 0 or 3 is dropped. If mode is missing, getInt throws, so the
                        // optional ssid is skipped too.
                        int audio = jsonObject.getInt("mode");
                        if (audio > 0 && audio < 3) {
                            mView.setAudio(audio);
                        }
                        if (jsonObject.has("ssid")) {
                            mView.setWIFISSID(jsonObject.getString("ssid"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.set.controller.audio.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.set.controller.display.title.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.set.system.time.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.time_synce_success));
                }
                break;
            case "cmd.upload.controller.log.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    ToastUtil.show(mActivity.getString(R.string.upload_success));
                }
                break;
            case "cmd.set.controller.linkrouter.result.":
                // Unlike the other set replies, the progress indicator is closed only inside the
                // verify branch. A rejected reply does not dismiss it here.
                if (verify(resultMsg)) {
                    mView.dismissProgress();
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
        }
    }

    /**
     * An empty object is skipped. state, sVer, cVer and hwVer are required: if any of them is
     * absent, the JSONException is swallowed and the view is not refreshed. info is optional and
     * defaults to an empty string. Its presence is tested by searching the serialized text for the
     * quoted key followed by a colon.
     */
    private void paraseJson(String resultMsg) {
        try {
            JSONObject jsonObject = new JSONObject(resultMsg);
            if (jsonObject.length() > 0) {
                int currState = jsonObject.getInt("state");
                String sVer = jsonObject.getString("sVer");
                String cVer = jsonObject.getString("cVer");
                String hwVer = jsonObject.getString("hwVer");
                String info = "";
                if (jsonObject.toString().contains("\"info\":")) {
                    info = jsonObject.getString("info");
                }
                mView.refreshVersion(currState, sVer, cVer, hwVer, info);
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void unBInd() {

        // The local cache is changed right after the delete is sent, without waiting for a reply.
        // No reply case for the delete is handled in paraseData.
        mXMPPService.DeleteMointor(AppUtils.getControllerID());
        Logger.i("delete-monitor:" + AppUtils.getControllerID());
        List<MonitorInfoBean> mList = MyApplication.getMonitorInfoBeanList();
        // Only the first entry whose id equals the current controller id is removed. If none
        // matches, the list stays as it is.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getMoitorId().equals(AppUtils.getControllerID())) {
                Logger.i("delete-mList:" + AppUtils.getControllerID() + "size:" + mList.size());
                mList.remove(i);
                break;
            }
        }
        Logger.i("Here:" + AppUtils.getControllerID() + "size:" + mList.size());
        // The first remaining entry becomes the stored default, together with its online flag. For
        // example, [A, B, C] with B current ends as [A, C] with A stored. With no entries left,
        // the stored id becomes an empty string and the online flag is not written. sceneIndex is
        // then set to 0, which matches position 0 of the list.
        if (mList.size() > 0) {

            SharedPreferencesUtil.setUserId(MyApplication.getInstance(), "dcontroller", mList.get(0).getMoitorId());
            Logger.i("删除后的存储本地智控器ID：dcontroller--" + mList.get(0).getMoitorId());
            SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "monitor_is_online", mList.get(0).isOnLine());
        } else {
            SharedPreferencesUtil.setUserId(MyApplication.getInstance(), "dcontroller", "");
        }
        MyApplication.sceneIndex = 0;
        mView.backView();
    }

    @Override
    public void synchTime(String year, String month, String date, String hour, String minute, String second, String week) {
        // All seven strings are parsed as arguments before the call runs. A non-numeric value
        // throws NumberFormatException, and nothing is sent.
        mXMPPService.MointerTimeSet(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(date)
                , Integer.parseInt(hour), Integer.parseInt(minute), Integer.parseInt(second), Integer.parseInt(week));

    }

    @Override
    public void setWifi(String ssid, String pswd) {
        mXMPPService.ConnectInternetByWifi(ssid, pswd);
    }

    @Override
    public void updateVersion(String dcontrollerId, String curVer, String toUpdateVer) {
        mXMPPService.UpdateMointorVersion(dcontrollerId, curVer, toUpdateVer);
    }

    @Override
    public void uploadLog(int cursorIndex, int logLevel, int startDayIndex, int endDayIndex) {
        // When there is no network, only a toast is shown. Neither the command nor the progress
        // indicator is started.
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.show(MyApplication.getInstance().getString(R.string.network_is_not_available));
            return;
        }
        mXMPPService.UpLoadMonitorLog(cursorIndex, logLevel, startDayIndex, endDayIndex);
        mView.showCircleProgress(18, 2000);
    }

    @Override
    public void setAudio(int audio) {
        // The view's choice is shifted up by one, so 0 is sent as mode 1 and 1 as mode 2. This is
        // the same range the audio search reply accepts.
        mXMPPService.setAudioOutputMode(audio + 1);
        mView.showCircleProgress(8, 2000);
    }

    @Override
    public void setDisplayTitle(String title) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.setMonitorTitle(title);
    }

    @Override
    public void setMonitorNick(String s) {
        mXMPPService.SetMonitorNick(AppUtils.getControllerID(), s);
    }

    @Override
    public void queryMonitorInfo() {
        // Only an online monitor is queried. The version reply closes this progress indicator,
        // while the audio reply updates the view without closing it.
        if (AppUtils.isOnlineMonitor()) {
            mView.showCircleProgress(0, 15000);
            mXMPPService.QueryMonitorVersion(AppUtils.getControllerID());
            mXMPPService.getAudioOutputMode();
        }

    }
}
