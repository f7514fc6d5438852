/*
 * Drives sensor calibration over the XMPP service: it polls live sensor state, starts conductivity
 * or ORP calibration steps and stops calibration, passing each reply from the RxBus to the view.
 * searchSensorLive sends one live-state query at once, then starts a background thread that
 * repeats it about every 3.5 seconds on the UI thread. The isDestroy flag is shared by that thread
 * and the rest of the presenter. Either setState or a live reply that fails to parse sets it,
 * which ends the polling loop.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.sensor.ConductCaliContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConductCaliPresenter extends RxPresenter<ConductCaliContract.View>
        implements ConductCaliContract.Presenter {

    /**
     * Stop flag for the polling thread; the loop checks it before and after each sleep, so a stop
     * takes effect within one 3.5-second wait.
     */
    boolean isDestroy;
    boolean isNeed;
    @Inject
    public ConductCaliPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(ConductCaliContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        // The base presenter holds this subscription through addSubscribe, and it is rebuilt on
        // error so the view keeps getting replies.
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        paraseData(chatEvent.getCmd(),chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        registerEvent();
                    }
                }));
    }

    private void paraseData(String cmd, String resultMsg){
        switch (cmd){
            case "cmd.search.sensor.live-state.result.":
                mView.dismissProgress();
                if (verify(resultMsg)){
                    try {
                        JSONObject jsonObject = new JSONObject(resultMsg);
                        JSONObject detail = jsonObject.getJSONObject("detail");
                        JSONArray array = detail.getJSONArray("sensors");
                        // An empty sensors array leaves the view's values as they were.
                        if(array.length()>0){
                            mView.refreshLiveValue(array);
                        }

                    } catch (JSONException e) {
                        // A reply without the expected detail.sensors structure sets isDestroy, so
                        // the polling loop sends no further queries.
                        e.printStackTrace();
                        isDestroy = true;
                    }

                }
                break;
            case "cmd.abort.cal.sensor.result.":
                mView.dismissProgress();
                if (verify(resultMsg)){
                    mView.showMsg(MyApplication.getInstance().getString(R.string.stop_success));
                    mView.stopCali();
                }
                break;
            case "cmd.cal.sensor.result.":
                mView.dismissProgress();
                if (verify(resultMsg)) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultMsg);
                        // rtState is read from the top level of the reply, not from detail; a
                        // reply without it is only logged.
                        int rtState = jsonObject.getInt("rtState");

                        mView.resetView(rtState);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void searchSensorLive(final String names) {
        // The first query goes out at once; the thread then waits 3500 ms before each repeat. Each
        // call starts another thread, so two calls give two polling loops sharing one isDestroy
        // flag.
        mXMPPService.searchSensorLiveState(names);
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isDestroy){
                    try {
                        Thread.sleep(3500);
                        if(!isDestroy){
                            // The query is posted to the UI thread rather than sent from the
                            // worker thread.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                   mXMPPService.searchSensorLiveState(names);
                                }
                            });
                        }

                    } catch (InterruptedException e) {
                        // An interrupt is only logged and the loop goes on; only isDestroy ends
                        // it.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    @Override
    public void sensorTarget(String name, int type, int index, double ec, double temp) {
        // Shows a progress indicator before the request; any cal reply dismisses it in paraseData.
        mView.showCircleProgress(8,3000);
        mXMPPService.ConductSensorTarget(name,type,index,ec,temp);
    }

    @Override
    public void setState(boolean isDestory, boolean isNeed) {
        // Setting isDestory to true ends the polling loop at its next check.
        isDestroy = isDestory;
        this.isNeed = isNeed;
    }

    @Override
    public void orpCali(String name,int type,int index, double temp, double atm) {
        mView.showCircleProgress(8,3000);
        mXMPPService.OrpSensorTarget(name,type,index,temp,atm);
    }

    @Override
    public void stopTarget(String name) {
        // No progress indicator is shown for a stop; the abort-calibration reply case shows the
        // success message and calls stopCali.
        mXMPPService.StopSensorCali(name);
    }
}
