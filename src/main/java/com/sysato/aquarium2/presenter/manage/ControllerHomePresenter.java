/*
 * Drives the controller home screen. attachView subscribes to LoginEvent. A "success" message runs
 * initData, which subscribes to ChatEvent and calls DataManager's queryALiYun and queryUserHead.
 * parseData dispatches ChatEvent replies: alarm lists go to the view, the photo directory and OSS
 * credentials are saved in SharedPreferences, and a static OSS client is built, which
 * BusinessPresenter reads to sign URLs. contrList and enterContr send requests whose replies
 * arrive through the same path. unBInd sends a delete and edits the shared monitor list at once.
 */
package com.sysato.aquarium2.presenter.manage;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.manage.ControllerHomeContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.event.LoginEvent;
import com.sysato.aquarium2.model.manage.ControllerListBean;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ControllerHomePresenter extends RxPresenter<ControllerHomeContract.View>
        implements ControllerHomeContract.Presenter {
    /**
     * endpoint and the two access key fields are set by the credentials reply and are also written
     * to SharedPreferences there.
     */
    private String endpoint;
    private String accessKeyId;
    private String accessKeySecret;
    /**
     * This field is public and static, so other presenters read it. It stays null until the first
     * accepted credentials reply, and each later accepted reply replaces it.
     */
    public static OSS oss;
    protected DataManager mDataManager;
    /**
     * Tracks the ChatEvent subscription so that initData adds only one. It is nulled on error so
     * the next initData builds a new one.
     */
    private Disposable chatDisposable;

    @Inject
    public ControllerHomePresenter(DataManager dataManager, XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(ControllerHomeContract.View mView) {
        super.attachView(mView);
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(LoginEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .map(new Function<LoginEvent, String>() {
                    @Override
                    public String apply(LoginEvent loginEvent) {
                        // Only the result message is passed on; the rest of the LoginEvent is
                        // dropped.
                        return loginEvent.getResultMsg();
                    }
                })
                .subscribeWith(new CommonSubscriber<String>(mView) {
                    @Override
                    public void onNext(String msg) {
                        Logger.i("msg:" + msg);
                        // Every "success" message reissues both queries; the ChatEvent
                        // subscription is added only when none is active.
                        if (msg.equals("success")) {
                            initData();
                            Logger.i("success:");
                        } else if (msg.equals("monitor_refresh")) {
                            int result = MyApplication.getMonitorInfoBeanList().size();
                            mView.setViewList();
                        } else if (msg.equals("monitor_is_online")) {
                            if (!AppUtils.isNickVist()) {
                                int result = MyApplication.getMonitorInfoBeanList().size();
                            }
                            mView.setViewList();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A terminated subscriber gets no more events, so the login listener is
                        // subscribed again.
                        registerEvent();
                    }
                }));
    }

    private void initData() {
        // Without this guard, a second "success" would add another subscriber, and parseData would
        // run twice for each event.
        if (chatDisposable == null || chatDisposable.isDisposed()) {
        chatDisposable = RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent mChatEvent) {
                        parseData(mChatEvent.getCmd(), mChatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Clearing the field lets the next "success" message recreate this
                        // ChatEvent subscription.
                        chatDisposable = null;
                        registerEvent();
                    }
                });
        // addSubscribe hands the subscription to the base presenter along with the others.
        addSubscribe(chatDisposable);
        }
        mDataManager.queryALiYun();
        mDataManager.queryUserHead();
    }

    /**
     * Alarms accumulate here across replies, and only contrList clears them, so two replies with
     * no contrList between them append to one list.
     */
    private List<ControllerListBean> controllerAlarms = new ArrayList<>();

    private void parseData(String cmd, String data) {
        switch (cmd) {
            case "cmd.refresh.controller.list.result.":
                mView.dismissProgress();
                if (verify(data)) {
                    try {
                        ControllerListBean bean;
                        JSONObject jsonObject1 = new JSONObject(data);
                        // A verified reply without "alarm" dismisses the progress but leaves the
                        // view's controller list untouched.
                        if (jsonObject1.has("alarm")) {
                            JSONObject alarm = jsonObject1.getJSONObject("alarm");
                            int total = alarm.getInt("total");
                            JSONArray arrs = alarm.getJSONArray("arrs");
                            for (int j = 0; j < arrs.length(); j++) {
                                JSONObject jsonObject = arrs.getJSONObject(j);
                                bean = new ControllerListBean();

                                bean.setRts(jsonObject.getInt("rts"));
                                // Each ID gets a "d" prefix, so id "15" becomes "d15".
                                bean.setId("d" + jsonObject.getString("id"));

                                controllerAlarms.add(bean);
                            }
                            // total is taken from the reply, not from the list, so it can differ
                            // from controllerAlarms.size() when replies accumulate.
                            mView.refreshController(total, controllerAlarms);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.search.user.photo.dir.result.":
                try {
                    JSONObject jsonObject1 = new JSONObject(data);
                    // This case reads "state" directly without calling verify, and any non-zero
                    // state shows operational_fail.
                    if (jsonObject1.getInt("state") == 0) {
                        String dirPath = jsonObject1.getString("dirPath");
                        // BusinessPresenter splits this value on ':' into the argument for
                        // SignURLSamples and the object-key prefix.
                        SharedPreferencesUtil.setString(MyApplication.getInstance(), "dirPath", dirPath);
                    } else {
                        mView.showMsg(MyApplication.getInstance().getString(R.string.operational_fail));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "controller.unavailable.":
                mView.setViewList();
                break;
            case "cmd.auth.report.token.result.":
                if (verify(data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.has("prefs")) {
                            JSONObject prefs = jsonObject.getJSONObject("prefs");
                            if (prefs.has("t")) {
                                int t = prefs.getInt("t");
                                // Each preference is stored only when its key is present; a
                                // missing key leaves the previous value on the application.
                                MyApplication.getInstance().setTemp(t);
                            }
                            if (prefs.has("sal")) {
                                int sal = prefs.getInt("sal");
                                MyApplication.getInstance().setSal(sal);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case "cmd.oss.query.sts.result.":
                if (verify(data)) {
                    try {
                        JSONObject json = new JSONObject(data);
                        // The state value is read and thrown away, but a missing key still throws
                        // and ends the case.
                        json.getInt("state");
                        endpoint = json.getString("domain");
                        // Everything up to and including the first '.' is dropped, so "a.b.c"
                        // becomes "b.c". With no '.', indexOf returns -1 and the whole string is
                        // kept.
                        endpoint = endpoint.substring(endpoint.indexOf(".") + 1, endpoint.length());
                        accessKeyId = json.getString("accessKeyId");
                        accessKeySecret = json.getString("accessKeySecret");
                        String securityToken = json.getString("securityToken");
                        String expiration = json.getString("expiration");
                        // All three values must be non-empty before anything is stored or built,
                        // while securityToken may be empty.
                        if (!TextUtils.isEmpty(accessKeyId) && !TextUtils.isEmpty(accessKeySecret) && !TextUtils.isEmpty(endpoint)) {
                            SharedPreferencesUtil.setString(MyApplication.getInstance(), "accessKeyId", accessKeyId);
                            SharedPreferencesUtil.setString(MyApplication.getInstance(), "accessKeySecret", accessKeySecret);
                            SharedPreferencesUtil.setString(MyApplication.getInstance(), "endpoint", endpoint);
                            SharedPreferencesUtil.setString(MyApplication.getInstance(), "securityToken", securityToken);
                            // Without a security token, AppUtils.initOSS builds the client from
                            // the key pair. With one, OSSStsTokenCredentialProvider wraps the key
                            // pair and the token.
                            if (TextUtils.isEmpty(securityToken)) {
                                oss = AppUtils.initOSS(endpoint, accessKeyId, accessKeySecret);
                            } else {
                                oss = new OSSClient(MyApplication.getInstance(), endpoint, new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken));
                            }
                        } else {
                            mView.showMsg(MyApplication.getInstance().getString(R.string.gain_access_failed));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.enter.controller.result.":
                mView.dismissProgress();
                // Replies that arrive while isInputFlag is false only dismiss the progress. The
                // flag is cleared after one handled reply, so a duplicate reply is ignored.
                if (isInputFlag) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(data);
                        String state = jsonObject1.getString("state");
                        // The state is compared as a string. "0" and "-4151" both lead to
                        // enterContrSuccess, and "-4137" passes the state itself to isUsing with
                        // two empty strings.
                        if (state.equals("0")) {
                            mView.enterContrSuccess();
                        } else if (state.equals("-4151")) {
                            mView.enterContrSuccess();
                        } else if (state.equals("-4137")) {
                            mView.isUsing(state, "", "");
                        } else {
                            if (TextUtils.isEmpty(jsonObject1.getString("cUser"))) {
                                mView.isUsing(jsonObject1.getString("group"), "", jsonObject1.getString("cGroup"));
                            } else {
                                // A non-empty cUser loses its first character before it reaches
                                // the view, so "u12" becomes "12".
                                mView.isUsing(jsonObject1.getString("group"), jsonObject1.getString("cUser").substring(1), jsonObject1.getString("cGroup"));
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    isInputFlag = false;
                }
                break;
        }
    }

    /**
     * Set by enterContr, this flag decides whether the next enter-controller reply is acted on.
     */
    private boolean isInputFlag;

    @Override
    public void contrList(String params) {
        // The list is cleared before the request, so the next alarm reply replaces the earlier
        // alarms.
        controllerAlarms.clear();
        mXMPPService.contrList(params);
    }

    @Override
    public void enterContr(String params, boolean isInputFlag) {
        this.isInputFlag = isInputFlag;
        mView.showCircleProgress(0, 12 * 1000);
        mXMPPService.enterContr(params);
    }

    @Override
    public void unBInd(String id) {
        // The delete request is sent without waiting for a reply, and the local list is then
        // edited at once.
        mXMPPService.DeleteMointor(id);
        Logger.i("delete-monitor:" + id);
        List<MonitorInfoBean> mList = MyApplication.getMonitorInfoBeanList();
        int i1;
        // Only the first monitor with a matching ID is removed; with no match, the list stays as
        // it is.
        for (i1 = 0; i1 < mList.size(); i1++) {
            if (mList.get(i1).getMoitorId().equals(id)) {
                Logger.i("delete-mList:" + id + "size:" + mList.size());
                mList.remove(i1);
                break;
            }
        }
        Logger.i("Here:" + id + "size:" + mList.size());
        // The first remaining monitor becomes the stored "dcontroller", together with its online
        // flag. With none left, the ID is stored as "" and "monitor_is_online" keeps its old
        // value.
        if (mList.size() > 0) {
            SharedPreferencesUtil.setUserId(MyApplication.getInstance(), "dcontroller", mList.get(0).getMoitorId());
            Logger.i("删除后的存储本地智控器ID：dcontroller--" + mList.get(0).getMoitorId());
            SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "monitor_is_online", mList.get(0).isOnLine());
        } else {
            SharedPreferencesUtil.setUserId(MyApplication.getInstance(), "dcontroller", "");
        }

        // The scene index is reset to 0 before the view rebuilds its list.
        MyApplication.sceneIndex = 0;
        mView.setViewList();
    }
}
