/*
 * Presenter for the controller list screen that sends controller requests over XMPPService and
 * reacts to their replies arriving as ChatEvent objects on RxBus. attachView subscribes to the
 * bus, and each event is routed by its command string in parseData, which updates MyApplication
 * settings or calls back into the view. contrList, enterContr and unBInd are the outgoing actions;
 * their replies come back through the same subscription. The alarm list is kept between replies
 * and is cleared only when a new list request starts.
 */
package com.sysato.aquarium2.presenter.manage;

import android.app.Activity;
import android.text.TextUtils;

import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.manage.SearchControllerContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.MonitorInfoBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.manage.ControllerListBean;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchControllerPresenter extends RxPresenter<SearchControllerContract.View>
        implements SearchControllerContract.Presenter {

    /**
     * Alarm entries built from list-refresh replies; it is cleared only in contrList, so two
     * replies to one request both append to it.
     */
    private final List<ControllerListBean> controllerAlarms = new ArrayList<>();

    @Inject
    public SearchControllerPresenter(XMPPService xmppService, Activity activity) {
        super(xmppService, activity);
    }

    @Override
    public void attachView(SearchControllerContract.View view) {
        super.attachView(view);
        // Subscription starts here, so mView is set before any event can reach parseData.
        registerEvent();
    }

    private void registerEvent() {
        Disposable disposable = RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {

                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        parseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    // Resubscribing after the base error handling keeps the screen listening to
                    // later replies after one event fails.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        registerEvent();
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Dispatches one reply by its command string; unknown commands are ignored, and JSON errors in
     * a case are printed and dropped without notifying the view.
     */
    private void parseData(String cmd, String resultMsg) {
        switch (cmd) {
            // Token report reply: copies the optional "t" and "sal" integers from "prefs" into
            // MyApplication, each only when present, and only when verify accepts the message.
            case "cmd.auth.report.token.result.":
                if (verify(resultMsg)) {
                    JSONObject json;
                    try {
                        json = new JSONObject(resultMsg);
                        if (json.has("prefs")) {
                            JSONObject objchild = json.getJSONObject("prefs");
                            if (objchild.has("t")) {
                                MyApplication.getInstance().setTemp(objchild.getInt("t"));
                            }
                            if (objchild.has("sal")) {
                                MyApplication.getInstance().setSal(objchild.getInt("sal"));

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // The view rebuilds its list; no payload is read.
            case "controller.unavailable.":
                mView.setViewList();
                break;
            case "cmd.refresh.controller.list.result.":
                // Progress is dismissed before verification, so it closes even when the reply is
                // rejected.
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(resultMsg);
                        if (jsonObject.has("alarm")) {
                            JSONObject object = jsonObject.getJSONObject("alarm");
                            int total = object.getInt("total");
                            JSONArray array = object.getJSONArray("arrs");
                            // Each entry's id gets a "d" prefix, so an id of "42" is stored as
                            // "d42".
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject json = array.getJSONObject(i);
                                ControllerListBean controllerListBean = new ControllerListBean();
                                controllerListBean.setRts(json.getInt("rts"));
                                controllerListBean.setId("d" + json.getString("id"));
                                controllerAlarms.add(controllerListBean);
                            }
                            // Passes the accumulated list, not just this reply's entries; a reply
                            // without "alarm" leaves the view unchanged.
                            mView.refreshController(total, controllerAlarms);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.enter.controller.result.":
                mView.dismissProgress();
                try {
                    JSONObject jsonObject = new JSONObject(resultMsg);
                    String state = jsonObject.getString("state");
                    // States "0" and "-4151" both count as a successful entry; "-4137" passes the
                    // state itself as the group argument with empty user and controller group.
                    if (state.equals("0")) {
                        mView.enterContrSuccess();
                    } else if (state.equals("-4151")) {
                        mView.enterContrSuccess();
                    } else if (state.equals("-4137")) {
                        mView.isUsing(state, "", "");
                    } else {
                        // the controller is in use by another group or user
                        if (TextUtils.isEmpty(jsonObject.getString("cUser"))) {
                            mView.isUsing(jsonObject.getString("group"), "",
                                    jsonObject.getString("cGroup"));
                        } else {
                            mView.isUsing(jsonObject.getString("group"),
                                    jsonObject.getString("cUser").substring(1),
                                    jsonObject.getString("cGroup"));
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

    @Override
    public void contrList(String jid) {
        // Clearing before the request keeps old alarms out of the next refresh result.
        controllerAlarms.clear();
        mXMPPService.contrList(jid);
    }

    @Override
    public void enterContr(String jid) {
        // Progress is shown here and dismissed when the "cmd.enter.controller.result." reply
        // arrives.
        mView.showCircleProgress(0, 12000);
        mXMPPService.enterContr(jid);
    }

    @Override
    public void unBInd(String ctrId) {
        // Sends the delete request, then updates the local monitor list without waiting for a
        // reply.
        mXMPPService.DeleteMointor(ctrId);
        Logger.i("delete-monitor:" + ctrId);
        List<MonitorInfoBean> mList = MyApplication.getMonitorInfoBeanList();
        // Removes only the first entry whose id matches; break stops the loop from skipping the
        // element that shifts into index i.
        for (int i = 0; i < mList.size(); i++) {
            MonitorInfoBean monitorInfoBean = mList.get(i);
            if (monitorInfoBean.getMoitorId().equals(ctrId)) {
                Logger.i("delete-mList:" + ctrId + "size:" + mList.size());
                mList.remove(i);
                break;
            }
        }
        Logger.i("Here:" + ctrId + "size:" + mList.size());
        // The first remaining monitor becomes the stored "dcontroller" and its online flag is
        // saved; with none left an empty string is stored and the online flag is left as it was.
        if (mList.size() > 0) {
            SharedPreferencesUtil.setUserId(MyApplication.getInstance(), "dcontroller", mList.get(0).getMoitorId());
            Logger.i("删除后的存储本地智控器ID：dcontroller--" + mList.get(0).getMoitorId());
            SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "monitor_is_online", mList.get(0).isOnLine());
        } else {
            SharedPreferencesUtil.setUserId(MyApplication.getInstance(), "dcontroller", "");
        }
        // Resets the shared scene index before the view refreshes its list.
        MyApplication.sceneIndex = 0;
        mView.setViewList();
    }
}
