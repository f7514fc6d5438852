/*
 * Drives the pump channel list screen. searchChannel clears mList and asks the server for the
 * channels. The channel.self replies may arrive in parts, and their channels are added to mList
 * until its size reaches the reported totalCount. At that point the list is shown, and one
 * live-data request goes out for all channels; its reply is merged into the same mList entries by
 * position. getList hands the view that same list object, so the view sees every later change.
 */
package com.sysato.aquarium2.presenter.equipment.sp04;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.sp04.Sp04PumpContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.Sp04PumpModel;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sp04PumpPresenter extends RxPresenter<Sp04PumpContract.View> implements Sp04PumpContract.Presenter {
    /**
     * Holds the channels gathered across replies; it is cleared only by searchChannel.
     */
    List<Sp04PumpModel.DetailBeanX.ChannelsBean> mList = new ArrayList<>();
    Gson gson;

    @Inject
    public Sp04PumpPresenter(XMPPService mXMPPService, Activity mActivity,Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    @Override
    public void attachView(Sp04PumpContract.View view) {
        super.attachView(view);
        registerEvent();

    }

    //订阅消息事件，出错后重新订阅
    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent resultMsgEvent) {
                        String cmd = resultMsgEvent.getCmd();
                        String resultMsg = resultMsgEvent.getResultMsg();
                        paraseData(cmd, resultMsg);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        registerEvent();
                    }
                }));

    }

    //解析数据
    private void paraseData(String cmd, String resultMsg) {

        switch (cmd) {
            case "cmd.search.yun-pump.channel.self.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    Sp04PumpModel sp04PumpModel = gson.fromJson(resultMsg, Sp04PumpModel.class);
                    // For totalCount 5, a first reply with 3 channels leaves mList at 3 and the
                    // method returns. A second reply with 2 brings it to 5, which shows the list
                    // and sends the live-data request.
                    if (mList.size()<sp04PumpModel.getDetail().getTotalCount()){
                        mList.addAll(sp04PumpModel.getDetail().getChans());
                    }
                    if (mList.size()==sp04PumpModel.getDetail().getTotalCount()){
                        mView.refreshView(mList);
                    }else {
                        // Returning here leaves the method at once, so no live-data request is
                        // sent while the list is incomplete.
                        return;
                    }
                    String chanandName = "";
                    // Builds one body naming every channel, e.g. {"name":"c1"},{"name":"c2"} once
                    // the trailing comma is cut.
                    for (int i = 0; i < mList.size(); i++) {
                        chanandName +=("{\"name\":" +"\""+mList.get(i).getName()+"\"},");
                    }
                    if (chanandName.contains(",")){
                        chanandName = chanandName.substring(0, chanandName.length() - 1);
                        mXMPPService.searchYunPumpChannelRtParm(0,chanandName);
                    }
                }
                break;
            case "cmd.search.yun-pump.channel.rtparm.result.":
                // This case does not dismiss the progress; on this screen the channel.self reply
                // does that.
                if (verify(resultMsg)) {
                    try {
                        JSONArray chansArray = new JSONObject(resultMsg).getJSONObject("detail").getJSONArray("chans");
                        // The reply is merged only when it has exactly as many entries as mList.
                        // An entry is copied only when its name equals the name at the same index,
                        // and the other entries keep their old run data.
                        if(mList.size()==chansArray.length()){
                            for (int i = 0; i < chansArray.length(); i++) {
                                if(chansArray.getJSONObject(i).get("name").equals(mList.get(i).getName())){
                                    mList.get(i).setIsModeRun(chansArray.getJSONObject(i).getInt("isModeRun"));
                                    mList.get(i).setRunDir(chansArray.getJSONObject(i).getInt("runDir"));
                                    mList.get(i).setRunState(chansArray.getJSONObject(i).getInt("runState"));
                                    mList.get(i).setRunSpeed(chansArray.getJSONObject(i).getDouble("runSpeed"));
                                    mList.get(i).setRunTimes(chansArray.getJSONObject(i).getInt("runTimes"));
                                    mList.get(i).setTotalTimes(chansArray.getJSONObject(i).getLong("totalTimes"));
                                    mList.get(i).setRemainTime(chansArray.getJSONObject(i).getLong("remainTime"));
                                    mList.get(i).setRemainVol(chansArray.getJSONObject(i).getDouble("remainVol"));

                                }
                            }
                            mView.refreshView(mList);
                        }

                    } catch (JSONException e) {
                        // A bad key stops the merge partway, leaving earlier entries updated and
                        // the view not refreshed.
                        Logger.i("JSONException:"+e.getMessage());
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.set.yun-pump.channel.nickname.result.":
                mView.dismissProgress();
                if(verify(resultMsg)){
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
        }

    }


    @Override
    public void searchChannel(String unitName, String chanName, int parmKey, int resKey) {
        // Clearing first lets the following replies rebuild the list from empty against
        // totalCount.
        mList.clear();
        mView.showCircleProgress(0,3000);
        mXMPPService.searchYunPumpChannel(unitName, chanName, parmKey,resKey);
    }

    @Override
    public List<Sp04PumpModel.DetailBeanX.ChannelsBean> getList() {
        // Returns the live list, not a copy.
        return mList;
    }

    @Override
    public void setNick(String chan) {
        mView.showCircleProgress(8,3000);
        mXMPPService.setYunPumpChannelNick(chan);
    }
}
