/*
 * Presenter base that holds the view from attachView in mView until detachView, which clears it
 * and then ends subscriptions through the inherited unSubscribe.
 */
package com.sysato.aquarium2.base;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import javax.inject.Inject;

/**
 * Base of the presenters: holds the attached view and drops every subscription on detach.
 */
public class RxPresenter<T extends BaseView> extends SimpleRxPresenter implements BasePresenter<T> {

    protected T mView;

    @Inject
    public RxPresenter(XMPPService xmppService, Activity activity) {
        super(xmppService, activity);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Cleared before unsubscribing; code that runs after detach finds mView null.
        this.mView = null;
        unSubscribe();
    }
}
