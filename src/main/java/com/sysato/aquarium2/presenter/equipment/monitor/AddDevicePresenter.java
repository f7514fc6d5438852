/*
 * Runs the add-device flow for a scanned or manually chosen unit over the XMPP service and moves
 * the view on once the server accepts it. parseResultCode splits a scanned code into a serial and
 * a model, takes the type number fsn from the serial's first dot field and asks the service to
 * verify the device. Every server reply comes back as a ChatEvent on the RxBus, subscribed in
 * attachView, and paraseData dispatches on its cmd string. A verify reply goes to analysisDevice,
 * which sends the add command chosen by fsn. Later replies chain further adds (channels, sensor
 * unit, power monitor) from fields that earlier steps stored on the presenter, such as devicename,
 * channelcount, channeldetail and tiMode, so each step depends on the fields the previous reply
 * filled in.
 */
package com.sysato.aquarium2.presenter.equipment.monitor;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.monitor.AddDeviceContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.model.bean.SceneInfo;
import com.sysato.aquarium2.model.bean.SupportDeviceBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Flowable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for AddDeviceContract; the injected XMPPService and Activity go to RxPresenter, and
 * the mXMPPService, mActivity and mView used below come from that base class.
 */
public class AddDevicePresenter extends RxPresenter<AddDeviceContract.View> implements AddDeviceContract.Presenter {
    private DataManager mDataManager;
    /**
     * Serial part of the scanned code, taken before the first "&&"; syncData sends it to be
     * verified again.
     */
    String sn;
    /**
     * Text after "&&" in the scanned code, or "" when nothing follows it; null until a code
     * containing "&&" is parsed. It is compared with "F4" and "RF One 2" to choose the follow-up
     * steps.
     */
    String model;
    /**
     * Type number from the first dot field of the serial; -1 until a scan sets it, and verMaxSpect
     * forces 3. analysisDevice and several reply handlers branch on it.
     */
    int fsn = -1;
    /**
     * Channel count from the verify reply's channelCount. It bounds the channel-add loops and is
     * the target that addTitrationCount must reach; it is still 0 if no verify reply has set it.
     */
    int channelcount = 0;
    String mac;
    Gson gson;
    LocationManager locationManager;
    String provider;
    String devicename;
    boolean isScan;
    /**
     * channelDetail from the verify reply. For fsn 7 its "[2]", "[5]" and "[6]" markers are
     * replaced by '@', and addSensroUnit and ParseMutiSwitchResult later split it on '@' and '#'.
     */
    String channeldetail = "";
    String sensors = "";
    String channel = "";
    /**
     * Initialisation mode set by syncData; it is passed to the titration pump, titration channel
     * and sensor unit adds and to the remoteDB payload.
     */
    int tiMode;
    /**
     * Set to true for fsn 5; while true, verifys keeps the progress indicator up after a non-zero
     * state.
     */
    boolean isindependent;
    /**
     * Reset to 0 by ParseTitrationResult before channel adds go out, then increased once for each
     * accepted channel reply.
     */
    int addTitrationCount;//加液泵通道数量添加的时候
    /**
     * Accumulates the devices from support-list replies; only searchDeviceList clears it, and
     * getDeviceList hands out this same list.
     */
    List<SupportDeviceBean.DetailBean.DevicesBean> deviceList = new ArrayList<>();
    List<SceneInfo.DetailBean.ArrBean> mList = new ArrayList<>();
    @Inject
    public AddDevicePresenter(DataManager mDataManager, XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.mDataManager = mDataManager;
        this.gson = gson;
    }

    @Override
    public void attachView(AddDeviceContract.View view) {
        // registerEvent passes mView into its subscriber when it builds it, so it is called after
        // the base attach.
        super.attachView(view);
        //注册事件，监听返回的数据
        registerEvent();
    }

    @Override
    public void detachView() {
        // locationManager stays null unless gainLoationAndUpload has run, and removing the
        // listener stops the periodic updates that method requested.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.detachView();
    }

    /**
     * 监听返回的异步消息数据
     */
    private void registerEvent() {
        // Receives every ChatEvent posted on the bus, with threads set by rxSchedulerHelper; no
        // cmd filtering happens here, and paraseData's default case ignores commands it does not
        // know.
        Flowable<ChatEvent> flowable = RxBus.getDefault()
                .toFlowable(ChatEvent.class)
                .compose(RxUtil.<ChatEvent>rxSchedulerHelper());
        //订阅
        CommonSubscriber<ChatEvent> mysubscriber = new CommonSubscriber<ChatEvent>(mView) {
            @Override
            public void onNext(ChatEvent chatEvent) {
                //根据命令cmd解析相应的数据
                paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After an error the subscriber calls registerEvent again, which adds a new
                // subscription so replies keep arriving.
                registerEvent();
            }
        };
        addSubscribe(flowable.subscribeWith(mysubscriber));
    }

