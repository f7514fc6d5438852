/*
 * Manages the list of channels on one titration pump. searchChannel clears the list, requests the
 * channels and the pump nickname, and remembers the pump name for later refreshes. Replies arrive
 * as ChatEvents on the RxBus and are routed by command string. Channel replies build up in mList
 * until the device's reported total is reached. The channels are then stamped with the stored mode
 * and passed to the view. A successful nickname change can trigger a new channel query that uses
 * the saved name, so searchChannel must run first.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TitrationPumpListContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class TitrationPumpListPresenter extends RxPresenter<TitrationPumpListContract.View> implements TitrationPumpListContract.Presenter {
    /**
     * getList returns this same list object to the view. It is cleared before every new channel
     * query, so replies are not appended to stale entries.
     */
    ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> mList = new ArrayList<>();
    Gson gson;
    /**
     * Set through setMode, and copied into every channel just before refreshView.
     */
    int mode;
    /**
     * The pump name from the last searchChannel, reused by the refresh queries in paraseData.
     */
    String name;
    /**
     * The type from the last nickname call. It decides whether a nickname reply triggers a
     * refresh.
     */
    private int type;

    @Inject
    public TitrationPumpListPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }


    @Override
    public void attachView(TitrationPumpListContract.View view) {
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
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An Rx stream ends after onError, so subscribing again keeps the list
                        // receiving replies.
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.search.titration-pump.channel.self.result.":
                mView.dismissProgress();

                if (verify(resultMsg)) {
                    setTitrationPumpChannel(resultMsg);
                }
                break;
            // This reply only updates the shown nickname. The progress stays up, because the
            // channel search reply dismisses it.
            case "cmd.search.titration-pump.nickname.result.":
                if (verify(resultMsg)) {
                    try {
                        JSONObject dose = new JSONObject(resultMsg);
                        JSONObject detail = dose.getJSONObject("detail");
                        String nickname = detail.getString("nickname");
                        mView.setDosePumpNick(nickname);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case "cmd.set.titration-pump.nickname.result.":
                mView.dismissProgress();
                // Only type 2 refreshes the list. The list is cleared first, so the new reply does
                // not add duplicate channels.
                if (verify(resultMsg) && type == 2) {
                    mList.clear();
                    mXMPPService.titrationPumpChannel(name, "", AppUtils.changeBase("00000000000000000001", 2), 0);
                }
                break;
            case "cmd.set.titration-pump.channel-nickname.result.":
                mView.dismissProgress();
                // Both the toast and the refresh require type 2 as well as a verified reply.
                if (type == 2) {
                    if (verify(resultMsg)) {
                        ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                        mList.clear();
                        mXMPPService.titrationPumpChannel(name, "", AppUtils.changeBase("00000000000000000001", 2), 0);
                    }
                }
                break;
            case "cmd.set.titration-pump.channel-prevent-chem-time.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.save_success));
                }
                break;
            // The type != 2 branches below send sensor nickname commands. Their replies refresh
            // the list whatever the stored type is.
            case "cmd.set.sensor.nickname.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                    mList.clear();
                    mXMPPService.titrationPumpChannel(name, "", AppUtils.changeBase("00000000000000000001", 2), 0);
                }
                break;
        }

    }

    /**
     * A channel listing may arrive in several replies. Each reply's channels are appended, and the
     * view is refreshed only when the mList size equals totalCount. For example, a totalCount of 6
     * delivered as two replies of 3 refreshes only after the second reply. A totalCount of 0 shows
     * the no_channel toast and adds nothing.
     */
    private void setTitrationPumpChannel(String resultMsg) {
        TitrationChannelModel model = gson.fromJson(resultMsg, TitrationChannelModel.class);
        int totalCount = model.getDetail().getTotalCount();
        if (totalCount == 0) {
            ToastUtil.show(MyApplication.getInstance().getString(R.string.no_channel));
            return;
        }
        mList.addAll(model.getDetail().getTitrationPumpChannels());

        if (mList.size() == totalCount) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setMode(mode);
            }
            mView.refreshView(mList);
        }

    }


    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void searchChannel(String name, String chanName, int parmKey, int reskey) {
        // The name is stored before the query so that later refresh queries target the same pump.
        this.name = name;
        mView.showCircleProgress(0, 2000);
        mList.clear();
        mXMPPService.titrationPumpChannel(name, chanName, parmKey, reskey);
        // The nickname query follows the channel query at once. Its reply is handled separately.
        searchDosePumpNick(name);
    }

    @Override
    public ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> getList() {
        return mList;
    }

    @Override
    public void setPreventChemTime(String cahnnelPreventChemTimes) {
        mView.showCircleProgress(20, 2000);
        mXMPPService.titrationPumpChannelPreventChemTime(cahnnelPreventChemTimes);
    }

    /**
     * The pump nickname is sent first. For any type other than 2, the sensor named name + "-0" is
     * also given nick followed by the temp string. The type is stored for use in reply handling.
     */
    @Override
    public void setPumpNick(String name, String nick, int type) {
        mView.showCircleProgress(8, 3000);
        mXMPPService.setTratitionPumpNickName(name, nick);
        this.type = type;
        if (type != 2) {
            mXMPPService.SetSensorNickName(name + "-0", nick + MyApplication.getInstance().getString(R.string.temp));
        }
    }

    @Override
    public void setPumpChannelNicl(String name, String nick, int type) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.setTrtaionPumpChannelNickName(name, nick);
        this.type = type;
        if (type != 2) {
            // The number after the dash is raised by one for the sensor name, so "P-3" becomes
            // "P-4". A name without a dash is used unchanged. A part after the dash that is not a
            // number throws NumberFormatException.
            String chanName = name;
            if (chanName.contains("-")) {
                int i = Integer.parseInt(name.split("-")[1]);
                chanName = name.split("-")[0] + "-" + (i + 1);
            }
            mXMPPService.SetSensorNickName(chanName, nick + MyApplication.getInstance().getString(R.string.titration_solution));
        }

    }

    /**
     * The reply is handled by the nickname result case, which sets the nickname on the view.
     */
    @Override
    public void searchDosePumpNick(String name) {
        mXMPPService.QueryTitrationPumpNickName(name);
    }

}
