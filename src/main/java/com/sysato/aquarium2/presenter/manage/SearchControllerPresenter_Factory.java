/*
 * Supplies SearchControllerPresenter instances to Dagger: get() resolves an XMPPService and an
 * Activity from the stored providers at call time and passes both to the presenter's constructor,
 * so each call creates a new presenter.
 */
package com.sysato.aquarium2.presenter.manage;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchControllerPresenter_Factory implements Factory<SearchControllerPresenter> {
    private final Provider<XMPPService> mXMPPServiceProvider;

    private final Provider<Activity> mActivityProvider;

    public SearchControllerPresenter_Factory(
        Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
        this.mXMPPServiceProvider = mXMPPServiceProvider;
        this.mActivityProvider = mActivityProvider;
    }

    @Override
    public SearchControllerPresenter get() {
        return new SearchControllerPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
    }

    /**
     * Only stores the providers; resolving them is deferred to each get() call.
     */
    public static Factory<SearchControllerPresenter> create(
        Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
        return new SearchControllerPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
    }
}