    /**
     * 解析返回结果数据
     *
     * @param resultMsg
     */
    private void paraseData(String cmd, String resultMsg) {
        // Each case handles the reply to one command that this presenter or its follow-up steps
        // send; the cmd strings end with a dot.
        switch (cmd) {
            // Verify reply: ParseResult shows a dialog for any non-zero state; for state "0",
            // analysisDevice sends the add command that fsn selects.
            case "cmd.verify.device.result.":
                if (ParseResult(resultMsg)) {
                    analysisDevice(resultMsg);
                } else {
                    mView.dismissProgress();
                }
                break;
            // Sensor unit reply. Progress is dismissed first; state "0" goes to addSensroUnit,
            // which for the "RF One 2" model chains a power monitor add, and four known codes show
            // a dialog carrying that code.
            case "cmd.add.sensorunit.self.result.":
                try {
                    mView.dismissProgress();
                    JSONObject json = new JSONObject(resultMsg);
                    String state = json.getString("state");
                    if (state.equals("0")) {
                        addSensroUnit(resultMsg);
                    } else if (state.equals("-2011")) {
                        mView.showDialog("", MyApplication.getInstance().getString(R.string.comm_plugged), Integer.parseInt(state));
                    } else if (state.equals("-2013")) {
                        mView.showDialog("", MyApplication.getInstance().getString(R.string.correct_qr), Integer.parseInt(state));
                    } else if (state.equals("-2017")) {
                        mView.showDialog("", MyApplication.getInstance().getString(R.string.device_added), Integer.parseInt(state));
                    } else if (state.equals("-4138")) {
                        mView.showDialog("", MyApplication.getInstance().getString(R.string.RES_STATE_UNIT_IS_USING), Integer.parseInt(state));
                    } else {
                        ToastUtil.show(AppUtils.getErrorDescription(state, MyApplication.getInstance()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // ParseWavepumpResult sends one channel add per channel, so this reply arrives once
            // per channel and addDevice handles each one.
            case "cmd.add.wave-pump.self.result.":
                addDevice(resultMsg);
                break;
            // Wave pump unit reply; when verify accepts it, ParseWavepumpResult adds channelcount
            // channels under the returned name.
            case "cmd.add.wave-pumpunit.self.result.":
                if (verify(resultMsg)) {
                    ParseWavepumpResult(resultMsg);
                } else {
                    mView.dismissProgress();
                }
                break;

            case "cmd.add.light.channel.result.":
                addDevice(resultMsg);
                break;
            // Light reply: state "0" shows a toast and navigates; any other state shows a dialog
            // titled scan_error with the state's description.
            case "cmd.add.light.self.result.":
                try {
                    JSONObject json = new JSONObject(resultMsg);
                    String state = json.getString("state");
                    if (state.equals("0")) {
                        ToastUtil.show(MyApplication.getInstance().getString(R.string.add_success));
                        mView.toNextActivity();
                    } else {
                        mView.showDialog(MyApplication.getInstance().getString(R.string.scan_error), AppUtils.getErrorDescription(state, mActivity), Integer.parseInt(state));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Titration pump reply; on success ParseTitrationResult resets the channel counter and
            // adds each channel.
            case "cmd.add.titration-pump.self.result.":
                if (ParseResult(resultMsg)) {
                    ParseTitrationResult(resultMsg);
                } else {
                    mView.dismissProgress();
                }
                break;
            // Reply to maintContrl; a non-zero state goes to contrFail.
            case "cmd.add.maint.staff.result.":
                mView.dismissProgress();
                try {
                    JSONObject json = new JSONObject(resultMsg);
                    String state = json.getString("state");
                    if (state.equals("0")) {
                        mView.toNextActivity();
                    } else {
                        mView.contrFail(state);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Scene search reply, merged into the application's monitor list: a monitor matches an
            // arr entry when its id equals "d" plus the entry's name, and it then takes that
            // entry's no, scene and nick.
            case "cmd.search.controller.scene.result.":
                if (verify(resultMsg)) {
                    try {
                        mList.clear();
                        List<MonitorInfoBean> beanList = MyApplication.getMonitorInfoBeanList();
                        JSONObject json = new JSONObject(resultMsg);
                        JSONArray jsonArray = json.getJSONObject("detail").getJSONArray("arr");
                        int pos = -1;
                        for (int i = 0; i < beanList.size(); i++) {
                            boolean isSet = false;
                            for (int j = 0; j < jsonArray.length(); j++) {
                                if (beanList.get(i).getMoitorId().equals("d" + jsonArray.getJSONObject(j).getString("name"))) {
                                    beanList.get(i).setNo(jsonArray.getJSONObject(j).getInt("no"));
                                    beanList.get(i).setScene(jsonArray.getJSONObject(j).getInt("scene"));
                                    beanList.get(i).setName(jsonArray.getJSONObject(j).getString("nick"));
                                    Logger.i("HERE-SET:" + jsonArray.getJSONObject(j).getInt("no") + "--" + jsonArray.getJSONObject(j).getInt("scene"));
                                    isSet = true;
                                }
                            }
                            // pos is overwritten on every unmatched monitor, so it ends as the
                            // last unmatched index. For monitors dA, dB, dC and arr names A and C,
                            // pos is 1 and dB is removed; with two unmatched monitors only the
                            // later one goes.
                            if (isSet == false) {
                                pos = i;
                            }
                        }
                        if (pos >= 0) {
                            beanList.remove(pos);
                        }

                        // A single remaining monitor has its id stored under "dcontroller" and its
                        // online flag under "monitor_is_online".
                        if (beanList.size() == 1) {//如果只有一台中控，默认中控就是该台了
                            SharedPreferencesUtil.setUserId(MyApplication.getInstance(), "dcontroller", MyApplication.getMonitorInfoBeanList().get(0).getMoitorId());
                            SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "monitor_is_online", MyApplication.getMonitorInfoBeanList().get(0).isOnLine());
                        }
                        mView.toNextActivity();
                    } catch (
                            Exception e) {
                        Logger.i("JSONException:" + e.getMessage());
                    }
                }
                break;

            // Each accepted channel reply counts once, and the follow-up runs only when the count
            // equals channelcount; a rejected reply is never counted, so the total then stays
            // short.
            case "cmd.add.titration-pump.channel.self.result.":
                if (verify(resultMsg)) {
                    addTitrationCount += 1;
                    if (addTitrationCount == channelcount) {
                        String name = "";
                        try {
                            JSONObject json = new JSONObject(resultMsg);
                            name = json.getString("name");
                            // The channel name is cut at its first '-', so "N-0" becomes "N"
                            // again.
                            if (name.contains("-")) {
                                name = name.split("-")[0];
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (null != model) {
                            if (model.equals("F4")) {
                                mView.dismissProgress();
                                mView.toNextActivity();
                            } else if (name.contains(".") && name.split("\\.").length == 3) {
                                mXMPPService.AddRainForestSensorUnit(name, "", 1, 2, 5, channeldetail, tiMode);
                            } else if (name.contains(".") && name.split("\\.").length > 3 && name.split("\\.")[3].equals("1")) {
                                mXMPPService.AddRainForestSensorUnit(name, "", 1, 2, 5, channeldetail, tiMode);
                            } else {
                                //如果没有传感器航则直接跳转主界面
                                mView.dismissProgress();
                                mView.toNextActivity();
                            }
                        }
                    }
                }
                break;

            // These replies are all handled by addDevice, which maps the state to a toast or
            // dialog.
            case "cmd.add.awc.self.result.":
                addDevice(resultMsg);
                break;
            case "cmd.add.yun-pump.self.result.":
                addDevice(resultMsg);
                break;

            case "cmd.add.vcm.self.result.":
                addDevice(resultMsg);
                break;
            case "cmd.add.remotedp.self.result.":
                addDevice(resultMsg);
                break;
            //雨林多路开关
            case "cmd.add.mutil-switch.self.result.":
                // Multi-switch reply: for fsn 7 the switch is a first stage and
                // ParseMutiSwitchResult then adds the sensor unit; for any other fsn it ends the
                // flow.
                if (verify(resultMsg)) {
                    if (fsn == 7) {//多传感器航创建成功继续创建传感器航
                        ParseMutiSwitchResult(resultMsg);
                    } else {//多工开关创建成功
                        ToastUtil.show(MyApplication.getInstance().getString(R.string.add_success));
                        mView.toNextActivity();
                    }
                } else {
                    mView.dismissProgress();
                }
                break;
            // Support list reply, parsed with Gson and appended; results from repeated replies
            // pile up unless searchDeviceList cleared the list before them.
            case "cmd.search.support.device.list.result.":
                if (verifys(resultMsg)) {
                    SupportDeviceBean bean = gson.fromJson(resultMsg, SupportDeviceBean.class);
                    deviceList.addAll(bean.getDetail().getDevices());
                    mView.refreshDeviceList(deviceList);

                }
                break;
            // The plain text "add_monitor_success" is accepted without JSON parsing. Both success
            // paths upload the location before navigating.
            case "cmd.auth.apply.owner.result.":
                //在添加中召 如果出现异常。需要捕获异常进行提醒
                if (resultMsg.equals("add_monitor_success")) {
                    gainLoationAndUpload();
                    mView.toNextActivity();
                } else if (verify(resultMsg)) {
                    gainLoationAndUpload();
                    mView.toNextActivity();
                } else {
                    mView.dismissProgress();
                    try {
                        JSONObject json = new JSONObject(resultMsg);
                        // The int state picks the dialog title; -4117 builds a message from four
                        // strings joined by newlines, and unknown codes use the add_failed title.
                        switch (String.valueOf(json.getInt("state"))) {
                            case "-4119":
                                mView.showDialog(MyApplication.getInstance().getString(R.string.add_timeout), AppUtils.getErrorDescription(json.getInt("state") + "", mActivity), json.getInt("state"));
                                break;
                            case "-4120":
                                mView.showDialog(MyApplication.getInstance().getString(R.string.add_cancelled), AppUtils.getErrorDescription(json.getInt("state") + "", mActivity), json.getInt("state"));
                                break;
                            case "-4118":
                                mView.showDialog(MyApplication.getInstance().getString(R.string.add_failed), AppUtils.getErrorDescription(json.getInt("state") + "", mActivity), json.getInt("state"));
                                break;
                            case "-4117":
                                mView.showDialog(MyApplication.getInstance().getString(R.string.the_network), MyApplication.getInstance().getString(R.string.common_cause) + "\n" + MyApplication.getInstance().getString(R.string.plugged_in) + "\n"
                                        + MyApplication.getInstance().getString(R.string.configuration) + "\n" + MyApplication.getInstance().getString(R.string.Device_is), json.getInt("state"));
                                break;
                            default:
                                mView.showDialog(MyApplication.getInstance().getString(R.string.add_failed), AppUtils.getErrorDescription(json.getInt("state") + "", mActivity), json.getInt("state"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Power monitor reply: a success dismisses progress and navigates; on failure verifys
            // has already shown a toast.
            case "cmd.add.power-monitor.self.result.":
                if (verifys(resultMsg)) {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.add_success));
                    mView.dismissProgress();
                    mView.toNextActivity();
                } else {
                    mView.dismissProgress();
                }

                break;

            default:
                break;
        }
    }

    //验证是否开启定位服务，获取定位并上传
    public void gainLoationAndUpload() {
        // getProviders(true) lists only enabled providers; GPS is preferred over network, and if
        // neither is enabled the method returns without uploading or listening.
        locationManager = (LocationManager) MyApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        List<String> providerList = locationManager.getProviders(true);
        if (providerList.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            return;
        }
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            //上传定位.
            Logger.i("中控器上传位置:" + location.getLongitude() + "," + location.getLatitude());
            // The last known fix is uploaded as longitude then latitude, with 1 as the first
            // argument; a null fix is only logged.
            mXMPPService.uploadMoitorLocation(1, location.getLongitude(), location.getLatitude());
        } else {
            Logger.i("中控器位置上传：" + MyApplication.getInstance().getString(R.string.no_gain_location));
        }
        //监视地理位置变化
        locationManager.requestLocationUpdates(provider, 10000, 1, locationListener);
    }

    /**
     * Reads the unit name from the reply (left "" if it is missing) and adds channels named name-0
     * up to name-(channelcount-1) under devicename; for channelcount 3 these are name-0, name-1
     * and name-2.
     */
    private void ParseLightResult(String resultMsg) {
        String name = "";
        try {
            JSONObject json = new JSONObject(resultMsg);
            name = json.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < channelcount; i++) {
            mXMPPService.AddLightModularChannel(name + "-" + i, devicename, "", 0);
        }
    }

    /**
     * Uses the third '@' segment of the rewritten channeldetail; the channel count is the number
     * of '#' entries in it. For "x@1#2@3#4#5" the segment is "3#4#5" and the count is 3. With
     * fewer than three segments it sends count 0 and "".
     */
    private void ParseMutiSwitchResult(String resultMsg) {
        if (fsn == 7) {
            int channelCount = 0;
            String channelDetail = "";
            if (channeldetail.contains("@") && channeldetail.split("@").length > 2) {
                channelCount = channeldetail.split("@")[2].split("#").length;
                channelDetail = channeldetail.split("@")[2];
            }
            mXMPPService.AddRainForestSensorUnit(devicename, "", 1, 4, channelCount, channelDetail, 0);
        }
    }

    /**
     * 隔档时间内没收到返回值广播toast提示
     *
     * @param cmd
     * @return
     */
    public boolean verifys(final String cmd) {
        // Schedules a toast after 15 s, but only when the string passed in is empty; the state
        // check below runs at once.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(cmd)) {//当延迟到以后result还是为空显示连接超时。
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.connection_timed_out));
                }
            }
        }, 15 * 1000);
        try {
            JSONObject json = new JSONObject(cmd);
            String state = json.getString("state");
            // A reply whose text contains "groupName" counts as failure even with state "0":
            // progress is dismissed, the state's description is shown and false is returned.
            if (json.toString().contains("groupName") && json.getString("groupName") != null) {
                mView.dismissProgress();
                ToastUtil.show(AppUtils.getErrorDescription(state, MyApplication.getInstance()));
                return false;
            }
            // A non-zero state shows its description and returns false; progress stays up for
            // independent sensor units.
            if (!state.equals("0")) {
                if (!isindependent) {
                    mView.dismissProgress();
                }
                ToastUtil.show(AppUtils.getErrorDescription(state, MyApplication.getInstance()));
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Adds channelcount wave pump channels named name-i under devicename, each with suffix
     * "-(i+1)"; for channelcount 2 and name N these are N-0 with "-1" and N-1 with "-2".
     */
    private void ParseWavepumpResult(String resultMsg) {
        //AddWavePumpUnit--mChannelCount:1
        //AddWavePumpUnit-jresult:{"cmd":"cmd.add.wave-pumpunit.self.result.","name":"5.2.35981","state":"0"}
        //AddWavePump name5.2.35981-0
        String name = "";
        int count = 0;
        try {
            JSONObject json = new JSONObject(resultMsg);
            name = json.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < channelcount; i++) {
            count += 1;
            mXMPPService.AddWavePump(name + "-" + i, devicename, "-" + count, 0);
        }
    }

    /**
     * fsn 1 ends the flow. The "RF One 2" model chains a power monitor add from the fourth '@'
     * segment; for example "x@1#2@3@4#5" gives "4#5" with count 2. With fewer than four segments
     * nothing is sent and the view is not moved on. Any other case ends the flow with a success
     * toast.
     */
    private void addSensroUnit(String resultMsg) {
        if (fsn == 1) {//pH 创建成功
            ToastUtil.show(MyApplication.getInstance().getString(R.string.add_success));
            mView.toNextActivity();
        } else if ((null != model) && model.equals("RF One 2")) {
            //RF One 2创建成功继续创建功率计

            int channelCount = 0;
            String channelDetail = "";
            if (channeldetail.contains("@") && channeldetail.split("@").length > 3) {
                channelCount = channeldetail.split("@")[3].split("#").length;
                channelDetail = channeldetail.split("@")[3];
                mXMPPService.AddPowerMonitor(devicename, "", 1, channelCount, channelDetail, 0);
            }
        } else {
            ToastUtil.show(MyApplication.getInstance().getString(R.string.add_success));
            mView.toNextActivity();
        }
    }

    /**
     * Resets addTitrationCount before sending, so the channel-reply handler counts from zero. It
     * adds channels named name-i, with the unit name as parent, suffix "-(i+1)" and the chosen
     * tiMode.
     */
    private void ParseTitrationResult(String resultMsg) {
        String name = "";
        Logger.i("AddSensorUnit——timode:" + tiMode);
        try {
            JSONObject json = new JSONObject(resultMsg);
            name = json.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //pump
        int count = 0;
        addTitrationCount = 0;
        for (int i = 0; i < channelcount; i++) {
            count += 1;
            mXMPPService.AddTitrationPumpChannel(name + "-" + i, name, "-" + count, tiMode);
        }
    }

    /**
     * 验证设备之后解析设备详情
     *
     * @param resultMsg
     */
    private void analysisDevice(final String resultMsg) {
        // getString and getInt throw JSONException when name or channelCount is missing; that
        // skips every add below, and the exception is only logged.
        try {
            JSONObject json = new JSONObject(resultMsg);
            devicename = json.getString("name");
            channelcount = json.getInt("channelCount");
            if (fsn == 1) {
                channeldetail = json.getString("channelDetail");
                // For these serials the add goes through remoteDB. pChanInfo is the text between
                // "[1]" and "[5]" (the whole string when there is no "[1]"), and sChanInfo is the
                // text after "[5]"; for "[1]a#b[5]c" they are "a#b" and "c".
                if (devicename.startsWith("1.1.49476")) {
                    JSONObject remoteDb = new JSONObject();
                    remoteDb.put("ctrID", AppUtils.getControllerID());
                    remoteDb.put("lang", AppUtils.getCurrentLanguage());
                    remoteDb.put("initMode", tiMode);
                    remoteDb.put("name", devicename);
                    remoteDb.put("pChanInfo", channeldetail.split("\\[1\\]").length > 1 ? channeldetail.split("\\[1\\]")[1].split("\\[5\\]")[0] : channeldetail);
                    if (channeldetail.split("\\[5\\]").length > 1)
                        remoteDb.put("sChanInfo", channeldetail.split("\\[5\\]")[1]);
                    mXMPPService.remoteDB(remoteDb.toString());
                } else {
                    mXMPPService.AddTitrationPump(devicename, "", 0, channelcount, tiMode);
                }
            } else if (fsn == 4) {
                mXMPPService.AddWavePumpUnit(devicename, "", 1, channelcount, 0);
            } else if (fsn == 2) {
                channeldetail = json.getString("channelDetail");

                mXMPPService.AddRainForestMutiSwtich(devicename, "", 1, channelcount, channeldetail, 0);
            } else if (fsn == 3) {
                // An empty mac, as when setMac was never called, adds a light modular; otherwise
                // the MaxSpect add carries the gateway mac.
                if (TextUtils.isEmpty(mac)) {
                    mXMPPService.AddLightModular(devicename, "", 0, 0, 0);
                } else {
                    mXMPPService.AddMaxSpect(devicename, "", 0, 0, 0, mac);
                }
            } else if (fsn == 5) {//传感器航
                // Each '#' entry of channelDetail must parse as an integer; a non-numeric entry
                // throws NumberFormatException out of this method before the sensor unit add is
                // sent.
                isindependent = true;
                channeldetail = json.getString("channelDetail");
                String[] sen = channeldetail.split("#");

                sensors = "";
                for (int i = 0; i < sen.length; i++) {
                    Integer.parseInt(sen[i]);
                }
                mXMPPService.AddRainForestSensorUnit(devicename, "", 1, 1, channelcount, channeldetail, 0);
            } else if (fsn == 6) {//功率计
                mXMPPService.AddPowerMonitor("", "", 1, channelcount, 0, 1);
            } else if (fsn == 0) {//中控器
                // The monitor id is "d" plus the name, and the view supplies the scene type and
                // nick.
                mXMPPService.AddMointor("d" + devicename, mView.getSceneType(), mView.getSceneNick());
            } else if (fsn == 7) {
                //多路开关
                int channelCount = 0;
                String channelDetail = "";
                channeldetail = json.getString("channelDetail");
                // The markers become '@' separators so that later steps can index segments. For
                // example "x[2]1#2[5]3#4#5" becomes "x@1#2@3#4#5", and the switch gets segment 1,
                // "1#2", with count 2. Without both markers it is added with count 0 and "".
                if (channeldetail.contains("[2]") && channeldetail.contains("[5]")) {
                    channeldetail = channeldetail.replace("[2]", "@");
                    channeldetail = channeldetail.replace("[5]", "@");
                    if (channeldetail.contains("[6]")) {
                        channeldetail = channeldetail.replace("[6]", "@");
                    }
                    Logger.i("channeldetail:" + channeldetail);
                    channelCount = channeldetail.split("@")[1].split("#").length;
                    channelDetail = channeldetail.split("@")[1];
                }
                mXMPPService.AddRainForestMutiSwtich(devicename, "", 1, channelCount, channelDetail, 0);
            } else if (fsn == 8) {
                mXMPPService.AddChangeWater(devicename, "", 1, 0);

            } else if (fsn == 9) {
                mXMPPService.addYunPump(devicename, "", 1, channelcount, 0);
            } else if (fsn == 10) {
                mXMPPService.AddVCM(devicename, "", 1, channelcount, 0);
            }
        } catch (JSONException e) {
            Logger.i("JSONException:" + e);
            e.printStackTrace();
        }

        //隔档时间内没收到返回值广播toast提示
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(resultMsg)) {//当延迟到以后result还是为空显示连接超时。
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.opreation_timed_out));
                }
            }
        }, 15 * 1000);
    }

    /**
     * Returns true only for state "0". For -4138 it dismisses progress and shows
     * verify_device_error; other states show their description and leave progress up. isScan
     * chooses the scan_failed or add_failed title, and invalid JSON returns false without a
     * dialog.
     */
    public boolean ParseResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String state = json.getString("state");
            if (state.equals("0")) {
                return true;
            } else if (state.equals("-4138")) {
                mView.dismissProgress();
                if (isScan) {
                    mView.showDialog(MyApplication.getInstance().getString(R.string.scan_failed), MyApplication.getInstance().getString(R.string.verify_device_error), Integer.parseInt(state));
                } else {
                    mView.showDialog(MyApplication.getInstance().getString(R.string.add_failed), MyApplication.getInstance().getString(R.string.verify_device_error), Integer.parseInt(state));
                }
                return false;
            } else {
                if (isScan) {
                    mView.showDialog(MyApplication.getInstance().getString(R.string.scan_failed), AppUtils.getErrorDescription(state, MyApplication.getInstance()), Integer.parseInt(state));
                } else {
                    mView.showDialog(MyApplication.getInstance().getString(R.string.add_failed), AppUtils.getErrorDescription(state, MyApplication.getInstance()), Integer.parseInt(state));
                }
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public void parseResultCode(String rcode) {
        // A newline means the code came from a scan (isScan). Newlines become "&&" and carriage
        // returns are dropped, so "1.2.3\r\nM1" becomes "1.2.3&&M1", giving sn "1.2.3" and model
        // "M1". The limit -1 keeps a trailing empty model as "".
        if (null == rcode) return;
        if (rcode.contains("\n")) {
            isScan = true;
        } else {
            isScan = false;
        }
        if (rcode.indexOf("\n") != -1) {
            rcode = rcode.replace("\n", "\u0026\u0026");
        }
        if (rcode.indexOf("\r") != -1) {
            rcode = rcode.replace("\r", "");
        }

        Logger.i("code:" + rcode);
        if (rcode.contains("&&")) {
            sn = rcode.split("&&")[0];
            model = "" + rcode.split("&&", -1)[1];
            Logger.i("扫 描返回:" + sn + "," + rcode.split("&&", -1)[1]);
            //判断是否符合验证设备的类型。
            if (sn.split("\\.").length > 2) {
                try {
                    fsn = Integer.parseInt(sn.split("\\.")[0]);
                } catch (NumberFormatException e) {
                    mView.showDialog("", MyApplication.getInstance().getString(R.string.RES_STATE_DATA_NOT_EXIST), Integer.valueOf("-4136"));
                    return;
                }
                Logger.i("fsn:" + fsn);
                // fsn 0 is verified with a 60 s progress indicator. For fsn 1, only serials
                // starting "1.1.49476" are verified, using their first three fields, and other fsn
                // 1 serials get the view's no-argument dialog. fsn 6 adds the power monitor
                // directly with the current channelcount, and a negative fsn does nothing.
                if (fsn == 0) {//中控器
                    mXMPPService.verifyDevice(sn, model);
                    mView.showCircleProgress(1, 60000);
                } else if (fsn > 0) {//分机设备
                    if (fsn == 1) {//可编程泵
                        if (sn.startsWith("1.1.49476")) {
                            String[] split = sn.split("\\.");
                            mXMPPService.verifyDevice(split[0] + "." + split[1] + "." + split[2], model);
                        } else {
                            mView.showDialog();
                        }
                    } else if (fsn == 6) {//功率计
                        mXMPPService.AddPowerMonitor("", "", 1, channelcount, 0, 1);
                    } else {
                        mXMPPService.verifyDevice(sn, model);
                    }

                }
            } else {
                mView.showDialog("", MyApplication.getInstance().getString(R.string.RES_STATE_DATA_NOT_EXIST), Integer.valueOf("-4136"));
            }
        } else {
            // A code without "&&" only dismisses progress.
            Logger.i("rcode.contains(&&-dismissDelayDialog");
            mView.dismissProgress();
        }
    }

    //用户手动选择可编程型号的初始化方式。
    @Override
    public void syncData(int tiMode) {
        // Stores the chosen mode, then verifies the sn and model kept from parseResultCode; the
        // verify reply then goes through analysisDevice with this tiMode.
        this.tiMode = tiMode;
        mView.showCircleProgress(1, 60000);
        mXMPPService.verifyDevice(sn, model);
    }

    //创建max-spect灯
    @Override
    public void addMaxSpectLight(String name, String nickname, int switchstate, int chanelcount, int mode, String gatewayMac) {
        // Sends the MaxSpect add straight away, without a verify step, behind a 60 s progress
        // indicator.
        mView.showCircleProgress(1, 60000);
        mXMPPService.AddMaxSpect(name, nickname, switchstate, chanelcount, mode, gatewayMac);
    }

    @Override
    public void setMac(String mac) {
        // A non-empty mac makes the fsn 3 branch of analysisDevice use AddMaxSpect.
        this.mac = mac;
    }

    //验证max-spect灯。
    @Override
    public void verMaxSpect(String sn) {
        // Forcing fsn to 3 sends the verify reply into the light branch of analysisDevice; the
        // model is sent as "".
        fsn = 3;
        mXMPPService.verifyDevice(sn, "");
        mView.showCircleProgress(1, 60000);
    }

    @Override
    public void searchDeviceList() {
        // Clears first because support-list replies are appended; the last argument is 0 when the
        // language contains "zh" and 1 otherwise.
        deviceList.clear();
        if (AppUtils.getCurrentLanguage().contains("zh")) {
            mXMPPService.QuerySupportDevice(0, 0, 0);
        } else {
            mXMPPService.QuerySupportDevice(0, 0, 1);
        }
    }

    @Override
    public List<SupportDeviceBean.DetailBean.DevicesBean> getDeviceList() {
        // Returns the live list, so later replies change what callers hold.
        return deviceList;
    }

    @Override
    public void maintContrl(String param) {
        // Shows a 6000 ms progress indicator, shorter than the 60000 ms used for adds; the reply
        // is handled in the maint staff case.
        mView.showCircleProgress(0, 6000);
        mXMPPService.staff(param);
    }

    private void addDevice(String resultMsg) {
        try {
            // Progress is dismissed before parsing, so it is cleared even when the JSON is
            // invalid. State "0" shows a success toast and navigates, four known codes show
            // dialogs, and other states show a toast.
            mView.dismissProgress();
            JSONObject json = new JSONObject(resultMsg);
            String state = json.getString("state");
            if (state.equals("0")) {
                ToastUtil.show(MyApplication.getInstance().getString(R.string.add_success));
                mView.dismissProgress();
                mView.toNextActivity();
            } else if (state.equals("-2011")) {
                mView.showDialog("", MyApplication.getInstance().getString(R.string.comm_plugged), Integer.parseInt(state));
            } else if (state.equals("-2013")) {
                mView.showDialog("", MyApplication.getInstance().getString(R.string.correct_qr), Integer.parseInt(state));
            } else if (state.equals("-2017")) {
                mView.showDialog("", MyApplication.getInstance().getString(R.string.device_added), Integer.parseInt(state));
            } else if (state.equals("-4138")) {
                mView.showDialog("", MyApplication.getInstance().getString(R.string.RES_STATE_UNIT_IS_USING), Integer.parseInt(state));
            } else {
                ToastUtil.show(AppUtils.getErrorDescription(state, MyApplication.getInstance()));
            }
        } catch (
                JSONException e
        )

        {
            e.printStackTrace();
        }
    }

    /**
     * The same instance is registered in gainLoationAndUpload and removed in detachView.
     */
    LocationListener locationListener = new LocationListener() {

        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {

        }

        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {

        }

        //当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        @Override
        public void onLocationChanged(Location location) {

        }
    };

    /**
     * Sends remoteDel with the controller id and the given serial as name; a JSONException while
     * building the payload is only printed.
     */
    private void removeDevice(String snNumber) {
        JSONObject json = new JSONObject();
        try {
            json.put("ctrID", AppUtils.getControllerID());
            json.put("name", snNumber);
            mXMPPService.remoteDel(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
