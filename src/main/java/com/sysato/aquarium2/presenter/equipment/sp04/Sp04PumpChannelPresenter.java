/*
 * Drives the screen for one pump channel: request methods show a progress indicator and send an
 * XMPP command, and replies come back as ChatEvent objects on RxBus, which paraseData sorts by
 * their cmd string. Each reply case dismisses the progress, checks the reply with verify, and then
 * writes into the model the view hands out through getSp04Model. That model is state shared with
 * the view and is changed in place. A work-mode reply rebuilds the mode settings in that model,
 * asks for sensor nicknames when it carries a sensor mode, and then asks for the channel's live
 * run data; the reply to that fills the run fields and refreshes the view.
 */
package com.sysato.aquarium2.presenter.equipment.sp04;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.sp04.Sp04PumpChannelContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.Sp04PumpModel;
import com.sysato.aquarium2.model.bean.Sp04ResultBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sp04PumpChannelPresenter extends RxPresenter<Sp04PumpChannelContract.View> implements Sp04PumpChannelContract.Presenter {
    /**
     * Used only in paraseChangeModeResult, to map a work-mode reply onto Sp04ResultBean.
     */
    Gson gson;

    @Inject
    public Sp04PumpChannelPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;

    }

    /**
     * Each attach opens a new bus subscription through registerEvent, which is registered with
     * addSubscribe.
     */
    @Override
    public void attachView(Sp04PumpChannelContract.View view) {
        super.attachView(view);
        registerEvent();

    }




    //订阅消息事件，出错后重新订阅
    private void registerEvent() {
        // The subscription takes every ChatEvent on the bus, not only this channel's, and
        // paraseData drops the ones it has no case for. A Flowable sends nothing after onError, so
        // onError subscribes again to keep replies flowing.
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

        // Cases match the full cmd text, trailing dot included; any other cmd falls through and
        // changes nothing.
        switch (cmd) {
            case "cmd.set.yun-pump.channel.workparm.result.":
                mView.dismissProgress();
                // After a successful work-parameter save, the screen is closed through backView.
                if (verify(resultMsg)) {

                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                    mView.backView();
                }

                break;
            case "cmd.search.yun-pump.channel.rtparm.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    try {
                        // Only the first entry of chans is read, since this screen holds one
                        // channel. An empty array leaves the model as it was and skips the
                        // refresh.
                        JSONArray chansArray = new JSONObject(resultMsg).getJSONObject("detail").getJSONArray("chans");
                        if (chansArray.length() > 0) {
                            mView.getSp04Model().setIsModeRun(chansArray.getJSONObject(0).getInt("isModeRun"));
                            mView.getSp04Model().setRunDir(chansArray.getJSONObject(0).getInt("runDir"));
                            mView.getSp04Model().setRunState(chansArray.getJSONObject(0).getInt("runState"));
                            mView.getSp04Model().setRunSpeed(chansArray.getJSONObject(0).getDouble("runSpeed"));
                            mView.getSp04Model().setRunTimes(chansArray.getJSONObject(0).getInt("runTimes"));
                            mView.getSp04Model().setTotalTimes(chansArray.getJSONObject(0).getLong("totalTimes"));
                            mView.getSp04Model().setRemainTime(chansArray.getJSONObject(0).getLong("remainTime"));
                            mView.getSp04Model().setRemainVol(chansArray.getJSONObject(0).getDouble("remainVol"));
                            mView.refreshView();
                        }
                    } catch (JSONException e) {
                        // A missing or mistyped key lands here after the fields before it were
                        // already set, so the model can be partly updated while refreshView is
                        // skipped.
                        Logger.i("JSONException:"+e.getMessage());
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.set.yun-pump.channel.workmode.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                    // The saved mode is copied back into the model, and the live run data is asked
                    // for again.
                    paraseChangeModeResult(resultMsg);
                }
                break;
            case "cmd.set.yun-pump.channel.moderun.result.":
                mView.dismissProgress();
                // A mode start or stop reply shows no success message, and the result of verify is
                // not used here.
                verify(resultMsg);
                break;
            case "cmd.set.yun-pump.channel.dir.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.zero.yun-pump.channel.totaltimes.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.set_success));
                }
                break;
            case "cmd.search.sensor.nickname.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                try {
                    JSONArray sensorsArray = new JSONObject(resultMsg).getJSONObject("detail").getJSONArray("sensors");
                    // Nicknames are copied only when the reply lists as many sensors as the local
                    // detail list and the name at the same index matches. For local [A, B] and
                    // reply [A, C], only A gets a nickname. A count mismatch copies nothing, yet
                    // the sensor list is still refreshed.
                    if(mView.getSp04Model().getSensroMode().getDetail()!=null&&sensorsArray.length()==mView.getSp04Model().getSensroMode().getDetail().size()){
                        for (int i = 0; i < sensorsArray.length(); i++) {
                                if(sensorsArray.getJSONObject(i).getString("name").equals(mView.getSp04Model().getSensroMode().getDetail().get(i).getName())){
                                    mView.getSp04Model().getSensroMode().getDetail().get(i).setNick(sensorsArray.getJSONObject(i).getString("nickname"));
                                }
                        }
                    }
                        mView.refreshSensorList();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

                break;
        }

    }

    //解析切换模式结果
    private void paraseChangeModeResult(String resultMsg) {
        // Only the first channel of the reply is read. The mode branches are tried in the order
        // single, sensor, time, volume, and the first non-null one replaces that mode's bean in
        // the model with a new one; the other mode beans are left as they were.
        Sp04ResultBean sp04ResultBean = gson.fromJson(resultMsg, Sp04ResultBean.class);
        if(sp04ResultBean.getChans().size() > 0) {
            //单次模式
            if (sp04ResultBean.getChans().get(0).getSingleMode() != null) {
                mView.getSp04Model().setSingleMode(new Sp04PumpModel.DetailBeanX.ChannelsBean.SingleModeBean());
                mView.getSp04Model().getSingleMode().setRunTime(sp04ResultBean.getChans().get(0).getSingleMode().getRunTime());
                mView.getSp04Model().getSingleMode().setRunVol(sp04ResultBean.getChans().get(0).getSingleMode().getRunVol());
                mView.getSp04Model().getSingleMode().setSpeedMode(sp04ResultBean.getChans().get(0).getSingleMode().getSpeedMode());
                mView.getSp04Model().getSingleMode().setSpeed(sp04ResultBean.getChans().get(0).getSingleMode().getSpeed());



            } else if (sp04ResultBean.getChans().get(0).getSensorMode() != null) {
                //传感器模式
                mView.getSp04Model().setSensroMode(new Sp04PumpModel.DetailBeanX.ChannelsBean.SensorModeBean());
                mView.getSp04Model().getSensroMode().setCondsMode(sp04ResultBean.getChans().get(0).getSensorMode().getCondsMode());
                mView.getSp04Model().getSensroMode().setActMode(sp04ResultBean.getChans().get(0).getSensorMode().getActMode());
                mView.getSp04Model().getSensroMode().setRunTime(sp04ResultBean.getChans().get(0).getSensorMode().getRunTime());
                mView.getSp04Model().getSensroMode().setRunVol(sp04ResultBean.getChans().get(0).getSensorMode().getRunVol());
                mView.getSp04Model().getSensroMode().setSpeedMode(sp04ResultBean.getChans().get(0).getSensorMode().getSpeedMode());
                mView.getSp04Model().getSensroMode().setSpeed(sp04ResultBean.getChans().get(0).getSensorMode().getSpeed());
                mView.getSp04Model().getSensroMode().setRpttime(sp04ResultBean.getChans().get(0).getSensorMode().getRpttime());
                // The existing detail list is cleared and refilled in place, or created if absent,
                // so sensor rows from an earlier reply do not linger.
                if(mView.getSp04Model().getSensroMode().getDetail()!=null){
                    mView.getSp04Model().getSensroMode().getDetail().clear();
                }else {
                    mView.getSp04Model().getSensroMode().setDetail(new ArrayList<Sp04PumpModel.DetailBeanX.ChannelsBean.SensorModeBean.DetailBean>());
                }
                String sensorName="";
                for (int i = 0; i < sp04ResultBean.getChans().get(0).getSensorMode().getDetail().size(); i++) {
                    Sp04PumpModel.DetailBeanX.ChannelsBean.SensorModeBean.DetailBean detailBean = new Sp04PumpModel.DetailBeanX.ChannelsBean.SensorModeBean.DetailBean();
                    detailBean.setName(sp04ResultBean.getChans().get(0).getSensorMode().getDetail().get(i).getName());
                    detailBean.setCond(sp04ResultBean.getChans().get(0).getSensorMode().getDetail().get(i).getCond());
                    detailBean.setPri(sp04ResultBean.getChans().get(0).getSensorMode().getDetail().get(i).getPri());
                    detailBean.setLow(sp04ResultBean.getChans().get(0).getSensorMode().getDetail().get(i).getLow());
                    detailBean.setHigh(sp04ResultBean.getChans().get(0).getSensorMode().getDetail().get(i).getHigh());
                    detailBean.setType(sp04ResultBean.getChans().get(0).getSensorMode().getDetail().get(i).getType());

                    if(mView.getSp04Model().getSensroMode().getDetail()!=null)
                        mView.getSp04Model().getSensroMode().getDetail().add(detailBean);
                    // Builds the nickname request body: sensors T1 and P2 give
                    // {"name":"T1"},{"name":"P2"} once the trailing comma is cut below.
                    sensorName+=("{\"name\":" +"\""+detailBean.getName()+"\"},");
                }
                // With no sensors the string stays empty, so no nickname request is sent.
                if (sensorName.contains(",")){
                    sensorName=sensorName.substring(0, sensorName.length() - 1);
                    getSensorNick(sensorName);
                }
            }  else if (sp04ResultBean.getChans().get(0).getTimeMode() != null) {
                //周期模式
                mView.getSp04Model().setTimeMode(new Sp04PumpModel.DetailBeanX.ChannelsBean.TimeModeBean());
                mView.getSp04Model().getTimeMode().setRunTime(sp04ResultBean.getChans().get(0).getTimeMode().getRunTime());
                mView.getSp04Model().getTimeMode().setStopTime(sp04ResultBean.getChans().get(0).getTimeMode().getStopTime());
                mView.getSp04Model().getTimeMode().setCycles(sp04ResultBean.getChans().get(0).getTimeMode().getCycles());
                mView.getSp04Model().getTimeMode().setSpeedMode(sp04ResultBean.getChans().get(0).getTimeMode().getSpeedMode());
                mView.getSp04Model().getTimeMode().setSpeed(sp04ResultBean.getChans().get(0).getTimeMode().getSpeed());
            } else if (sp04ResultBean.getChans().get(0).getVolMode() != null) {
                //定量模式
                mView.getSp04Model().setVolMode(new Sp04PumpModel.DetailBeanX.ChannelsBean.VolModeBean());
                mView.getSp04Model().getVolMode().setRunVol(sp04ResultBean.getChans().get(0).getVolMode().getRunVol());
                mView.getSp04Model().getVolMode().setStopTime(sp04ResultBean.getChans().get(0).getVolMode().getStopTime());
                mView.getSp04Model().getVolMode().setCycles(sp04ResultBean.getChans().get(0).getVolMode().getCycles());
                mView.getSp04Model().getVolMode().setSpeedMode(sp04ResultBean.getChans().get(0).getVolMode().getSpeedMode());
                mView.getSp04Model().getVolMode().setSpeed(sp04ResultBean.getChans().get(0).getVolMode().getSpeed());
            }
        }
        //向服务器请求泵头动态信息
        String jsondata = "{\"name\":" + "\"" + mView.getSp04Model().getName() + "\""  + "}";
        // isModeRun is reset to 0 before the live-data reply arrives, so the view shows the mode
        // as not running until that reply sets it.
        mView.getSp04Model().setIsModeRun(0);
        mXMPPService.searchYunPumpChannelRtParm(0, jsondata);
        mView.refreshView();
    }

    @Override
    public void getSensorNick(String sensors) {
        mXMPPService.getSensorNick(sensors);
    }

    @Override
    public void setWorkMode(int parmKey, String chans) {
        // Each request method shows a progress indicator that the matching reply case in
        // paraseData dismisses before checking the result.
        mView.showCircleProgress(8,3000);
        mXMPPService.setYunPumpChannelWorkMode(parmKey,chans);
    }

    @Override
    public void sensorModeSwitch(String name, int state, int isClear) {
        mView.showCircleProgress(8,3000);
        // Its reply is the moderun case, which only dismisses the progress and runs verify.
        mXMPPService.setYunPumpChannelModeRun(name, state,isClear);
    }

    @Override
    public void setWorkParam(String chan) {
        mView.showCircleProgress(8,3000);
        mXMPPService.setYunPumpChannelWorkParm(chan);
    }

    @Override
    public void setYunPumpChannelDir(String chans) {
        mView.showCircleProgress(8,3000);
        mXMPPService.setYunPumpChannelDir(chans);
    }

    @Override
    public void ClearTotalWorkTimes(String name) {
        mView.showCircleProgress(8,3000);
        // Answered by the totaltimes case, which only shows a success message; the model's
        // totalTimes is not changed there.
        mXMPPService.setYunPumpChannelWorktimesZero(name);
    }

    @Override
    public void searchLibe(String name) {
        // name is sent as the request body as it is, whereas paraseChangeModeResult wraps the
        // channel name in a JSON object before the same call. The reply is handled by the rtparm
        // case, which reads only its first channel.
        mView.showCircleProgress(0,3000);
        mXMPPService.searchYunPumpChannelRtParm(0,name);
    }

}
