/*
 * Drives the manual-dose screen for an X1 Pro controller. manual() sends a query naming the
 * channel. The matching search result arrives on the RxBus as a ChatEvent, and Gson parses it into
 * an F4ProManual that is pushed to the view. manualDose() forwards a request the caller has
 * already built. Replies reach parseData through the subscription that attachView starts, so
 * attachView must run before a request for its reply to be seen.
 */
package com.sysato.aquarium2.presenter.x1pro;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.x1pro.X1ProManualContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.f4pro.F4ProManual;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class X1ProManualPresenter extends RxPresenter<X1ProManualContract.View> implements X1ProManualContract.Presenter {

    /**
     * Last manual parsed from a search result; null until one arrives, and replaced by each later
     * one.
     */
    private F4ProManual manual;
    private Gson gson;

    @Inject
    public X1ProManualPresenter(XMPPService mXMPPService, Activity mActivity, Gson gson) {
        super(mXMPPService, mActivity);
        this.gson = gson;
    }

    @Override
    public void attachView(X1ProManualContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        // Every ChatEvent on the bus reaches parseData on the schedulers RxUtil sets, including
        // replies meant for other screens.
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
            @Override
            public void onNext(ChatEvent chatEvent) {
                parseData(chatEvent.getCmd(), chatEvent.getResultMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // resubscribe so later results are still received
                registerEvent();
            }
        }));
    }

    private void parseData(String cmd, String resultMsg) {
        // A null cmd throws NullPointerException, as any String switch does; commands other than
        // these two cases are ignored.
        switch (cmd) {
            case "cmd.set.remotedp.channel.manual.dose.result.":
                mView.dismissProgress();
                // The set reply needs no parsing; only the progress is closed and verify is run on
                // it.
                verify(resultMsg);
                break;
            case "cmd.search.remotedp.channel.manual.dose.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    try {
                        JSONArray array = new JSONObject(resultMsg).getJSONArray("channels");
                        // Only the first channel is read. An empty channels array throws
                        // JSONException, which is caught here, so the view is then not refreshed.
                        manual = gson.fromJson(array.getJSONObject(0).toString(),F4ProManual.class);
                        mView.refreshView(manual);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void manual(String name) {
        mView.showCircleProgress(0,3000);
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("ctrID", AppUtils.getControllerID());
            JSONObject jsonObject1 = new JSONObject();
            // A "-0" suffix is appended, so manual("A") queries the channel named "A-0".
            jsonObject1.put("name",name+"-0");
            jsonArray.put(jsonObject1);
            jsonObject.put("channels",jsonArray);
            mXMPPService.manualList(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void manualDose(JSONObject jsonObject) {
        // The caller's JSON is sent unchanged, without the ctrID field or the progress indicator
        // that manual() adds.
        mXMPPService.manualDose(jsonObject.toString());
    }
}
