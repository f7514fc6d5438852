/*
 * Builds ImageReaderPresenter for Dagger from three providers. Each get() call draws values from
 * them and constructs a new presenter, and the static create method is a shortcut for the
 * constructor with the same providers.
 */
package com.sysato.aquarium2.presenter.video;

import android.app.Activity;

import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageReaderPresenter_Factory implements Factory<ImageReaderPresenter> {

    private final Provider<DataManager> mDataManagerProvider;
    private final Provider<XMPPService> mXMPPServiceProvider;
    private final Provider<Activity> mActivityProvider;

    public ImageReaderPresenter_Factory(Provider<DataManager> mDataManagerProvider, Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
        this.mXMPPServiceProvider = mXMPPServiceProvider;
        this.mActivityProvider = mActivityProvider;
    }

    @Override
    public ImageReaderPresenter get() {
        // The argument order must match the ImageReaderPresenter constructor: data manager, XMPP
        // service, then activity.
        return new ImageReaderPresenter(mDataManagerProvider.get(), mXMPPServiceProvider.get(), mActivityProvider.get());
    }

    public static Factory<ImageReaderPresenter> create(Provider<DataManager> mDataManagerProvider, Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
        return new ImageReaderPresenter_Factory(mDataManagerProvider, mXMPPServiceProvider, mActivityProvider);
    }

}
