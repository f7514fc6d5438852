/*
 * Drives the manual-dose screen. manualList sends a controller-scoped JSON request naming the
 * unit's channels over XMPP. The reply comes back as a ChatEvent on the RxBus, and Gson parses it
 * into the list that getManualList returns after refreshView. manualDose forwards caller-built
 * JSON unchanged, and its set reply only dismisses progress and runs verify. Replies reach
 * parseData only after attachView has subscribed.
 */
package com.sysato.aquarium2.presenter.f4pro;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.f4pro.F4ProManualContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.f4pro.F4ProManual;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class F4ProManualPresenter extends RxPresenter<F4ProManualContract.View>
        implements F4ProManualContract.Presenter {

    /**
     * Channel entries from the last successful search reply. This is null until one arrives, and
     * each later reply replaces it whole.
     */
    private List<F4ProManual> list;
    private Gson gson;

    @Inject
    public F4ProManualPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    @Override
    public void attachView(F4ProManualContract.View view) {
        super.attachView(view);
        // Each call adds another subscription through addSubscribe, and parseData sees replies
        // only through that subscription.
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
     * Routes a reply by its command string and ignores unmatched commands. Progress is dismissed
     * before verify, so the spinner closes even when verify returns false.
     */
    private void parseData(String cmd, String detail) {
        switch (cmd) {
            case "cmd.set.remotedp.channel.manual.dose.result.":
                mView.dismissProgress();
                verify(detail);
                break;
            case "cmd.search.remotedp.channel.manual.dose.result.":
                mView.dismissProgress();
                if (verify(detail)) {
                    try {

                        // In this reply the channels array sits at the top level. If the key is
                        // missing, JSONException is thrown before list is assigned, so list and
                        // the view keep their old state.
                        JSONArray jsonArray = new JSONObject(detail).getJSONArray("channels");

                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds F4ProManual objects instead of plain maps.
                        list = gson.fromJson(jsonArray.toString(), new TypeToken<List<F4ProManual>>(){}.getType());

                        mView.refreshView();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests the manual-dose state of count channels named unitName-0 to unitName-(count-1). For
     * count 3 and unit "DP" the request holds DP-0, DP-1 and DP-2. A count of zero or less sends
     * an empty channels array.
     */
    @Override
    public void manualList(int count, String unitName) {
        mView.showCircleProgress(0, 3000);

        JSONObject object = new JSONObject();
        JSONArray channels = new JSONArray();

        try {

            object.put("ctrID", AppUtils.getControllerID());

            for (int i = 0; i < count; i++) {
                JSONObject chanIdx = new JSONObject();
                chanIdx.put("name", unitName + "-" + i);
                channels.put(chanIdx);
            }

            object.put("channels", channels);

            mXMPPService.manualList(object.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the caller's JSON as it is and shows no progress here.
     */
    @Override
    public void manualDose(JSONObject params) {
        mXMPPService.manualDose(params.toString());
    }

    @Override
    public List<F4ProManual> getManualList() {
        return list;
    }
}
