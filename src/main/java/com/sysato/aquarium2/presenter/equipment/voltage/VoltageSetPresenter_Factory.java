/*
 * Dagger factory that builds a new VoltageSetPresenter each time get is called, reading the XMPP
 * service, Activity and Gson from their providers at that moment rather than when the factory is
 * made.
 */
package com.sysato.aquarium2.presenter.equipment.voltage;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoltageSetPresenter_Factory implements Factory<VoltageSetPresenter> {
    private final Provider<XMPPService> mXMPPServiceProvider;
    private final Provider<Activity> mActivityProvider;
    private final Provider<Gson> gsonProvider;

    public VoltageSetPresenter_Factory(
            Provider<XMPPService> mXMPPServiceProvider,
            Provider<Activity> mActivityProvider,
            Provider<Gson> gsonProvider) {

        this.mXMPPServiceProvider = mXMPPServiceProvider;
        this.mActivityProvider = mActivityProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public VoltageSetPresenter get() {

        // Provider values are passed in the constructor's parameter order, and every call yields a
        // separate presenter.
        return new VoltageSetPresenter(
                mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
    }

    /**
     * Static shortcut that does the same as calling the constructor with these providers.
     */
    public static Factory<VoltageSetPresenter> create(
            Provider<XMPPService> mXMPPServiceProvider,
            Provider<Activity> mActivityProvider,
            Provider<Gson> gsonProvider) {

        return new VoltageSetPresenter_Factory(mXMPPServiceProvider, mActivityProvider, gsonProvider);
    }
}
