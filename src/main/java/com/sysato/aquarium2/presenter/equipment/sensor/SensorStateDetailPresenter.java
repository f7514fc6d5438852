/*
 * Presents one sensor's live reading and its history records by listening on the app-wide RxBus
 * for ChatEvent replies and routing them by command string. refreshView sends a live-state query
 * through XMPPService and arms the isLiveState flag, so that only the next live reply updates the
 * header. searchHistoryData and searchSensorHistoryState empty the history list before asking for
 * history. History replies may come in pages, which are joined until totalCount is reached and
 * then handed to the view. The view must be attached first, since registerEvent runs from
 * attachView and every handler calls mView.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.sensor.SensorStateDetailContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.SensorHistoryStatusModel;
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

public class SensorStateDetailPresenter extends RxPresenter<SensorStateDetailContract.View> implements SensorStateDetailContract.Presenter {

    /**
     * Set by refreshView and cleared by the first live-state reply it lets through. Each
     * refreshView(true) therefore updates the header at most once, and after refreshView(false)
     * live replies are ignored.
     */
    private boolean isLiveState;

    /**
     * These hold the last parsed live fields and keep their values between replies, so a reply
     * that skips st shows the earlier st (0 before any).
     */
    int st;
    int type;
    Double liveValue;
    /**
     * sensorHistoryList holds the finished history given to the view. cSensorHistoryList collects
     * pages until their count matches totalCount.
     */
    ArrayList<SensorHistoryStatusModel.DetailBean.SensorsBean> sensorHistoryList = new ArrayList<>();
    ArrayList<SensorHistoryStatusModel.DetailBean.SensorsBean> cSensorHistoryList = new ArrayList<>();
    Gson gson;

    @Inject
    public SensorStateDetailPresenter(XMPPService mXMPPService, Activity activity, Gson gson) {
        super(mXMPPService, activity);
        this.gson = gson;
    }

    @Override
    public void attachView(SensorStateDetailContract.View view) {
        super.attachView(view);
        registerEvent();
    }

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
                        // Subscribes again after the error so that later ChatEvents still reach
                        // this presenter.
                        registerEvent();
                    }
                })
        );
    }

    /**
     * Any command other than these two result strings is ignored, and verify decides whether a
     * reply is used before anything is parsed.
     */
    private void paraseData(String cmd, String resultMsg) {
        switch (cmd) {
            case "cmd.search.sensor.history-state.result.":
                if (verify(resultMsg)) {
                    setSensorHistorystate(resultMsg);
                }
                break;
            case "cmd.search.sensor.live-state.result.":
                if (isLiveState) {
                    isLiveState = false;
                    if (verify(resultMsg)) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultMsg);
                            JSONObject object = jsonObject.getJSONObject("detail");
                            JSONArray array = object.getJSONArray("sensors");

                            if (array.length() > 0) {
                                // Only the first entry of sensors is read. With an empty array
                                // nothing changes and the header is not updated.
                                liveValue = array.getJSONObject(0).getDouble("liveValue");
                                type = array.getJSONObject(0).getInt("type");

                                // st is read only when the entry's JSON text contains the letters
                                // st anywhere; otherwise the previous st is passed to the view.
                                if (array.getJSONObject(0).toString().contains("st")) {
                                    st = array.getJSONObject(0).getInt("st");
                                }
                                mView.setHeadView(st, type, liveValue);
                                Logger.i("查询到该传感器实时值");

                            }
                        } catch (JSONException e) {
                            // On a missing key or bad JSON the header stays as it was. isLiveState
                            // is already false, so a later reply is not used either.
                            e.printStackTrace();
                        }
                    }

                }
                break;
        }
    }

    /**
     * Example: totalCount 250 arrives as pages of 100, 100 and 50. Each page is smaller than the
     * total, so all three go into cSensorHistoryList; after the third it holds 250, is copied into
     * sensorHistoryList and then cleared. A reply holding every record at once goes straight to
     * sensorHistoryList. With totalCount 0 and no sensors, the view gets an empty list.
     */
    private void setSensorHistorystate(String resultMsg) {
        SensorHistoryStatusModel model = gson.fromJson(resultMsg, SensorHistoryStatusModel.class);
        int totalCount = model.getDetail().getTotalCount();
        if (totalCount > model.getDetail().getSensors().size()) {
            cSensorHistoryList.addAll(model.getDetail().getSensors());
            if (cSensorHistoryList.size() == totalCount) {
                sensorHistoryList.clear();
                sensorHistoryList.addAll(cSensorHistoryList);
                cSensorHistoryList.clear();
            }

        } else {
            sensorHistoryList.addAll(model.getDetail().getSensors());

        }
        // The view is updated only when the stored list size equals totalCount exactly.
        if (sensorHistoryList.size() == totalCount) {
            mView.setButtomView(sensorHistoryList);

        }
    }


    /**
     * Clears both lists first so that pages from an earlier search are not merged into the new
     * one.
     */
    @Override
    public void searchHistoryData(String unitName, String start, String end) {
        mView.showCircleProgress(0, 3000);
        cSensorHistoryList.clear();
        sensorHistoryList.clear();
        mXMPPService.searchSensorHistoryState(unitName, start, end);
    }

    @Override
    public void refreshView(boolean tag) {
        // Does nothing while the view has no name. For name Tank1 and id 5 it builds
        // {"name":"Tank1","unitID":5}, with the id inserted without quotes.
        if (mView.getName() != null) {
            isLiveState = tag;
            String jsonName = "{\"name\":" + "\"" + mView.getName() + "\"" + ",\"unitID\":" + mView.getId() + "}";
            sensorHistoryList.clear();
            cSensorHistoryList.clear();
            mXMPPService.searchSensorLiveState(jsonName);
        }
    }

    @Override
    public void searchSensorHistoryState(String unitnames, String beginTime, String endTime) {
        // Unlike searchHistoryData, this keeps cSensorHistoryList and shows no progress, so pages
        // already collected still count toward the next total.
        sensorHistoryList.clear();
        mXMPPService.searchSensorHistoryState(unitnames, beginTime, endTime);
    }


}
