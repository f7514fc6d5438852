/*
 * Presenter for a voltage plan edit screen. Like the other voltage presenters, it subscribes to
 * ChatEvent objects on the RxBus when attachView is called and hands each command to paraseData.
 * Its switch lists no commands, so no event changes the view, and the class keeps no state of its
 * own beyond the base class.
 */
package com.sysato.aquarium2.presenter.equipment.voltage;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.voltage.VoltagePlanEditContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class VoltagePlanEditPresenter extends RxPresenter<VoltagePlanEditContract.View> implements VoltagePlanEditContract.Presenter {

    @Inject
    public VoltagePlanEditPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(VoltagePlanEditContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    /**
     * The subscriber is built with the view already taken by attachView and is added through
     * addSubscribe.
     */
    private void registerEvent() {

        Disposable disposable = RxBus.getDefault().toFlowable(ChatEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream for this subscriber, so a new subscription
                        // replaces it and is added too.
                        super.onError(e);
                        //出错后重新订阅
                        registerEvent();
                    }
                });
        addSubscribe(disposable);
    }


    /**
     * Every command falls through the switch with no effect on the view.
     */
    private void paraseData(String cmd, String resultMsg) {
        //解析结果
        switch (cmd) {

        }
    }
}
