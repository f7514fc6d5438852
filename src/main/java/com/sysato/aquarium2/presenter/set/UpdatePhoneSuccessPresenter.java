/*
 * Presenter for the screen shown after a phone-number update. When a view attaches, it subscribes
 * to ChatEvent messages on the RxBus, logs each command and passes it with its result to
 * paraseData. Its one action, logout, is delegated to the injected DataManager.
 */
package com.sysato.aquarium2.presenter.set;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.set.UpdatePhoneSuccessContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;
import com.orhanobut.logger.Logger;

import javax.inject.Inject;

public class UpdatePhoneSuccessPresenter extends RxPresenter<UpdatePhoneSuccessContract.View> implements UpdatePhoneSuccessContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public UpdatePhoneSuccessPresenter(DataManager dataManager, XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(final UpdatePhoneSuccessContract.View view) {
        super.attachView(view);
        // Runs on every attach, so repeated attaches each add a separate bus subscription through
        // addSubscribe.
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        Logger.i("SetPresenter-chatEvent:" + chatEvent.getCmd());
                        paraseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Because an error ends the Rx stream, the presenter resubscribes after
                        // the base error handling so that later bus events still arrive.
                        registerEvent();
                    }
                })
        );
    }

    private void paraseData(String cmd, String result) {
        switch (cmd) {

        }
    }

    @Override
    public void logout() {
        // Delegates entirely to DataManager; no view state changes here.
        mDataManager.logout();
    }

}
