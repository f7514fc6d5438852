/*
 * Presenter for the welcome screen: the permission step sends the view straight to the main
 * screen, and disConnect closes the XMPP service's TCP connection.
 */
package com.sysato.aquarium2.presenter.main;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.main.WelcomeContract;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import javax.inject.Inject;

public class WelcomePresenter extends RxPresenter<WelcomeContract.View> implements WelcomeContract.Presenter {

    @Inject
    public WelcomePresenter(XMPPService mXMPPService,
                            Activity mActivity) {
        super(mXMPPService, mActivity);
    }

    @Override
    public void judegePermisssion() {
        //直接跳转
        mView.jumpToMain();
    }

    @Override
    public void disConnect() {
        // Calls disconnect directly on the service's connection field, so that field must be set
        // first.
        mXMPPService.mXMPPTCPConnection.disconnect();
    }
}
