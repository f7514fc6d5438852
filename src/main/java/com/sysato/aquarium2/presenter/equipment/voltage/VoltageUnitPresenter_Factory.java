/*
 * Dagger factory that builds a new VoltageUnitPresenter each time get is called, reading the XMPP
 * service, Activity and Gson from their providers at that moment rather than when the factory is
 * made.
 */
package com.sysato.aquarium2.presenter.equipment.voltage;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoltageUnitPresenter_Factory implements Factory<VoltageUnitPresenter> {
    private final Provider<XMPPService> mXMPPServiceProvider;
    private final Provider<Activity> mActivityProvider;
    private final Provider<Gson> gsonProvider;

    public VoltageUnitPresenter_Factory(
            Provider<XMPPService> mXMPPServiceProvider,
            Provider<Activity> mActivityProvider,
            Provider<Gson> gsonProvider) {

        this.mXMPPServiceProvider = mXMPPServiceProvider;
        this.mActivityProvider = mActivityProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public VoltageUnitPresenter get() {

        // Each call yields a separate presenter with its own empty channel list.
        return new VoltageUnitPresenter(
                mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
    }

    /**
     * Static shortcut that does the same as calling the constructor with these providers.
     */
    public static Factory<VoltageUnitPresenter> create(
            Provider<XMPPService> mXMPPServiceProvider,
            Provider<Activity> mActivityProvider,
            Provider<Gson> gsonProvider) {

        return new VoltageUnitPresenter_Factory(mXMPPServiceProvider, mActivityProvider, gsonProvider);
    }
}
