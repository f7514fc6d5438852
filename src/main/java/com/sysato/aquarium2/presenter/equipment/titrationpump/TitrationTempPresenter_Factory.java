/*
 * Supplies TitrationTempPresenter instances for Dagger's Factory interface from three held
 * providers: the XMPP service, the Activity and Gson. Each get() call reads all three and returns
 * a new presenter, and create() wraps the providers in a new factory.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TitrationTempPresenter_Factory  implements Factory<TitrationTempPresenter> {
    private final Provider<XMPPService> mXMPPServiceProvider;
    private final Provider<Activity> mActivityProvider;

    private final Provider<Gson> gsonProvider;
    public TitrationTempPresenter_Factory(Provider<XMPPService> mXMPPServiceProvider
            , Provider<Activity> mActivityProvider, Provider<Gson> gsonProvider) {
        this.mXMPPServiceProvider = mXMPPServiceProvider;
        this.mActivityProvider = mActivityProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public TitrationTempPresenter get() {
        // The argument order follows the presenter's constructor: XMPPService, then Activity, then
        // Gson.
        return new TitrationTempPresenter(mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
    }
    public static Factory<TitrationTempPresenter> create(Provider<XMPPService> mXMPPServiceProvider
            , Provider<Activity> mActivityProvider, Provider<Gson> gsonProvider) {
        return new TitrationTempPresenter_Factory(mXMPPServiceProvider, mActivityProvider, gsonProvider);
    }
}
