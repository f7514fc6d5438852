/*
 * Presenter for the Wi-Fi setup screen: setWifi sends network name and password through
 * XMPPService and shows progress, and the outcome arrives as LoginEvent messages on RxBus. The
 * subscription made in attachView maps each event to its result string and reacts to three values,
 * setting a refresh flag, rechecking monitor status, or closing progress and marking Wi-Fi as
 * connected.
 */
package com.sysato.aquarium2.presenter.manage;

import android.app.Activity;

import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.manage.WIFISetContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.LoginEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

public class WIFISetPresenter extends RxPresenter<WIFISetContract.View> implements WIFISetContract.Presenter {

    @Inject
    public WIFISetPresenter(XMPPService xmppService, Activity activity) {
        super(xmppService, activity);
    }

    @Override
    public void attachView(WIFISetContract.View view) {
        super.attachView(view);
        // Registering after super.attachView ensures mView exists when the subscriber is built and
        // events arrive.
        registerEvent();
    }

    private void registerEvent() {
        Disposable disposable = RxBus.getDefault().toFlowable(LoginEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .map(new Function<LoginEvent, String>() {
                    @Override
                    public String apply(LoginEvent loginEvent) {
                        return loginEvent.getResultMsg();
                    }
                })
                .subscribeWith(new CommonSubscriber<String>(mView) {
                    @Override
                    public void onNext(String msg) {
                        Logger.i("msg:" + msg);
                        // "success" only sets the "isneedrefresh" preference; progress stays open
                        // until "monitor_is_online" arrives.
                        if (msg.equals("success")) {
                            SharedPreferencesUtil.setBoolean(MyApplication.getInstance(), "isneedrefresh", true);
                        } else if (msg.equals("monitor_refresh")) {
                            if (MyApplication.getMonitorInfoBeanList().size() > 0) {
                                AppUtils.isOnlineMonitor();
                            }
                        } else if ("monitor_is_online".equals(msg)) {
                            mView.dismissProgress();
                            mView.setWIFIState(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Resubscribing keeps the screen receiving results after an error ends the
                        // current subscription.
                        registerEvent();
                    }
                });
        addSubscribe(disposable);

    }

    @Override
    public void setWifi(String wifiName, String wifiPwd) {
        // Progress opened here is closed by the "monitor_is_online" event.
        mView.showCircleProgress(8, 120000);
        mXMPPService.ConnectInternetByWifi(wifiName, wifiPwd);
    }
}
