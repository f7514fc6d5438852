/*
 * Supplies F4ProPlanHomePresenter to Dagger from an XMPP service provider and an Activity
 * provider. Each get() asks both providers again and builds a new presenter.
 */
package com.sysato.aquarium2.presenter.f4pro;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class F4ProPlanHomePresenter_Factory
        implements Factory<F4ProPlanHomePresenter> {

    private final Provider<XMPPService> mXMPPServiceProvider;
    private final Provider<Activity> mActivityProvider;

    public F4ProPlanHomePresenter_Factory(Provider<XMPPService> mXMPPServiceProvider,
                                          Provider<Activity> mActivityProvider) {

        this.mXMPPServiceProvider = mXMPPServiceProvider;
        this.mActivityProvider = mActivityProvider;
    }

    /**
     * Nothing is cached, so every call yields a separate presenter with its own subscription state
     * once attached.
     */
    @Override
    public F4ProPlanHomePresenter get() {
        return new F4ProPlanHomePresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
    }

    public static Factory<F4ProPlanHomePresenter> create(Provider<XMPPService> mXMPPServiceProvider,
                                                         Provider<Activity> mActivityProvider) {

        return new F4ProPlanHomePresenter_Factory(mXMPPServiceProvider, mActivityProvider);
    }
}
