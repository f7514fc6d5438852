/*
 * Builds a SearchControllerPresenter's sibling, MonitorUpdatePresenter, for Dagger: each get()
 * pulls an XMPPService and an Activity from the two stored providers and passes them to a new
 * presenter, so every call yields a fresh instance.
 */
package com.sysato.aquarium2.presenter.manage;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MonitorUpdatePresenter_Factory implements Factory<MonitorUpdatePresenter> {
    private final Provider<XMPPService> mXMPPServiceProvider;

    private final Provider<Activity> mActivityProvider;

    public MonitorUpdatePresenter_Factory(Provider<XMPPService> mXMPPServiceProvider,
        Provider<Activity> mActivityProvider) {
        this.mXMPPServiceProvider = mXMPPServiceProvider;
        this.mActivityProvider = mActivityProvider;
    }

    @Override
    public MonitorUpdatePresenter get() {
        return new MonitorUpdatePresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
    }

    /**
     * Static entry point that wraps the two providers in a factory without resolving them; nothing
     * is fetched until get() runs.
     */
    public static Factory<MonitorUpdatePresenter> create(Provider<XMPPService> mXMPPServiceProvider,
        Provider<Activity> mActivityProvider) {
        return new MonitorUpdatePresenter_Factory(mXMPPServiceProvider, mActivityProvider);
    }
}
