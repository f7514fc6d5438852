/*
 * Presenter for the verification-code screen. It keeps a DataManager next to the XMPP service and
 * Activity that it passes to RxPresenter.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.user.SendVerCodeContract;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import javax.inject.Inject;

public class SendVerCodePresenter extends RxPresenter<SendVerCodeContract.View> implements SendVerCodeContract.Presenter {

    private DataManager mDataManager;
    @Inject
    public SendVerCodePresenter(DataManager dataManager, XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
        mDataManager = dataManager;
    }
}
