/*
 * Loads and exposes the dosing summary for a unit's channels. remoteChannelList sends a
 * controller-scoped query. The matching ChatEvent reply becomes F4ProInfo records for getData,
 * plus F4ProGroupName entries stored application-wide through MyApplication. remoteSwitch sends a
 * single channel's switch state. Replies arrive only through the RxBus subscription made in
 * attachView.
 */
package com.sysato.aquarium2.presenter.f4pro;

import android.app.Activity;

import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.f4pro.F4ProPlanHomeContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.f4pro.F4ProGroupName;
import com.sysato.aquarium2.model.f4pro.F4ProInfo;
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

public class F4ProPlanHomePresenter extends RxPresenter<F4ProPlanHomeContract.View> implements F4ProPlanHomeContract.Presenter {

    /**
     * Rebuilt from scratch on every successful list reply. It is null before the first one.
     */
    private List<F4ProInfo> proInfos;

    @Inject
    public F4ProPlanHomePresenter(XMPPService xmppService, Activity activity) {
        super(xmppService, activity);
    }

    @Override
    public void attachView(F4ProPlanHomeContract.View view) {
        super.attachView(view);
        registerEvent();
    }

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
                        // re-subscribe so later events are still received
                        registerEvent();
                    }
                }));
    }

    /**
     * Commands that match no case fall to the default branch and are ignored.
     */
    private void parseData(String cmd, String detail) {
        switch (cmd) {
            case "cmd.search.remotedp.channel.list.result.":
                mView.dismissProgress();
                if (verify(detail)) {
                    try {

                        // In this reply the channels sit under detail, one level deeper than in
                        // the manual-dose reply.
                        JSONArray jsonArray = new JSONObject(detail).getJSONObject("detail").getJSONArray("channels");

                        // proInfos is replaced before the loop. If a JSONException occurs partway
                        // through, getData returns the entries parsed so far, but the channel
                        // names are not stored and the view is not refreshed.
                        proInfos = new ArrayList<>();

                        List<F4ProGroupName> channelName = new ArrayList<>();

                        // Each array element yields one F4ProInfo and one F4ProGroupName, so both
                        // lists end with the same length and order.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            F4ProGroupName f4ProGroupName = new F4ProGroupName();


                            F4ProInfo f4ProInfo = new F4ProInfo();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            f4ProInfo.setName(jsonObject.getString("name"));
                            // The info's index comes from the reply's id, while the group name's
                            // index is the array position i. The two differ whenever the ids do
                            // not run 0, 1, 2 in order.
                            f4ProInfo.setIndex(jsonObject.getInt("id"));
                            f4ProInfo.setNick(jsonObject.getString("nick"));

                            // nick is used twice: as the info's nick and as the group name.
                            f4ProGroupName.setGroupName(jsonObject.getString("nick"));
                            f4ProGroupName.setIndex(i);
                            f4ProGroupName.setName(jsonObject.getString("name"));
                            f4ProGroupName.setCoeff(jsonObject.getDouble("coeff"));


                            f4ProInfo.setManualSwitch(jsonObject.getInt("switchState"));
                            f4ProInfo.setDayTotal(jsonObject.getDouble("dayVol"));
                            f4ProInfo.setSolutionTotal(jsonObject.getDouble("totalVol"));
                            f4ProInfo.setSolutionRemain(jsonObject.getDouble("remainVol"));
                            // coeff feeds both the group name's coeff and the info's flow number.
                            f4ProInfo.setFlowNum(jsonObject.getDouble("coeff"));

                            f4ProInfo.setDdWeek(jsonObject.getInt("cycleMode"));
                            // Spaces are removed from weekSet, so "1, 3, 5" is stored as "1,3,5".
                            f4ProInfo.setWeek(jsonObject.getString("weekSet").replace(" ", ""));
                            f4ProInfo.setStartTime(jsonObject.getString("startDate"));

                            proInfos.add(f4ProInfo);

                            channelName.add(f4ProGroupName);
                        }

                        // Runs only after the whole array parses, so the application-wide list is
                        // never replaced by a partial one.
                        MyApplication.getInstance().setChannelName(channelName);

                        mView.refreshView();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "cmd.set.remotedp.channel.switchstate.result.":

                break;
            default:
                break;
        }
    }

    /**
     * Sends unitName and chanName with parmKey and resKey both fixed at 0. The reply is handled by
     * the channel-list branch of parseData.
     */
    @Override
    public void remoteChannelList(String unitName, String chanName) {
        mView.showCircleProgress(0, 3000);

        JSONObject object = new JSONObject();

        try {
            object.put("ctrID", AppUtils.getControllerID());
            object.put("unitName", unitName);
            object.put("chanName", chanName);
            object.put("parmKey", 0);
            object.put("resKey", 0);
            mXMPPService.remoteChannelList(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps one channel in a one-element channels array. For example, name "A" and status 1 give
     * channels [{"name":"A","switchState":1}].
     */
    @Override
    public void remoteSwitch(String name, int status) {
        mView.showCircleProgress(0, 3000);

        JSONObject object = new JSONObject();

        try {
            object.put("ctrID", AppUtils.getControllerID());
            JSONArray channelS = new JSONArray();
            JSONObject chanS = new JSONObject();
            chanS.put("name", name);
            chanS.put("switchState", status);

            channelS.put(chanS);
            object.put("channels", channelS);

            mXMPPService.remoteSwitch(object.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored list itself, not a copy. It is null until the first successful list
     * reply.
     */
    @Override
    public List<F4ProInfo> getData() {

        return proInfos;

    }
}
