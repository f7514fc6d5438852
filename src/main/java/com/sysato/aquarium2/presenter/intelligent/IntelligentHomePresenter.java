/*
 * Lists, deletes, switches and manually runs automation entries (autos) on a controller through
 * XMPPService, and handles the replies that arrive as ChatEvent objects on the RxBus subscription
 * opened in attachView. searchList empties allList and sends the request. The list reply is
 * deserialized with the injected Gson, appended to allList, sorted by type and shown through
 * refreshView. The other replies dismiss progress, and only a successful delete notifies the view.
 * getData exposes allList itself.
 */
package com.sysato.aquarium2.presenter.intelligent;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.intelligent.IntelligentHomeContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.intelligent.IntelligentHomeModel;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntelligentHomePresenter extends RxPresenter<IntelligentHomeContract.View> implements IntelligentHomeContract.Presenter {

    private Gson gson;
    /**
     * statusLs holds only the batch from the most recent list reply.
     */
    private List<IntelligentHomeModel> statusLs;
    /**
     * allList accumulates parsed entries and is handed to the view by getData. Only searchList
     * empties it.
     */
    private List<IntelligentHomeModel> allList = new ArrayList<>();

    @Inject
    public IntelligentHomePresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    @Override
    public void attachView(IntelligentHomeContract.View view) {
        super.attachView(view);
        // Replies are handled only after a view is attached, because the subscriber and parseData
        // use mView.
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault()
                .toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        parseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The errored stream is finished, so a new subscription is added; repeated
                        // errors add one subscription each.
                        registerEvent();
                    }
                }));

    }

    private void parseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.search.auto.list.result.":
                mView.dismissProgress();
                try {
                    JSONObject object = new JSONObject(resultMsg);
                    // The "state" field is checked before verify. On "-4098" the view's
                    // contrlState is called, and the return leaves parseData without a refresh. A
                    // missing "state" throws JSONException, which is caught below.
                    if (object.getString("state").equals("-4098")) {
                        mView.contrlState();
                        return;
                    }

                    if (verify(resultMsg)) {
                        JSONObject detail = object.getJSONObject("detail");
                        JSONArray autos = detail.getJSONArray("autos");
                        statusLs = gson.fromJson(autos.toString(), new TypeToken<List<IntelligentHomeModel>>() {
                        }.getType());
                        // Entries are appended, not replaced, so each list reply after a
                        // searchList call adds to what allList already holds.
                        allList.addAll(statusLs);


                        if (allList != null) {
                            // Collections.sort is stable, so entries of equal type keep their
                            // reply order. For example, types [1, 3, 2, 3] come out as [3, 3, 2,
                            // 1].
                            Collections.sort(
                                    allList, (o1, o2) -> {
                                        // 根据type降序排序
                                        int i = o1.getType() - o2.getType();
                                        if (i > 0) {
                                            return -1;
                                        } else if (i < 0) {
                                            return 1;
                                        } else {
                                            return 0;
                                        }
                                    });
                        }

                        mView.refreshView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "cmd.del.auto.self.result.":
                mView.dismissProgress();
                // Only a verified delete triggers the view's delScenes.
                if (verify(resultMsg)) {
                    mView.delScenes();
                }
                break;
            case "cmd.set.auto.switch.state.result.":
                mView.dismissProgress();
                // Switch and manual-run replies are only checked by verify; the list is not
                // refreshed.
                verify(resultMsg);
                break;
            case "cmd.set.auto.manual.result.":
                mView.dismissProgress();
                verify(resultMsg);
                break;
        }
    }

    @Override
    public void searchList(String ctrID, int parmKey, int resKey) {
        // Clearing allList before sending means the coming reply starts from an empty list. This
        // request uses 10000 as its progress argument, the largest here.
        mView.showCircleProgress(0,10000);
        allList.clear();
        JSONObject resultObj = new JSONObject();
        try {
            resultObj.put("ctrID", ctrID);
            resultObj.put("parmKey", parmKey);
            resultObj.put("resKey", resKey);
            // The body sent is {"ctrID": ctrID, "parmKey": parmKey, "resKey": resKey}.
            mXMPPService.scenesList(resultObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void removeScenes(String ctrID, int id) {
        mView.showCircleProgress(0,3000);
        JSONObject resultObj = new JSONObject();
        try {
            resultObj.put("ctrID", ctrID);
            resultObj.put("id", id);
            // The body sent is {"ctrID": ctrID, "id": id}, and the reply is handled by the delete
            // case in parseData.
            mXMPPService.removeScenes(resultObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void isSwitch(String ctrID, int id, int swh) {
        mView.showCircleProgress(0,3000);
        JSONObject resultObj = new JSONObject();
        JSONObject resultObj1 = new JSONObject();
        try {
            resultObj.put("ctrID", ctrID);
            resultObj1.put("id", id);
            resultObj1.put("switchState", swh);
            // The switch payload nests the entry fields, for example {"ctrID": "c1", "parm":
            // {"id": 4, "switchState": 1}}.
            resultObj.put("parm", resultObj1);
            mXMPPService.isSwitch(resultObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void manualExecute(String ctrID, int id, int stat) {
        mView.showCircleProgress(0,3000);
        JSONObject resultObj = new JSONObject();
        try {
            resultObj.put("ctrID", ctrID);
            // Here the entry id is sent under "autoID", unlike the "id" key used by removeScenes.
            resultObj.put("autoID", id);
            resultObj.put("state", stat);
            mXMPPService.manualExecute(resultObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<IntelligentHomeModel> getData() {
        // Returns the live accumulated list, which later list replies append to and re-sort.
        return allList;
    }
}
