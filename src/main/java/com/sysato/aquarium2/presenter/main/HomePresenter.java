/*
 * Drives the home screen of the aquarium app: it sends queries through the data manager and XMPP
 * service and applies the replies it receives as ChatEvent messages on the RxBus. attachView
 * subscribes to those events and then fires the initial device, sensor and alarm queries.
 * paraseData routes each reply by its command string, updating the shared sensorList and allList
 * before handing them to the view. Banner images are resolved separately: file-info replies
 * collect object paths, getURL presigns them on a worker thread, and MessageHandler passes the
 * ordered URLs back to the view on the looper thread.
 */
package com.sysato.aquarium2.presenter.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.Gson;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.main.HomeContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.bean.AddedDeivceModel;
import com.sysato.aquarium2.model.bean.HomeSensorLiveBean;
import com.sysato.aquarium2.model.bean.SensorChannleBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the home-page sensors and added devices in memory between replies, so every reply handler
 * mutates these lists in place and then re-pushes them to the view.
 */
public class HomePresenter extends RxPresenter<HomeContract.View> implements HomeContract.Presenter {
    String endpoint;
    String userName = "";
    /**
     * Expected number of banner files, taken from the most recent file-info reply; the banner is
     * only built once the collected and presigned counts reach it.
     */
    int totalcount = 0;
    /**
     * Presigned banner URLs produced by getURL; it is handed to MessageHandler once it holds
     * totalcount entries.
     */
    ArrayList<String> imageUrlList = new ArrayList<>();
    /**
     * Raw object paths from file-info replies, stored in reverse of the server order because the
     * parse loop runs backwards.
     */
    ArrayList<String> aiLiImgurlList = new ArrayList<>();
    List<String> mtitleList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    /**
     * Sensors shown in the header view; it is rebuilt by paraseSensorData and reordered by the
     * add, delete, switch and sort methods.
     */
    List<HomeSensorLiveBean.SensorsBean> sensorList = new ArrayList<>();
    /**
     * Devices shown in the bottom view; paraseAddedDevices fills it across replies until it
     * reaches the reported totalCount.
     */
    ArrayList<AddedDeivceModel.DetailBean.UnitsBean> allList = new ArrayList<>();
    boolean isFirst = true, isVisible = true;
    /**
     * Polling task: each run asks for live sensor values if all conditions hold, then re-posts
     * itself on handler 5000 ms later, so the loop keeps going even while a run is skipped.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            boolean isKick = SharedPreferencesUtil.getBoolean(MyApplication.getInstance(), "is_kick_off", false);
            // Skips the query when the user was kicked off, is not logged in, no switched-on
            // sensor exists (isNull), polling is paused, the view is gone, names is empty, or
            // there is no network or XMPP connection.
            if (!isKick && AppUtils.verifyLogin() != 0 && !isNull && !isPause && mView != null && !mView.isDestory()&&!TextUtils.isEmpty(names)&&SystemUtil.isNetworkConnected()&&mXMPPService!=null&&mXMPPService.isConnected()) {
                mDataManager.searchSensorLiveState(names);  ///////更新设备实时值   searchSensorLiveState
            }
            handler.postDelayed(this, 5000);
        }
    };
    protected DataManager mDataManager;
    Gson gson;
    /**
     * JSON fragment listing the switched-on sensors, built in paraseSensorData and reused by the
     * polling runnable for each live-state query.
     */
    String names = "";
    Handler handler = new Handler();
    String accessKeyId;
    String accessKeySecret;
    /**
     * Static OSS client shared by all instances; it is created only when an STS reply arrives, and
     * getURL presigns nothing until then.
     */
    public static OSS oss;
    /**
     * True when the last sensor reply had no switched-on sensor, which stops the polling runnable
     * from querying.
     */
    boolean isNull = true;
    // last presigned banner image URL
    String url = "";
    String fileUrl;
    public int login_state;
    Response resp;
    /**
     * Set when a live-state reply fails verification or when the view calls setStop; it pauses
     * polling until setStop(false).
     */
    boolean isPause;
    /**
     * Bound to the looper of the thread that builds the presenter, so banner results posted from
     * getURL's worker thread are delivered back on that thread.
     */
    Handler messageHandler = new MessageHandler(Looper.myLooper());

