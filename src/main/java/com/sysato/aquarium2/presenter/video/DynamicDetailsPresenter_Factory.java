/*
 * Dagger factory that builds a new DynamicDetailsPresenter on every get(), pulling one instance
 * from each of its three providers per call.
 */
package com.sysato.aquarium2.presenter.video;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicDetailsPresenter_Factory implements Factory<DynamicDetailsPresenter> {

    private final Provider<XMPPService> mXMPPServiceProvider;
    private final Provider<Activity> mActivityProvider;
    private final Provider<Gson> gsonProvider;

    public DynamicDetailsPresenter_Factory(Provider<XMPPService> mXMPPServiceProvider,
            Provider<Activity> mActivityProvider, Provider<Gson> gsonProvider) {
        this.mXMPPServiceProvider = mXMPPServiceProvider;
        this.mActivityProvider = mActivityProvider;
        this.gsonProvider=gsonProvider;
    }

    @Override
    public DynamicDetailsPresenter get() {
        // Provider order must match the presenter constructor: service, then activity, then Gson.
        return new DynamicDetailsPresenter(mXMPPServiceProvider.get(), mActivityProvider.get(),gsonProvider.get());
    }

    /**
     * Static entry point that wraps the three providers into a factory instance.
     */
    public static Factory<DynamicDetailsPresenter> create(
            Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider,Provider<Gson> gsonProvider) {
        return new DynamicDetailsPresenter_Factory(mXMPPServiceProvider, mActivityProvider,gsonProvider);
    }
}
