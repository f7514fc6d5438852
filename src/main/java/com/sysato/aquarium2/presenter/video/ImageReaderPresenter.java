/*
 * Presenter for the image reader screen: it keeps the DataManager, passes the XMPP service and
 * activity to RxPresenter, and adds no behaviour of its own.
 */
package com.sysato.aquarium2.presenter.video;

import android.app.Activity;

import com.sysato.aquarium2.base.RxPresenter;
import com.sysato.aquarium2.base.contract.video.ImageReaderContract;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import javax.inject.Inject;

public class ImageReaderPresenter extends RxPresenter<ImageReaderContract.View> implements ImageReaderContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public ImageReaderPresenter(DataManager dataManager, XMPPService xmppService, Activity activity) {
        super(xmppService, activity);
        mDataManager = dataManager;
    }

}
