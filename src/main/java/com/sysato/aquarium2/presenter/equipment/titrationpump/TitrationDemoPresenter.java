/*
 * Drives the titration pump channel screen: it sends channel queries and setting commands through
 * mXMPPService and handles the replies that come back as ChatEvent objects on RxBus. Replies are
 * routed by their command string in paraseData, which hides the progress indicator, checks the
 * reply with verify and then either refreshes the view or shows a success message. A channel
 * search sets off a chain: searchChannel clears mList, the channel reply fills it, and
 * setTitrationPumpChannel then sends the switch-parameter and manual-dose queries, whose replies
 * fill detailList and manualStateArray. The view reads these lists and arrays through the getters,
 * so they are shared with the presenter.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TitrationDemoContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;
import com.sysato.aquarium2.model.bean.TitrationChannelSwitchParam;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TitrationDemoPresenter extends RxPresenter<TitrationDemoContract.View>
        implements TitrationDemoContract.Presenter {

    /**
     * Channels from the latest channel query; searchChannel clears it and setTitrationPumpChannel
     * appends to it, and getChannelInfoList hands out this same list.
     */
    ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> mList = new ArrayList<>();
    /**
     * Switch parameters per channel; only searchChannelSwicthParam clears it, so it holds every
     * switch.parms reply received since the last such request.
     */
    ArrayList<TitrationChannelSwitchParam.DetailBean.ChannelsBean> detailList = new ArrayList<>();

    String name;

    int type;

    Gson gson;

    /**
     * The "channels" array from the last manual dose reply; it stays null until one arrives, and
     * getmanualAddLiquid returns it as it is.
     */
    JSONArray manualStateArray;
    /**
     * Filled by the manual mix reply; the view gets it through the same refreshManualState call as
     * the manual dose array.
     */
    JSONArray mixstateArray;

    @Inject
    public TitrationDemoPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    @Override
    public void attachView(TitrationDemoContract.View view) {
        super.attachView(view);
        // The subscription starts on attach because paraseData calls mView directly for almost
        // every reply.
        registerEvent();
    }

    private void registerEvent() {
        // Every ChatEvent on the bus reaches paraseData, whichever screen sent the request, and
        // paraseData ignores commands it does not list.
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
                        // A Flowable that has signalled an error delivers no more items, so a
                        // fresh subscription is needed to keep receiving replies.
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String resultMsg) {
        // Commands must match exactly, trailing dot included, and anything else falls to default
        // and is dropped; cmd must not be null, since a switch on a null String throws
        // NullPointerException.
        switch (cmd) {
            case "cmd.search.titration-pump.channel.manual.dose.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultMsg);
                        manualStateArray = jsonObject.getJSONArray("channels");
                        mView.refreshManualState(manualStateArray);

                    } catch (JSONException e) {
                        // If the JSON is malformed or has no "channels" key, the error is only
                        // logged, manualStateArray keeps its old value and the view is not
                        // refreshed.
                        e.printStackTrace();
                    }
                }

                break;
            case "cmd.set.titration-pump.channel.manual.mix.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            // On success the progress is left showing, because setTitrationPumpChannel sends two
            // follow-up queries and the switch.parms reply dismisses it; it is dismissed here only
            // when verify fails.
            case "cmd.search.titration-pump.channel.self.result.":
                if (verify(resultMsg)) {
                    setTitrationPumpChannel(resultMsg);
                } else {
                    mView.dismissProgress();
                }

                break;
            case "cmd.search.titration-pump.channel.switch.parms.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    TitrationChannelSwitchParam channelData = gson.fromJson(resultMsg, TitrationChannelSwitchParam.class);
                    // This adds to the list rather than replacing it; the list is emptied only
                    // when the switch query is sent.
                    detailList.addAll(channelData.getDetail().getChannels());
                    mView.refreshView(detailList);
                }
                break;
            case "cmd.set.titration-pump.channel.bfswitch.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }

                break;
            case "cmd.set.titration-pump.channel.bftime.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.set.titration-pump.channel.mixswitch.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.set.titration-pump.channel.mixperiod.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.set.titration-pump.channel.dir.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.search.titration-pump.channel.manual.mix.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    try {
                        mixstateArray = new JSONObject(resultMsg).getJSONArray("channels");
                        mView.refreshManualState(mixstateArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.set.titration-pump.channel.pwm.result.":
                mView.dismissProgress();
                // Unlike the other set replies, which use ToastUtil, this one reports success
                // through the view's showMsg.
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            default:
                break;
        }
    }

    private void setTitrationPumpChannel(String resultMsg) {

        TitrationChannelModel titrationChannelModel = gson.fromJson(resultMsg, TitrationChannelModel.class);
        // A device with no channels gets a message and no follow-up queries, and mList stays as
        // searchChannel left it (empty).
        if (titrationChannelModel.getDetail().getTotalCount() == 0) {//该设备上没有通道
            mView.showMsg(MyApplication.getInstance().getString(R.string.no_channel));
            return;
        }
        mList.addAll(titrationChannelModel.getDetail().getTitrationPumpChannels());
        if (mList.size() > 0) {
            String channels = "";
            // Builds a JSON fragment with one object per channel: channels named A and B give
            // {"name":"A"},{"name":"B"}, once the trailing comma is cut off below.
            for (int i = 0; i < mList.size(); i++) {
                channels += "{\"name\":\"" + mList.get(i).getName() + "\"},";

            }
            // Each entry ends with a comma, so this holds whenever mList is non-empty, and the
            // last character removed is always that final comma.
            if (channels.contains(",")) {
                channels = channels.substring(0, channels.length() - 1);
                searchChannelSwicthParam(0, channels);
            }
            // The same fragment is sent to both follow-up queries.
            searchManualAddLiquid(channels);
        }

    }

    /**
     * @param name 设备名称
     */
    @Override
    public void searchChannel(String name, String channelName, int parmKey, int resKey, int type) {
        // Cleared before the request so that the reply appends to an empty list.
        mList.clear();
        this.name = name;
        this.type = type;
        mView.showCircleProgress(0, 2000);
        mXMPPService.titrationPumpChannel(name, channelName, parmKey, resKey);
    }

    @Override
    public void searchChannelSwicthParam(int parmKey, String channels) {
        // Cleared before sending so that the reply, which appends, does not add to entries from an
        // earlier query.
        detailList.clear();
        mXMPPService.searchChannelSwitchParam(parmKey, channels);
    }

    @Override
    public void setPWM(String channels) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.setChannelPWM(channels);
    }

    @Override
    public ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> getChannelInfoList() {
        // This is the live list, not a copy, so later replies change what the caller holds.
        return mList;
    }

    @Override
    public ArrayList<TitrationChannelSwitchParam.DetailBean.ChannelsBean> getSwitchParamList() {
        return detailList;
    }

    @Override
    public void searchManualMix(String channels) {
        mXMPPService.searchChannelManualStirring(channels);
    }

    @Override
    public void searchManualAddLiquid(String channels) {
        // No progress is shown for this query, but its manual dose reply still calls
        // dismissProgress.
        mXMPPService.searchTitrationChannelManualLiquid(channels);
    }

    @Override
    public void manualMix(String name, int state, long time) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.titrationChannelManualStirring(name, state, time);
    }

    @Override
    public void manualAddLiquid(String name, int state, long time) {
        // Sends the command without showing progress.
        mXMPPService.titrationManualAddLiquid(name, state, time);
    }

    @Override
    public JSONArray getmanualAddLiquid() {
        return manualStateArray;
    }

    @Override
    public void openAutoStirring(String channels) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.setAutoStirringSwitch(channels);
    }

    @Override
    public void setmagneticForceTime(String channels) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.setInadvanceStirring(channels);
    }

    @Override
    public void setsuckBackTime(String channels) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.setSuckbackTime(channels);
    }

    @Override
    public void setSuckBackSwitch(String channels) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.setChannelSuckbackSiwtch(channels);
    }

    @Override
    public void setChanneltitrationDirection(String channels) {
        mView.showCircleProgress(8, 2000);
        mXMPPService.setChanneltitrationDirection(channels);
    }
}
