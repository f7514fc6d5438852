/*
 * Manages the alarm-history screen: it sends history queries and read or delete commands through
 * the XMPP service, and handles the asynchronous results that come back as ChatEvents on the
 * RxBus. The history query result is parsed from its "detail"."alarms" array into the cached list,
 * and then the view is told to refresh and pull that list through getData. Results arrive only
 * after attachView, because the bus subscription is made there.
 */
package com.sysato.aquarium2.presenter.equipment.alarm;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.alarm.NewAlarmContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.bean.NewAlarmBean;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewAlarmPresenter extends RxPresenter<NewAlarmContract.View> implements NewAlarmContract.Presenter {
    private Gson gson;
    /**
     * Stays null until the first history result parses; each later result replaces the whole list
     * rather than appending to it.
     */
    private List<NewAlarmBean> list;

    @Inject
    public NewAlarmPresenter(XMPPService mXMPPService, Activity mActivity,Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    @Override
    public void attachView(NewAlarmContract.View mView) {
        super.attachView(mView);
        // The subscription is made only after super.attachView, so mView is already set when it is
        // handed to the CommonSubscriber.
        registerEvent();
    }

    /**
     * Receives every ChatEvent on the bus, and parseData filters them by command. The subscription
     * is added through addSubscribe, which ties its lifetime to this presenter.
     */
    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {

                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        parseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After an error the stream delivers nothing more, so a fresh subscription
                        // is made to keep receiving results, and each error adds another one.
                        registerEvent();
                    }
                }));
    }

    /**
     * Only the history-query result is handled; any other command is ignored, because every
     * presenter listening on the bus receives every event.
     */
    private void parseData(String command, String xml) {
        switch (command) {
            //故障报警数据查询
            case "cmd.search.history-alarm.time.result.":
                // The progress indicator is dismissed before verify, so a failed result also
                // closes it.
                mView.dismissProgress();
                if (verify(xml)){
                    try {
                        JSONObject object = new JSONObject(xml);
                        object = object.getJSONObject("detail");
                        JSONArray array=object.getJSONArray("alarms");
                        // A TypeToken keeps the generic element type, so Gson builds NewAlarmBean
                        // items instead of untyped maps.
                        list=gson.fromJson(array.toString(),new TypeToken<List<NewAlarmBean>>(){}.getType());
                        mView.refreshView();
                    } catch (JSONException e) {
                        // If the JSON is malformed, the previous list is kept and the view is not
                        // refreshed.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }


    @Override
    public void historyAlarm(JSONObject object) {
        // Only sends the query; the matching result is handled later in parseData.
        mXMPPService.historyAlarm(object.toString());
    }

    @Override
    public List<NewAlarmBean> getData() {
        return list;
    }

    @Override
    public void allRead(String controllerID,int unittype ,String unitName, String chanName, String begin ,String end ) {
        JSONObject object=new JSONObject();
        try {
            object.put("controllerID",controllerID);
            if (unittype!=-1){object.put("unitType",unittype);}
            if (unitName!=null){object.put("unitName",unitName);}
            if (chanName!=null){object.put("chanName",chanName);}
            if (begin!=null){object.put("begin",begin+" 00:00:00");}
            if (end!=null){object.put("end",end+" 23:59:59");}
            mXMPPService.ReadAllAlarm(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void readSingle(int id) {
        // readSingle, delSingle and delByTime only send their command; this presenter handles none
        // of their results.
        mXMPPService.ReadAlarm(id);
    }

    @Override
    public void delSingle(int id) {
        mXMPPService.DeleteHistoryAlarm(id);
    }

    @Override
    public void delByTime(String array) {
        mXMPPService.DeleteHistoryAlarmByTime(array);
    }
}
