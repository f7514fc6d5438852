/*
 * Presenter for the HomePageAdout screen, built on RxPresenter with the XMPP service and the
 * activity. Attaching a view runs the base attach and then the local registerEvent.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.user.HomePageAdoutContract;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import javax.inject.Inject;

public class HomePageAdoutPresenter extends RxPresenter<HomePageAdoutContract.View> implements HomePageAdoutContract.Presenter {
    @Inject
    public HomePageAdoutPresenter(XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void attachView(HomePageAdoutContract.View view) {
        super.attachView(view);
        registerEvent();
    }

    /**
     * Has an empty body, so attaching a view sets up no RxBus subscription here.
     */
    private void registerEvent() {

    }
}