    @Inject
    public HomePresenter(DataManager dataManager, XMPPService xmppService, Activity activity, Gson gson) {
        super(xmppService, activity);
        mDataManager = dataManager;

        this.gson = gson;
    }

    @Override
    public void attachView(HomeContract.View view) {
        // The base class attaches the view first, because registerEvent's subscriber and queries
        // use mView straight away.
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        // Subscribed first, so that replies to the queries cannot come before the subscription.
        initData();
        QueryData();
    }

    /**
     * Subscribes to every ChatEvent on the bus; the RxUtil scheduler helper sets the threads that
     * paraseData runs on.
     */
    private void initData() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.<ChatEvent>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {

                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a stream error this subscribes again and repeats all the initial
                        // queries, so the presenter keeps receiving replies after a failure.
                        registerEvent();
                    }
                }));
    }

    /**
     * Dispatches one reply by its command string. Most branches apply the payload only when verify
     * accepts it, and unknown commands are ignored.
     */
    private void paraseData(String cmd, String resultMsg) {
        JSONObject jsonObject;
        switch (cmd) {
            case "cmd.refresh.homepage.result.":   ///////刷新设备实时值，透传结果
                if (verify(resultMsg)) {
                    try {
                        // A pushed refresh carries both sensors and units under detail; each is
                        // matched to the in-memory entries by name, and entries with no match keep
                        // their old values.
                        jsonObject = new JSONObject(resultMsg).getJSONObject("detail");
                        JSONArray sensors = jsonObject.getJSONArray("sensors");
                        for (int i = 0; i < sensorList.size(); i++) {
                            for (int j = 0; j < sensors.length(); j++) {
                                JSONObject jsonObject1 = sensors.getJSONObject(j);
                                if (sensorList.get(i).getName().equals(jsonObject1.getString("name"))) {
                                    if (jsonObject1.has("liveValue")) {
                                        // liveValue and st are optional here, so a sensor entry
                                        // carrying only one of them changes just that field.
                                        sensorList.get(i).setLiveValue(jsonObject1.getDouble("liveValue"));
                                    }
                                    if (jsonObject1.has("st")) {
                                        sensorList.get(i).setSt(jsonObject1.getInt("st"));
                                    }
                                }
                            }
                        }
                        mView.refreshHeadView(sensorList);// /////返回实时值的结果

                        JSONArray units = jsonObject.getJSONArray("units");
                        for (int i = 0; i < allList.size(); i++) {
                            for (int j = 0; j < units.length(); j++) {
                                JSONObject jsonObject1 = units.getJSONObject(j);
                                if (allList.get(i).getName().equals(jsonObject1.getString("name"))) {
                                    if (jsonObject1.has("rtState")) {
                                        allList.get(i).setRtState(jsonObject1.getInt("rtState"));
                                        // rtState 0 means online, so an rtState of 0 sets online
                                        // to true and any other value sets it to false.
                                        allList.get(i).setOnline(jsonObject1.getInt("rtState") == 0);
                                    }
                                }
                            }
                        }
                        mView.refreshButtomView(allList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.oss.query.sts.result.":
                if (verify(resultMsg)) {
                    try {
                        jsonObject = new JSONObject(resultMsg);
                        int state = jsonObject.getInt("state");
                        String domain = jsonObject.getString("domain");
                        // The endpoint is everything after the first dot of the domain: for
                        // example "a.b.c" gives "b.c". A domain without a dot gives indexOf -1, so
                        // the whole string is kept.
                        endpoint = domain.substring((domain.indexOf(".") + 1), domain.length());
                        accessKeyId = jsonObject.getString("accessKeyId");
                        accessKeySecret = jsonObject.getString("accessKeySecret");
                        String securityToken = jsonObject.getString("securityToken");
                        String expiration = jsonObject.getString("expiration");
                        // Credentials are stored and the client is built only when the key id,
                        // secret and endpoint are all non-empty; otherwise the view shows an error
                        // message.
                        if (TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret) || TextUtils.isEmpty(endpoint)) {
                            mView.showMsg(MyApplication.getInstance().getString(R.string.gain_access_failed));
                        } else {
                            SharedPreferencesUtil.setString(MyApplication.getInstance(), "accessKeyId", accessKeyId);
                            SharedPreferencesUtil.setString(MyApplication.getInstance(), "accessKeySecret", accessKeySecret);
                            SharedPreferencesUtil.setString(MyApplication.getInstance(), "endpoint", endpoint);
                            SharedPreferencesUtil.setString(MyApplication.getInstance(), "securityToken", securityToken);
                            // Without a security token the client is built through
                            // AppUtils.initOSS; with one, an STS token credential provider carries
                            // all three values.
                            if (TextUtils.isEmpty(securityToken)) {
                                oss = AppUtils.initOSS(endpoint, accessKeyId, accessKeySecret);
                            } else {
                                oss = new OSSClient(MyApplication.getInstance(), endpoint, new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.search.file.info.result.":
                if (verify(resultMsg)) {
                    try {
                        jsonObject = new JSONObject(resultMsg);
                        JSONArray jsonArray = jsonObject.getJSONObject("detail").getJSONArray("files");
                        totalcount = jsonObject.getJSONObject("detail").getInt("totalCount");
                        if (jsonArray.length() > 0) {
                            // Walks the files from last to first, so aiLiImgurlList and mtitleList
                            // end up reversed; with server files A, B, C the list becomes C, B, A.
                            for (int i = jsonArray.length() - 1; i >= 0; i--) {
                                fileUrl = jsonArray.getJSONObject(i).getString("fileUrl");
                                String linkUrl = jsonArray.getJSONObject(i).getString("linkUrl");
                                String fileTitle = jsonArray.getJSONObject(i).getString("fileTitle");
                                String fileDescription = jsonArray.getJSONObject(i).getString("fileDescription");
                                String tag = jsonArray.getJSONObject(i).getString("tag");
                                aiLiImgurlList.add(fileUrl);
                                mtitleList.add(fileDescription);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Presigning starts only once the collected paths match totalCount. With
                    // several replies, each adds to the same lists until the count is reached.
                    if (aiLiImgurlList.size() == totalcount) {
                        getURL();
                    } else if (mtitleList.size() == totalcount) {
                        // Reverses the collected descriptions back into server order in titleList.
                        for (int i = mtitleList.size() - 1; i >= 0; i--) {
                            titleList.add(mtitleList.get(i));
                        }
                    }
                }
                break;
            case "cmd.auth.report.token.result.":
                if (verify(resultMsg)) {
                    try {
                        jsonObject = new JSONObject(resultMsg);
                        // Optional display preferences from the token report: t and sal are each
                        // stored on the application only when present.
                        if (jsonObject.has("prefs")) {
                            JSONObject pref = jsonObject.getJSONObject("prefs");
                            if (pref.has("t")) {
                                MyApplication.getInstance().setTemp(pref.getInt("t"));
                            }
                            if (pref.has("sal")) {
                                MyApplication.getInstance().setSal(pref.getInt("sal"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.search.sensor.live-state.result.":
                // The progress indicator is dismissed whether or not the reply verifies.
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    paraseLive(resultMsg);
                } else {
                    // A rejected live-state reply pauses the polling runnable, so it stops sending
                    // queries that fail.
                    isPause = true;
                }
                break;
            case "cmd.search.user.photo.dir.result.":
                // This branch checks state itself and does not call verify; state 0 stores the
                // photo directory, and any other value shows a failure message.
                try {
                    jsonObject = new JSONObject(resultMsg);
                    int state = jsonObject.getInt("state");
                    if (state == 0) {
                        String dirPath = jsonObject.getString("dirPath");
                        SharedPreferencesUtil.setString(MyApplication.getInstance(), "dirPath", dirPath);
                    } else {
                        mView.showMsg(MyApplication.getInstance().getString(R.string.operational_fail));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "cmd.exist.unread.msg.result.":
                if (verify(resultMsg)) {
                    try {
                        jsonObject = new JSONObject(resultMsg);
                        JSONArray arr = jsonObject.getJSONArray("arr");
                        Logger.i("HomePresenter_unread:" + jsonObject.toString());
                        boolean hasEboxMsg = false;
                        for (int i = 0; i < arr.length(); i++) {
                            // Type 100 with ret 1 turns on the red point. Because the flag is only
                            // ever set to true, one match among all the entries is enough.
                            if (arr.getJSONObject(i).getInt("type") == 100 && arr.getJSONObject(i).getInt("ret") == 1) {
                                hasEboxMsg = true;
                            }
                            if (arr.getJSONObject(i).getInt("type") == 103 && arr.getJSONObject(i).getInt("ret") == 1) {
                                // Type 103 updates the update hint for each matching entry, so the
                                // last 103 entry in the array decides it. With ret 1 the hint is
                                // shown only if it came from the current controller ID, and ret 0
                                // clears it.
                                if (AppUtils.getControllerID().equals(arr.getJSONObject(i).getString("from")))
                                    mView.setUpdateHint(true);
                                else
                                    mView.setUpdateHint(false);
                            } else if (arr.getJSONObject(i).getInt("type") == 103 && arr.getJSONObject(i).getInt("ret") == 0) {
                                mView.setUpdateHint(false);
                            }
                        }

                        if (hasEboxMsg) {
                            mView.setRedPoint(true);
                        } else {
                            mView.setRedPoint(false);
                        }
                    } catch (JSONException e) {
                        Logger.i("Home_Presenter_解析unreadmsg:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.search.user.info.result.":
                try {
                    jsonObject = new JSONObject(resultMsg);
                    String phone = "";
                    // The phone field is read only when the raw text contains AppConstants.PHONE,
                    // so getString does not throw on replies without it.
                    if (resultMsg.contains(AppConstants.PHONE)) {
                        phone = jsonObject.getString("phone");
                    }
                    String nickname = jsonObject.getString("nickname");
                    // The nickname is saved only together with a non-empty phone, so a reply with
                    // no phone leaves both stored values unchanged.
                    if (!TextUtils.isEmpty(phone)) {
                        SharedPreferencesUtil.setString(MyApplication.getInstance(), "phone", phone);
                        SharedPreferencesUtil.setString(MyApplication.getInstance(), "nickname", nickname);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "cmd.search.added.device.list.result."://-----查询已经添加的设备结果解析
                if (verify(resultMsg)) {
                    paraseAddedDevices(resultMsg);
                }
                break;
            case "cmd.search.home.sensor.result."://-----查询首页的设备结果解析
                if (verify(resultMsg)) {
                    paraseSensorData(resultMsg);
                }
                break;
            case "cmd.sort.home.sensor.result.":
                mView.dismissProgress();
                // After a successful sort the sensors are queried again, so the header shows the
                // order the server saved.
                if (verify(resultMsg)) {
                    mView.showMsg(MyApplication.getInstance().getString(R.string.operate_success));
                    QueryHomeSensor();
                    Logger.i("首页传感器排序成功！");
                }
                break;
            case "cmd.search.controller.scene.result.":
                verify(resultMsg);
                break;
            case "cmd.exit.controller.result.":

                break;
        }
    }

    /**
     * Copies liveValue and st from a live-state reply onto the matching sensors by name. Unlike
     * the refresh branch, both keys are required here, and a missing one ends the parse at that
     * point.
     */
    private void paraseLive(String resultMsg) {
        try {
            JSONArray sensors = new JSONObject(resultMsg).getJSONObject("detail").getJSONArray("sensors");

            for (int i = 0; i < sensorList.size(); i++) {
                for (int j = 0; j < sensors.length(); j++) {
                    if (sensorList.get(i).getName().equals(sensors.getJSONObject(j).getString("name"))) {
                        sensorList.get(i).setLiveValue(sensors.getJSONObject(j).getDouble("liveValue"));
                        sensorList.get(i).setSt(sensors.getJSONObject(j).getInt("st"));
                    }
                }
            }
            mView.refreshHeadView(sensorList);
        } catch (Exception e) {
            Logger.i("解析实时值Error:" + e.getMessage());
        }
    }

    /**
     * Turns each unit in the reply into a UnitsBean. Devices can arrive over several replies, and
     * each reply's units are appended to allList.
     */
    private void paraseAddedDevices(String resultMsg) {//////////解析添加的设备
        try {
            JSONObject jsonObject = new JSONObject(resultMsg);
            JSONArray units = jsonObject.getJSONObject("detail").getJSONArray("units");
            int totalCount = jsonObject.getJSONObject("detail").getInt("totalCount");
            // Appending stops once allList has reached totalCount, so a repeated reply after
            // completion is ignored. The view is refreshed only when the count is reached exactly.
            if (allList.size() < totalCount) {
                for (int j = 0; j < units.length(); j++) {//////////////从服务器获取的新数据，添加到activity展示的集合
                    AddedDeivceModel.DetailBean.UnitsBean unitsBean = new AddedDeivceModel.DetailBean.UnitsBean();
                    unitsBean.setName(units.getJSONObject(j).getString("name"));
                    unitsBean.setChannelCount(units.getJSONObject(j).getInt("channelCount"));
                    unitsBean.setDeviceType(units.getJSONObject(j).getInt("deviceType"));
                    unitsBean.setIndvParm(units.getJSONObject(j).getString("indvParm"));
                    unitsBean.setNickname(units.getJSONObject(j).getString("nickname"));
                    unitsBean.setSwitchState(units.getJSONObject(j).getInt("switchState"));
                    unitsBean.setRtState(units.getJSONObject(j).getInt("rtState"));
                    allList.add(unitsBean);
                }
                if (allList.size() == totalCount) {
                    mView.refreshButtomView(allList);
                }
            }
            // With no devices on the server, the empty list is still pushed so the bottom view
            // clears.
            if (totalCount == 0) {
                mView.refreshButtomView(allList);
            }
            Logger.i("allList.size:" + allList.size());
        } catch (Exception e) {
            Logger.i("Exception_paraseAddedDevices:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds sensorList from a full home-sensor reply, starts a live-state query for the
     * switched-on sensors, sorts the list by index and refreshes the header.
     */
    private void paraseSensorData(String resultMsg) {/////////解析首页展示的传感器
        try {
            sensorList.clear();
            HomeSensorLiveBean json = gson.fromJson(resultMsg, HomeSensorLiveBean.class);
            names = "";
            for (int i = 0; i < json.getSensors().size(); i++) {
                if (json.getSensors().get(i).getSwitchState() == 1) {
                    // Each switched-on sensor adds one object; for sensors s1 on unit 3 and s2 on
                    // unit 4 the result is {"name":"s1","unitID":3},{"name":"s2","unitID":4} once
                    // the trailing comma is removed.
                    names = names + "{\"name\":\"" + json.getSensors().get(i).getName() + "\",\"unitID\":" + json.getSensors().get(i).getUnitID() + "},";
                }
            }
            // A comma appears only if at least one sensor was added, so isNull becomes true when
            // every sensor is switched off, and no live query is sent.
            if (names.contains(",")) {
                names = names.substring(0, names.length() - 1);
                mDataManager.searchSensorLiveState(names);
                isNull = false;
            } else {
                isNull = true;
            }

            // The list was cleared above, so this adds the sensors whenever the reply reports a
            // positive totalCount.
            if (json.getTotalCount() > sensorList.size()) {
                sensorList.addAll(json.getSensors());
            }
            if (json.getSensors().size() == 0) {
                mView.dismissProgress();
            }
           sortHomeSensor();
            mView.refreshHeadView(sensorList);
        } catch (Exception e) {
            Logger.i("ERROR_paraseSensorData:" + e.toString());
        }
    }

    /**
     * Sorts sensorList in place, ascending by index; if reading an index throws, that pair
     * compares with 0 for the value that was not read.
     */
    private void sortHomeSensor() {
        Comparator comparator = new Comparator<HomeSensorLiveBean.SensorsBean>() {
            @Override
            public int compare(HomeSensorLiveBean.SensorsBean sensorsBean, HomeSensorLiveBean.SensorsBean t1) {
                long index = 0;
                long index1 = 0;
                try {
                    index = sensorsBean.getIndex();
                    index1 = t1.getIndex();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The long difference is cast to int, so indexes 3 and 5 give -2 and sensor 3
                // comes first.
                return (int) (index - index1);
            }
        };
        Collections.sort(sensorList, comparator);
    }


    /**
     * On a new thread, presigns every collected banner path, then fetches the last URL produced as
     * a check before passing the whole list to messageHandler.
     */
    public void getURL() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (aiLiImgurlList.size() > 0) {
                        // The loop runs from last to first over a reversed list, so imageUrlList
                        // comes out in server order: C, B, A becomes A, B, C.
                        for (int i = aiLiImgurlList.size() - 1; i >= 0; i--)
                            if (oss != null) {
                                // Each path is split at its colons: the first part is passed as
                                // the bucket and the second as the object key, with a 300-second
                                // (60 * 5) expiry.
                                url = oss.presignConstrainedObjectURL(aiLiImgurlList.get(i).split(":")[0], aiLiImgurlList.get(i).split(":")[1], 60 * 5);
                                imageUrlList.add(oss.presignConstrainedObjectURL(aiLiImgurlList.get(i).split(":")[0], aiLiImgurlList.get(i).split(":")[1], 60 * 5));
                            }
                        // After the loop, url holds the URL presigned for index 0, which is the
                        // last file in server order; only that one is requested.
                        Request request = new Request.Builder().url(url).build();
                        try {
                            resp = new OkHttpClient().newCall(request).execute();
                            if (resp.code() != 200) {
                                Logger.i("get object failed, error code: " + resp.code() + "error message: " + resp.message());
                            } else {
                                // The list is posted only after an HTTP 200 and once every file
                                // has been presigned. A non-200 status is logged, and IO or other
                                // failures end the thread without any message.
                                if (!TextUtils.isEmpty(url) && imageUrlList.size() == totalcount) {
                                    Message message = Message.obtain();
                                    message.obj = imageUrlList;
                                    messageHandler.sendMessage(message);
                                }
                            }
                        } catch (IOException e) {
                        }
                    }
                } catch (Exception e) {
                }
            }
        }).start();

    }


    /**
     * Runs on the looper given at construction and passes the banner URLs, put into file-number
     * order, to the view.
     */
    class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.i("msg:" + msg);
            ArrayList list = listSort((ArrayList) msg.obj);
            mView.initBanner(list);
        }
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller also change what
     * later replies update.
     */
    @Override
    public List<HomeSensorLiveBean.SensorsBean> getSensorList() {
        return sensorList;
    }

    @Override
    public List<AddedDeivceModel.DetailBean.UnitsBean> getAddedDevice() {
        return allList;
    }

    /**
     * Starts a full reload: the lists are cleared, then device and sensor queries are sent; their
     * replies come back through paraseData.
     */
    @Override
    public void QueryData() {
        boolean isKick = SharedPreferencesUtil.getBoolean(MyApplication.getInstance(), "is_kick_off", false);
        // When AppUtils.isNickVist() returns true, nothing is queried and the existing lists are
        // left as they are.
        if (AppUtils.isNickVist()) {

        } else {
            sensorList.clear();
            allList.clear();
            ///////////////无监视器时就不进行任何查询
            if (MyApplication.getMonitorInfoBeanList().size() > 0) {
                if (AppUtils.isOnlineMonitor()) {
                    // Shows a progress indicator with a 10-second (10 * 1000 ms) timeout; it is
                    // dismissed by the live-state or sort replies, or by an empty sensor reply.
                    mView.showCircleProgress(0, 10 * 1000);
                    mDataManager.QueryAddedEquiment(0, AppUtils.changeBase("01111", 2), 0);
                    mDataManager.QueryHomeSensor();
                } else {
                    ToastUtil.show(MyApplication.getInstance().getString(R.string.monitor_is_offline));
                    // When the monitor is offline, the freshly cleared lists are pushed so the
                    // views show nothing.
                    mView.refreshButtomView(allList);
                    mView.refreshHeadView(sensorList);
                }
            }
            readAlarmState();
        }
    }

    @Override
    public void QueryHomeSensor() {
        sensorList.clear();
        if (AppUtils.isOnlineMonitor()) {
            mDataManager.QueryHomeSensor();
        }
    }

    @Override
    public void sortSensor(List<HomeSensorLiveBean.SensorsBean> list) {
        sensorList = list;
        String sensorIDs = "";
        for (int i = 0; i < list.size(); i++) {
            sensorIDs = sensorIDs + "{\"index\":" + (i + 1) + ",\"id\":" + list.get(i).getId() + "},";
        }
        if (sensorIDs != null && sensorIDs.contains(",")) {
            sensorIDs = sensorIDs.substring(0, sensorIDs.length() - 1);
            mXMPPService.SortHomeSensor(sensorIDs);
        }
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    public void setStop(boolean stop) {
        isPause = stop;
    }

    /**
     * Converts a channel sensor into a home sensor, appends it, and sends the full renumbered
     * order to the server before refreshing the header.
     */
    @Override
    public void addCommonSensor(SensorChannleBean.DetailBean.SensorsBean sensorsBean) {
        mView.showCircleProgress(15, 3000);
        HomeSensorLiveBean.SensorsBean newSensor = new HomeSensorLiveBean.SensorsBean();
        newSensor.setName(sensorsBean.getName());
        newSensor.setSt(sensorsBean.getRtState());
        newSensor.setType(sensorsBean.getType());
        newSensor.setId(sensorsBean.getId());
        newSensor.setLow(sensorsBean.getLow());
        newSensor.setHigh(sensorsBean.getHigh());
        newSensor.setNick(sensorsBean.getNickname());
        newSensor.setIsAlarm(sensorsBean.getIsAlarm());
        sensorList.add(newSensor);
        String ID = "";
        for (int i = 0; i < sensorList.size(); i++) {
            ID = ID + "{\"index\":" + (i + 1) + ",\"id\":" + sensorList.get(i).getId() + "},";
        }
        if (ID.contains(",")) {
            ID = ID.substring(0, ID.length() - 1);
            mXMPPService.SortHomeSensor(ID);
        }
        mView.refreshHeadView(sensorList);
    }

    @Override
    public void deleteCommonSensor(String name) {
        mView.showCircleProgress(7, 3000);
        String ID = "";
        String deleteID = "";
        for (int i = 0; i < sensorList.size(); i++) {
            if (sensorList.get(i).getName().equals(name)) {
                // Index 0 takes the removed sensor off the home page; for removed id 4 and
                // remaining ids 7 and 9 the message is
                // {"index":0,"id":4},{"index":1,"id":7},{"index":2,"id":9}.
                deleteID = "{\"index\":" + 0 + ",\"id\":" + sensorList.get(i).getId() + "}";
                sensorList.remove(i);
            }
        }
        for (int i = 0; i < sensorList.size(); i++) {
            ID = ID + "{\"index\":" + (i + 1) + ",\"id\":" + sensorList.get(i).getId() + "},";
        }
        if (ID.contains(",")) {
            ID = ID.substring(0, ID.length() - 1);
            deleteID = deleteID + "," + ID;
        }
        mXMPPService.SortHomeSensor(deleteID);
        mView.refreshHeadView(sensorList);
    }

    @Override
    public void switchCommonSensor(String deleteName, SensorChannleBean.DetailBean.SensorsBean sensorsBean) {
        mView.showCircleProgress(16, 3000);
        String ID = "";
        String deleteID = "";
        for (int i = 0; i < sensorList.size(); i++) {

            if (sensorList.get(i).getName().equals(deleteName)) {
                deleteID = "{\"index\":" + 0 + ",\"id\":" + sensorList.get(i).getId() + "}";
                HomeSensorLiveBean.SensorsBean newSensor = new HomeSensorLiveBean.SensorsBean();
                newSensor.setName(sensorsBean.getName());
                newSensor.setSt(sensorsBean.getRtState());
                newSensor.setNick(sensorsBean.getNickname());
                newSensor.setHigh(sensorsBean.getHigh());
                newSensor.setLow(sensorsBean.getLow());
                newSensor.setId(sensorsBean.getId());
                // The new entry takes over the index of the one it replaces, so sortHomeSensor
                // keeps it at the same position.
                newSensor.setIndex(sensorList.get(i).getIndex());
                sensorList.set(i, newSensor);
            }
        }
        for (int i = 0; i < sensorList.size(); i++) {
            ID = ID + "{\"index\":" + (i + 1) + ",\"id\":" + sensorList.get(i).getId() + "},";
        }
        if (ID != null && ID.contains(",")) {
            ID = ID.substring(0, ID.length() - 1);
            deleteID = deleteID + "," + ID;
        }
        if (!TextUtils.isEmpty(deleteID)) {
            mXMPPService.SortHomeSensor(deleteID);
        }
        mView.refreshHeadView(sensorList);

    }


    /**
     * Orders the URLs by the file number in their name: pass i collects every URL containing
     * "(i+1).jpg", so the ones containing 1.jpg come before those containing 2.jpg. URLs that
     * match no number are dropped.
     */
    private ArrayList<String> listSort(ArrayList<String> imageUrlList) {
        ArrayList list = new ArrayList<>();
        for (int i = 0; i < imageUrlList.size(); i++) {
            for (int j = 0; j < imageUrlList.size(); j++) {
                if (imageUrlList.get(j).contains((i + 1) + ".jpg")) {
                    list.add(imageUrlList.get(j));
                }
            }
        }
        return list;
    }

    @Override
    public void refreshHomePage(String units) {
        mDataManager.refreshHomePage(units);
    }

    @Override
    public void exitContr(String controllerID) {
        mDataManager.exitContr(controllerID);
    }

    @Override
    public void readAlarmState() {
    }
}
