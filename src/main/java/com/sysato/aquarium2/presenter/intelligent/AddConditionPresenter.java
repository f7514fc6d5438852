/*
 * Fetches sensors for condition setup over XMPPService and flattens the reply into one
 * AddConditionModel list for the view. searSensorList shows progress and sends the query. The
 * reply reaches parseData through the RxBus subscription opened in attachView, and parseData
 * refills modelList and calls refreshView. getData exposes that same list.
 */
package com.sysato.aquarium2.presenter.intelligent;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.intelligent.AddConditionContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.intelligent.AddConditionModel;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddConditionPresenter extends RxPresenter<AddConditionContract.View> implements AddConditionContract.Presenter {
    /**
     * The view reads this list through getData(). It is cleared and refilled in place for each
     * accepted reply.
     */
    private List<AddConditionModel> modelList = new ArrayList<>();

    @Inject
    public AddConditionPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(AddConditionContract.View view) {
        super.attachView(view);
        // The subscription needs mView, so it opens only after the view is attached.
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
                        // Resubscribing after an error keeps sensor-list replies arriving; each
                        // error adds one more subscription.
                        registerEvent();
                    }
                }));

    }

    private void parseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.search.sensor.list.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    try {
                        JSONObject obj = new JSONObject(resultMsg);
                        // The list is cleared before parsing, so a JSONException partway through
                        // leaves only the sensors read so far, and refreshView is not called.
                        modelList.clear();
                        // "sensorUnits" holds units, each with a "sensors" array, and the nested
                        // loops flatten them. For example, two units with 2 and 3 sensors give 5
                        // models, in reply order.
                        JSONArray jsonArray = obj.getJSONArray("sensorUnits");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            JSONArray jsonArray1 = jsonObject.getJSONArray("sensors");
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                AddConditionModel model = new AddConditionModel();
                                JSONObject object = jsonArray1.getJSONObject(i);
                                model.setHigh(object.getInt("high"));
                                model.setId(object.getInt("id"));
                                model.setIndex(object.getInt("index"));
                                model.setLow(object.getInt("low"));
                                model.setName(object.getString("name"));
                                model.setNickname(object.getString("nickname"));
                                model.setSwitchState(object.getInt("switchState"));
                                model.setType(object.getInt("type"));
                                // Each sensor takes the unitNickname of the unit that contains it.
                                model.setUnitNickname(jsonObject.getString("unitNickname"));
                                modelList.add(model);
                            }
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
    public void searSensorList(int index) {
        // This request is given 5000 as its progress argument, where the other requests in these
        // presenters use 3000.
        mView.showCircleProgress(0,5000);
        // The index is passed straight to the service, and the reply is handled in parseData.
        mXMPPService.QuerySensorList(index);
    }

    @Override
    public List<AddConditionModel> getData() {
        // The live list is returned, so later replies change what the caller holds.
        return modelList;
    }
}
