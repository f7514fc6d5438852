/*
 * Presenter for scene selection that keeps an injected DataManager and passes the XMPPService and
 * Activity up to RxPresenter; it adds no view handling or commands of its own.
 */
package com.sysato.aquarium2.presenter.equipment.monitor;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.equipment.monitor.SelectSceneContract;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import javax.inject.Inject;

public class SelectScenePresenter extends RxPresenter<SelectSceneContract.View> implements SelectSceneContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public SelectScenePresenter(DataManager mDataManager,XMPPService mXMPPService, Activity mActivity) {
        super(mXMPPService, mActivity);
        this.mDataManager = mDataManager;
    }

}
