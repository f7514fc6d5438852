/*
 * Backs the delete-account screen. Once a view is attached, it listens on the app-wide RxBus for
 * ChatEvent messages and passes each command and result to parseData. deleteAccount hands the
 * request straight to the injected XMPP service. The constructor only forwards its dependencies to
 * RxPresenter.
 */
package com.sysato.aquarium2.presenter.set;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.set.DeleteAccountContract;
import com.sysato.aquarium2.component.RxBus;
import com.sysato.aquarium2.model.event.ChatEvent;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.util.RxUtil;
import com.sysato.aquarium2.widget.CommonSubscriber;

import javax.inject.Inject;

public class DeleteAccountPresenter extends RxPresenter<DeleteAccountContract.View> implements DeleteAccountContract.Presenter {

    @Inject
    public DeleteAccountPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(final DeleteAccountContract.View view) {
        super.attachView(view);

        // Runs on every attach, so each attach adds another bus subscription through addSubscribe.
        registerEvent();
    }

    private void registerEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(ChatEvent.class).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ChatEvent>(mView) {
                    @Override
                    public void onNext(ChatEvent chatEvent) {
                        parseData(chatEvent.getCmd(), chatEvent.getResultMsg());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        // In RxJava an error ends the stream, so the presenter subscribes again
                        // after the base handler has run, to keep receiving bus events.
                        registerEvent();
                    }
                })
        );
    }

    private void parseData(String cmd, String result) {
        switch (cmd) {

        }
    }

    @Override
    public void deleteAccount() {
        // Delegates entirely to the XMPP service; nothing here touches the view.
        mXMPPService.deleteAccount();
    }
}
