/*
 * Builds a TitrationPumpModePresenter for Dagger's Factory interface from two held providers, one
 * for the XMPP service and one for the Activity. The static create() method is a shortcut to the
 * constructor.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TitrationPumpModePresenter_Factory implements Factory<TitrationPumpModePresenter> {
    private final Provider<XMPPService> mXMPPServiceProvider;
    private final Provider<Activity> mActivityProvider;

    public TitrationPumpModePresenter_Factory(Provider<XMPPService> mXMPPServiceProvider
            , Provider<Activity> mActivityProvider) {
        this.mXMPPServiceProvider = mXMPPServiceProvider;
        this.mActivityProvider = mActivityProvider;
    }

    @Override
    public TitrationPumpModePresenter get() {
        // Each call asks both providers again and returns a new presenter, so whether the service
        // and Activity instances are shared is decided by the providers.
        return new TitrationPumpModePresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
    }
    public static Factory<TitrationPumpModePresenter> create(Provider<XMPPService> mXMPPServiceProvider
            , Provider<Activity> mActivityProvider) {
        return new TitrationPumpModePresenter_Factory(mXMPPServiceProvider, mActivityProvider);
    }
}
