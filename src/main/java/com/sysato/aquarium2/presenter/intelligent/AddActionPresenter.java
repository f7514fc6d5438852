/*
 * Requests a controller's action devices over XMPPService and groups the reply into at most three
 * AddActionModelList buckets for an action picker. deviceList shows progress and sends the
 * request. The matching ChatEvent, received through the RxBus subscription that attachView opens,
 * is parsed in parseData, which rebuilds modelLists and calls refreshView. actions hands out that
 * same list object, so the view sees each rebuild in place.
 */
package com.sysato.aquarium2.presenter.intelligent;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.intelligent.AddActionContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.intelligent.AddActionModel;
import com.sysato.aquarium2.model.intelligent.AddActionModelList;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddActionPresenter extends RxPresenter<AddActionContract.View> implements AddActionContract.Presenter {

    /**
     * The view reads this list through actions(). The list is cleared and refilled in place and is
     * never replaced.
     */
    private List<AddActionModelList> modelLists = new ArrayList<>();

    @Inject
    public AddActionPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(AddActionContract.View view) {
        super.attachView(view);
        // Subscribing here means replies are only handled once a view is attached and mView is
        // set.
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
                        // The failed stream has ended, so resubscribing keeps later device-list
                        // replies flowing; each error adds another subscription.
                        registerEvent();
                    }
                }));

    }

    private void parseData(String cmd, String resultMsg) {
        switch (cmd) {
            // Parsing runs only when verify accepts the reply. A missing "detail", "units" or unit
            // field throws JSONException, which skips the rest of the loop and refreshView and
            // leaves the previous modelLists intact.
            case "cmd.search.auto.act.devices.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    try {
                        JSONObject obj = new JSONObject(resultMsg);
                        JSONObject jsonObject = obj.getJSONObject("detail");
                        JSONArray jsonArray = jsonObject.getJSONArray("units");

                        // There is one bucket each for units with dtype 0, dtype 1 (relabelled 3)
                        // and dtype 2.
                        AddActionModelList model1 = new AddActionModelList();
                        AddActionModelList model2 = new AddActionModelList();
                        AddActionModelList model3 = new AddActionModelList();

                        List<AddActionModel> modelList1 = new ArrayList<>();
                        List<AddActionModel> modelList2 = new ArrayList<>();
                        List<AddActionModel> modelList3 = new ArrayList<>();
                        // Each unit becomes one AddActionModel, but it is kept only if its dtype
                        // matches a branch below.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AddActionModel model = new AddActionModel();
                            model.setName(jsonArray.getJSONObject(i).getString("name"));
                            model.setRtState(jsonArray.getJSONObject(i).getInt("rtState"));
                            model.setNick(jsonArray.getJSONObject(i).getString("nick"));

                            // A unit with a dtype other than 0, 1 or 2 is dropped.
                            if (jsonArray.getJSONObject(i).getInt("dtype") == 0) {
                                model.setDtype(0);
                                modelList1.add(model);
                                // Each new member sets the same list again, so a bucket's list
                                // stays null until its first member, and that null later marks the
                                // bucket as empty.
                                model1.setDtype(0);
                                model1.setList(modelList1);
                            } else if (jsonArray.getJSONObject(i).getInt("dtype") == 1) {

                                // The name is split on dots. For example, "a.b.c.5" has four parts
                                // and its fourth part is "5", so it is kept. "a.b.c.10" and
                                // "a.b.c.11" are dropped, "a.b.c" (three parts) is kept by the
                                // next branch, and "a.b" is dropped.
                                if ((model.getName().split("\\.").length > 3) && !model.getName().split("\\.")[3].equals("10") && !model.getName().split("\\.")[3].equals("11")) {

                                    // dtype 1 units are stored with dtype 3 both on the model and
                                    // on their bucket.
                                    model.setDtype(3);
                                    modelList2.add(model);
                                    model2.setDtype(3);
                                    model2.setList(modelList2);
                                } else if (model.getName().split("\\.").length == 3) {
                                    model.setDtype(3);
                                    modelList2.add(model);
                                    model2.setDtype(3);
                                    model2.setList(modelList2);
                                }
                            } else if (jsonArray.getJSONObject(i).getInt("dtype") == 2) {
                                model.setDtype(2);
                                modelList3.add(model);
                                model3.setDtype(2);
                                model3.setList(modelList3);
                            }
                        }

                        // The clear happens only after the whole array has parsed, so a parse
                        // failure cannot empty the list the view is showing.
                        modelLists.clear();
                        // Buckets are added in the order dtype 0, 3, 2, and any bucket that
                        // received no units is skipped.
                        if (model1.getList() != null) {
                            modelLists.add(model1);
                        }
                        if (model2.getList() != null) {
                            modelLists.add(model2);
                        }

                        if (model3.getList() != null) {
                            modelLists.add(model3);
                        }

                        mView.refreshView();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void deviceList(String addr) {
        mView.showCircleProgress(0,3000);
        JSONObject resultObj = new JSONObject();
        try {
            resultObj.put("ctrID", addr);
            // The request body is {"ctrID": addr}, and the reply is handled in parseData.
            mXMPPService.deviceList(resultObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<AddActionModelList> actions() {
        // The live list is returned, not a copy, so it changes whenever a reply is parsed.
        return modelLists;
    }
}
