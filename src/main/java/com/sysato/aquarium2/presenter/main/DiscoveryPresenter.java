/*
 * Presenter for the discovery screen that keeps the injected DataManager and passes the XMPP
 * service and Activity to RxPresenter; it adds no behaviour beyond that.
 */
package com.sysato.aquarium2.presenter.main;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.main.DiscoveryContract;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import javax.inject.Inject;

public class DiscoveryPresenter extends RxPresenter<DiscoveryContract.View> implements DiscoveryContract.Presenter {
    /**
     * Held for later use; none of the shown methods reads it.
     */
    private DataManager mDataManager;

    @Inject
    public DiscoveryPresenter(DataManager mDataManager, XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
        this.mDataManager = mDataManager;
    }
}
