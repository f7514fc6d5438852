/*
 * Handles the add and edit screen for automation scenes: each request method shows a progress
 * indicator and sends a JSON string through the XMPP service, and the replies come back as
 * ChatEvent posts on the RxBus. parseData routes each reply by its command string. A search reply
 * fills the two shared lists, conditions in ifList and actions in execute, and then asks the view
 * to refresh; the view reads those lists through ifList() and executeData(). Add and rename
 * replies report success to the view. The bus subscription is made in attachView, so replies are
 * only handled once a view is attached.
 */
package com.sysato.aquarium2.presenter.intelligent;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.intelligent.NewEditContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.intelligent.ActionModel;
import com.sysato.aquarium2.model.intelligent.SceneAddCondition;
import com.sysato.aquarium2.model.intelligent.SocketOrPumpModel;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewEditPresenter extends RxPresenter<NewEditContract.View> implements NewEditContract.Presenter {

    /**
     * Action rows parsed from search replies; entries are only appended here, so a second search
     * reply adds to the rows of the first.
     */
    private List<SocketOrPumpModel> execute = new ArrayList<>();
    /**
     * Condition rows parsed from search replies, filled the same way as execute: appended, never
     * replaced.
     */
    private List<SceneAddCondition> ifList = new ArrayList<>();
    @Inject
    public NewEditPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }



    /**
     * The subscription is made after the base attach because the handlers call into mView as soon
     * as an event arrives.
     */
    @Override
    public void attachView(NewEditContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    /**
     * Listens for every ChatEvent on the bus and hands its command and result text to parseData;
     * the subscription goes through addSubscribe so the base class holds it.
     */
    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.<ChatEvent>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        String cmd = chatEvent.getCmd();
                        String resultMsg = chatEvent.getResultMsg();
                        parseData(cmd, resultMsg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An Rx stream ends after onError, so without subscribing again no later
                        // replies would reach parseData.
                        super.onError(e);
                        registerEvent();
                    }
                }));
    }



    /**
     * Maps the command to an index and handles the add reply by direct comparison. For example
     * "cmd.set.auto.name.result." gives index 2, which calls addSuccess once verify accepts the
     * text. An unknown command leaves index at -1 and does nothing, and a null command throws
     * NullPointerException at the string switch.
     */
    private void parseData(String cmd, String resultMsg) {
        int index = -1;
        switch (cmd) {
            case "cmd.search.auto.self.result.":
                index = 0;
                break;
            case "cmd.set.auto.name.result.":
                index = 2;
                break;
        }
        if ("cmd.add.auto.self.result.".equals(cmd)) {
            // The add reply always closes the progress indicator, even when the text is rejected
            // or does not parse.
            mView.dismissProgress();
            if (verify(resultMsg)) {
                try {
                    JSONObject resultObject = new JSONObject(resultMsg);
                    // Only state 0 leads to the success message; any other state is dropped
                    // without telling the view.
                    if (resultObject.getInt("state") == 0) {

                        mView.showMsg(MyApplication.getInstance().getString(R.string.success));
                        mView.addSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            switch (index) {
                case 0:
                    mView.dismissProgress();
                    if (verify(resultMsg)) {
                        try {
                            JSONObject reslutObject = new JSONObject(resultMsg);
                            JSONObject detail = reslutObject.getJSONObject("detail");
                            JSONArray arrs = detail.getJSONArray("arrs");
                            // Each entry with isAct 0 becomes a condition and any other value
                            // becomes an action. A missing required key throws JSONException,
                            // which ends the loop and skips refreshView, while entries already
                            // added stay in the lists.
                            for (int i = 0; i < arrs.length(); i++) {
                                JSONObject obj = arrs.getJSONObject(i);
                                if (obj.getInt("isAct") == 0) {//条件
                                    SceneAddCondition con = new SceneAddCondition();
                                    con.setSceneId(obj.getInt("id"));
                                    con.setType(obj.getInt("type"));
                                    con.setNo(obj.getInt("no"));
                                    JSONObject sets = obj.getJSONObject("set");

                                    // Type 1 conditions read name, id, type, mode, low and high as
                                    // required keys; state, unitNick and chanNick are copied only
                                    // when present.
                                    if (obj.getInt("type") == 1) {
                                        con.setName(sets.getString("name"));
                                        con.setId(sets.getInt("id"));
                                        con.setNickType(sets.getInt("type"));
                                        if (sets.has("state")) {
                                            con.setState(sets.getInt("state"));
                                        }
                                        con.setMode(sets.getInt("mode"));
                                        con.setLow(sets.getDouble("low"));
                                        con.setHigh(sets.getDouble("high"));
                                        if (sets.has("unitNick")) {
                                            con.setFrom(sets.getString("unitNick"));
                                        }
                                        if (sets.has("chanNick")) {
                                            con.setNickName(sets.getString("chanNick"));
                                        }
                                    } else if (obj.getInt("type") == 3) {
                                        // Keeps the first five characters of st, so "08:30:00"
                                        // becomes "08:30". A shorter value throws
                                        // StringIndexOutOfBoundsException, which the JSONException
                                        // catch does not handle.
                                        con.setSt(sets.getString("st").substring(0, 5));
                                        con.setCycleMode(sets.getInt("cycleMode"));
                                        con.setCycleValue(sets.getInt("cycleValue"));
                                        con.setCycleStart(sets.getString("cycleStart"));

                                    }
                                    ifList.add(con);
                                } else {
                                    SocketOrPumpModel actModel = new SocketOrPumpModel();
                                    actModel.setSceneId(obj.getInt("id"));
                                    actModel.setDtype(obj.getInt("type"));
                                    actModel.setNo(obj.getInt("no"));
                                    JSONObject sets = obj.getJSONObject("set");
                                    // A delay action stores no device data; its "t" value is
                                    // turned into display text by AppUtils.timeBy and kept in
                                    // unitNick.
                                    if (obj.getInt("type") == ActionModel.DELAY.type) {
                                        actModel.setUnitNick(AppUtils.timeBy(sets.getInt("t")));
                                    } else if (obj.getInt("type") == ActionModel.SOCKET.type) {
                                        actModel.setUnitName(sets.getString("unitName"));
                                        if (sets.has("unitNick"))
                                            actModel.setUnitNick(sets.getString("unitNick"));
                                        if (sets.has("chanName"))
                                            actModel.setChanName(sets.getString("chanName"));
                                        if (sets.has("chanNick"))
                                            actModel.setChanNick(sets.getString("chanNick"));
                                        if (sets.has("state"))
                                            actModel.setState(sets.getInt("state"));
                                        actModel.setMode(sets.getInt("mode"));
                                        actModel.setSec(sets.getInt("sec"));
                                        // Socket actions are marked with id 2 and pump actions
                                        // with id 3, while a manual scene action keeps the scene's
                                        // autoID as its id.
                                        actModel.setId(2);
                                    } else if (obj.getInt("type") == ActionModel.PUMP.type) {
                                        actModel.setUnitName(sets.getString("unitName"));
                                        if (sets.has("unitNick"))
                                            actModel.setUnitNick(sets.getString("unitNick"));
                                        if (sets.has("chanName"))
                                            actModel.setChanName(sets.getString("chanName"));
                                        if (sets.has("chanNick"))
                                            actModel.setChanNick(sets.getString("chanNick"));
                                        if (sets.has("state"))
                                            actModel.setState(sets.getInt("state"));
                                        actModel.setMode(sets.getInt("mode"));
                                        actModel.setVol(sets.getDouble("vol"));
                                        actModel.setId(3);
                                    } else if (obj.getInt("type") == ActionModel.MANUAL_SCENE.type) {
                                        actModel.setId(sets.getInt("autoID"));
                                        // The manual scene entry replaces the dtype set above with
                                        // 4 and also sets mode 4.
                                        actModel.setDtype(4);
                                        actModel.setUnitNick(sets.getString("autoName"));
                                        actModel.setState(sets.getInt("state"));
                                        actModel.setMode(4);
                                    }
                                    // An action whose type matches none of the branches is still
                                    // added, carrying only its scene id, type and no.
                                    execute.add(actModel);
                                }

                            }
                            // Called once, after every entry has been parsed, so the view redraws
                            // from the complete lists.
                            mView.refreshView();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    // The rename reply neither checks a state field nor closes the progress
                    // indicator; verify alone decides whether addSuccess runs.
                    if (verify(resultMsg)) {
                        mView.addSuccess();
                    }
                    break;
            }
        }

    }


    /**
     * Sends the scene JSON as given; the reply is handled asynchronously in parseData.
     */
    @Override
    public void addScenes(JSONObject jsonObject) {
        mView.showCircleProgress(0, 3000);
        mXMPPService.addAutoScenes(jsonObject.toString());
    }

    /**
     * Forwards the condition edit JSON unchanged after showing progress.
     */
    @Override
    public void editConditionScenes(JSONObject jsonObject) {
        mView.showCircleProgress(0, 3000);
        mXMPPService.editConditionScene(jsonObject.toString());
    }

    /**
     * Forwards the action edit JSON unchanged after showing progress.
     */
    @Override
    public void editActionScenes(JSONObject jsonObject) {
        mView.showCircleProgress(0, 3000);
        mXMPPService.editActionScene(jsonObject.toString());
    }

    /**
     * Sends {"ctrID": ctrID, "id": id}; the reply arrives later through parseData, which fills
     * ifList and execute.
     */
    @Override
    public void selectScene(String ctrID, int id) {
        mView.showCircleProgress(0, 3000);
        JSONObject object = new JSONObject();
        try {
            object.put("ctrID", ctrID);
            object.put("id", id);
            mXMPPService.selectScene(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the presenter's own list rather than a copy, so changes made by the view show up
     * here too.
     */
    @Override
    public List<SocketOrPumpModel> executeData() {
        return execute;
    }

    @Override
    public List<SceneAddCondition> ifList() {
        return ifList;
    }

    /**
     * Nests the scene id and new name under "parm", giving {"ctrID": ..., "parm": {"id": ...,
     * "name": ...}}.
     */
    @Override
    public void setSceneName(String ctrID, int id,String name) {
        mView.showCircleProgress(0, 3000);
        JSONObject object = new JSONObject();
        JSONObject parm = new JSONObject();
        try {
            object.put("ctrID", ctrID);
            parm.put("id", id);
            parm.put("name", name);
            object.put("parm", parm);
            mXMPPService.setSceneName(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the parameter JSON through unchanged.
     */
    @Override
    public void setPram(JSONObject jsonObject) {
        mView.showCircleProgress(0, 3000);
        mXMPPService.setParam(jsonObject.toString());
    }

    /**
     * Passes the repeat settings JSON through unchanged.
     */
    @Override
    public void setRepeatPram(JSONObject jsonObject) {
        mView.showCircleProgress(0, 3000);
        mXMPPService.setRepeatPram(jsonObject.toString());
    }

}
