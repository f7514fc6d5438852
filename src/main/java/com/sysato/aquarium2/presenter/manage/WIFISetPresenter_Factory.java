/*
 * Supplies WIFISetPresenter instances to Dagger: each get() call resolves an XMPPService and an
 * Activity from the two stored providers and passes them to a new presenter's constructor.
 */
package com.sysato.aquarium2.presenter.manage;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WIFISetPresenter_Factory implements Factory<WIFISetPresenter> {
    private final Provider<XMPPService> mXMPPServiceProvider;

    private final Provider<Activity> mActivityProvider;

    public WIFISetPresenter_Factory(
        Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
        this.mXMPPServiceProvider = mXMPPServiceProvider;
        this.mActivityProvider = mActivityProvider;
    }

    @Override
    public WIFISetPresenter get() {
        return new WIFISetPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
    }

    /**
     * Wraps the providers without resolving them; resolution happens on each get().
     */
    public static Factory<WIFISetPresenter> create(
        Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
        return new WIFISetPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
    }
}
