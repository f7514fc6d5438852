/*
 * Drives a screen that lists a titration pump's channels with each channel's remaining liquid
 * volume and the live reading of a linked sensor, using a chain of four XMPP requests.
 * searchPumpChannel clears the list and asks for the channels. Replies then arrive as ChatEvents
 * on the RxBus, and paraseData routes each one by command string. Each accepted reply fills in
 * more fields and sends the next request: channels, then container surplus volume, then sensor
 * settings, then sensor live state. All steps read and write the shared mList, which the view
 * receives on each refresh.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.titrationpump.TitrationLiquidContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.ContainerSurplusvolumeModel;
import com.sysato.aquarium2.model.bean.SensorLiveModel;
import com.sysato.aquarium2.model.bean.SensorModel;
import com.sysato.aquarium2.model.bean.TitrationChannelModel;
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

public class TitrationLiquidPresenter extends RxPresenter<TitrationLiquidContract.View> implements TitrationLiquidContract.Presenter {
    /**
     * Channel rows shared by every reply handler. They are cleared only in searchPumpChannel, so
     * each new search starts empty and later replies enrich the same objects by position or by
     * sensor name.
     */
    ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> mList = new ArrayList<>();
    ArrayList<SensorModel.DetailBean.SensorsBean> SensordetailList = new ArrayList<>();
    Gson gson;
    @Inject
    public TitrationLiquidPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    @Override
    public void attachView(TitrationLiquidContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    /**
     * Subscribes to every ChatEvent on the bus, on the schedulers set by RxUtil.rxSchedulerHelper.
     * The subscription is stored through addSubscribe.
     */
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
                        // An error ends an Rx stream, so the handler subscribes again; without
                        // this, later replies would no longer reach this presenter.
                        registerEvent();
                    }
                }));

    }

    /**
     * Commands not listed here are ignored. Each handler acts only when verify accepts the
     * message.
     */
    private void paraseData(String cmd, String message) {
        switch (cmd) {
            case "cmd.search.titration-pump.channel.self.result.":
                if (verify(message)) {
                    setTitrationPumpChannel(message);
                }
                break;
            case "cmd.search.sensor.self.result.":
                if (verify(message)) {
                    setSensor(message);
                }
                break;
            case "cmd.search.titration-pump.channel-container-surplus-volume.result.":
                if (verify(message)) {
                    // Volumes are applied first; the sensor query is sent only after a valid
                    // surplus reply, so sensor data always comes after the volumes for the same
                    // channel list.
                    getChanelSurplusVolume(message);
                    mXMPPService.QuerySensor(mView.getName(), "", 0, 0);
                }
                break;
            case "cmd.search.sensor.live-state.result.":
                // The progress indicator is dismissed before verify runs, so it also closes when
                // the live-state reply is rejected.
                mView.dismissProgress();
                if (verify(message)) {
                    SensorLiveModel e = gson.fromJson(message, SensorLiveModel.class);
                    // Live values are applied by sensor name, to the channel that setSensor gave
                    // that sensor's settings. The view refreshes either way.
                    for (int i = 0; i < mList.size(); i++) {
                        for (SensorLiveModel.DetailBean.SensorsBean sensor : e.getDetail().getSensors()) {
                            if (sensor.getName().equals(mList.get(i).getSensorname())) {
                                mList.get(i).setSensorLive(sensor.getLiveValue());
                            }
                        }
                    }
                    mView.refreshView(mList);
                }
                break;
        }
    }

    /**
     * Copies high, low, switch state and name from the sensor list onto channels, then asks for
     * live values of the type 1 sensors.
     */
    private void setSensor(String message) {
        SensorModel model = gson.fromJson(message, SensorModel.class);
        StringBuffer sensors = new StringBuffer();

        for (int i = 0; i < model.getDetail().getSensors().size(); i++) {
            // Each type 1 sensor adds one name object followed by a comma; for sensors A and B
            // this gives {"name":"A"},{"name":"B"}, once the trailing comma is cut below.
            if (model.getDetail().getSensors().get(i).getType() == 1)
             sensors.append("{\"name\":\"" + model.getDetail().getSensors().get(i).getName() + "\"}" + ",");
            // Settings are copied only when there are more sensors than channels. Sensor i then
            // goes to channel i-1, so the first sensor is never copied; with 4 sensors and 3
            // channels, sensors 1, 2 and 3 fill channels 0, 1 and 2.
            if (model.getDetail().getSensors().size() > mList.size()) {
                if (i>0) {
                    mList.get(i-1).setSensorname(model.getDetail().getSensors().get(i).getName());
                    mList.get(i-1).setSensorswitchstate(model.getDetail().getSensors().get(i).getSwitchState());
                    mList.get(i-1).setSensorHigh(model.getDetail().getSensors().get(i).getHigh());
                    mList.get(i-1).setSensorLow(model.getDetail().getSensors().get(i).getLow());
                }
            }
        }
        // The live-state request is sent only when at least one type 1 sensor was found. Unlike
        // the container request, this list has no surrounding brackets.
        if (sensors.toString() != null && sensors.toString().length() >0) {
            mXMPPService.searchSensorLiveState(sensors.toString().substring(0, sensors.toString().length()-1));
        }
    }

    /**
     * Reads detail.channels from the raw JSON and writes each surplusVolume onto the channel at
     * the same index.
     */
    private void getChanelSurplusVolume(String message) {
        try {
            JSONObject result = new JSONObject(message);
            JSONArray channels = result.getJSONObject("detail").getJSONArray("channels");
            if (channels != null && channels.length() > 0) {
                for (int i = 0; i < channels.length(); i++) {
                    ContainerSurplusvolumeModel.DetailBean.ChannelsBean  channelsBean = new ContainerSurplusvolumeModel.DetailBean.ChannelsBean();
                    channelsBean.setName(channels.getJSONObject(i).getString("name"));
                    channelsBean.setSurplusVolume(channels.getJSONObject(i).getDouble("surplusVolume"));
                    // Volumes are matched by position, so they are written only when the reply has
                    // exactly as many channels as mList; otherwise the view refreshes without new
                    // volumes.
                    if (channels.length() == mList.size()) {
                        mList.get(i).setSurplusVolume(channels.getJSONObject(i).getDouble("surplusVolume"));
                    }
                }
                mView.refreshView(mList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the returned channels to mList and asks for their container surplus volume.
     */
    private void setTitrationPumpChannel(String message) {
        TitrationChannelModel titrationChannelModel = gson.fromJson(message,TitrationChannelModel.class);
        // When there are zero channels, only a toast is shown and the request chain stops here.
        if (titrationChannelModel.getDetail().getTotalCount() ==0) {
            ToastUtil.show(MyApplication.getInstance().getString(R.string.no_channel));
            return;
        }

        mList.addAll(titrationChannelModel.getDetail().getTitrationPumpChannels());
        // Builds a JSON array of channel names; for channels P1 and P2 it gives
        // [{"name":"P1"},{"name":"P2"}], with the comma left off after the last element.
        StringBuffer container = new StringBuffer();
        if (mList != null && mList.size() > 0) {
            container.append("[");
            for (int i = 0; i < mList.size(); i++) {
                if (i == mList.size()-1) {
                    container.append("{\"name\":\"" +  mList.get(i).getName() + "\"}");
                }else {
                    container.append("{\"name\":\"" +  mList.get(i).getName() + "\"}" + ",");
                }
            }
            container.append("]");
            mXMPPService.titrationSurplusvolume(container.toString());
        }

    }

    @Override
    public void searchPumpChannel(String name,String chanName, int parmKey, int resultKey) {
        // The list must be emptied before a new search, because setTitrationPumpChannel appends
        // instead of replacing.
        mList.clear();
        mView.showCircleProgress(0,5000);
        mXMPPService.titrationPumpChannel(name,chanName, parmKey, resultKey);
    }

    @Override
    public void searchSensor(String name,String SensorName, int parmKey, int resultKey) {
        // Sends a sensor query only; the reply goes through the same sensor-result branch as the
        // chained query.
        mXMPPService.QuerySensor(name,SensorName, parmKey, resultKey);
    }

    @Override
    public ArrayList<TitrationChannelModel.DetailBean.TitrationPumpChannelsBean> getList() {
        // Returns the live list itself, so the caller sees later changes made by the reply
        // handlers.
        return mList;
    }
}
