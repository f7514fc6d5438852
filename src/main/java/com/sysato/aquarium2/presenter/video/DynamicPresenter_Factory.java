/*
 * Builds DynamicPresenter for Dagger. Each get() call takes one value from each of the four
 * providers and passes them to the constructor, so every call yields a new presenter. create is a
 * static shortcut that wraps the providers in a new factory.
 */
package com.sysato.aquarium2.presenter.video;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicPresenter_Factory implements Factory<DynamicPresenter> {

    private final Provider<DataManager> mDataManagerProvider;
    private final Provider<XMPPService> mXMPPServiceProvider;
    private final Provider<Activity> mActivityProvider;
    private final Provider<Gson> gsonProvider;

    public DynamicPresenter_Factory(Provider<DataManager> mDataManagerProvider, Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider, Provider<Gson> gsonProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
        this.mXMPPServiceProvider = mXMPPServiceProvider;
        this.mActivityProvider = mActivityProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public DynamicPresenter get() {
        // The argument order must match the DynamicPresenter constructor: data manager, XMPP
        // service, activity, then Gson.
        return new DynamicPresenter(mDataManagerProvider.get(), mXMPPServiceProvider.get(), mActivityProvider.get(),gsonProvider.get());
    }

    public static Factory<DynamicPresenter> create(Provider<DataManager> mDataManagerProvider, Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider, Provider<Gson> gsonProvider) {
        return new DynamicPresenter_Factory(mDataManagerProvider, mXMPPServiceProvider, mActivityProvider,gsonProvider);
    }

}
