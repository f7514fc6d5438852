/*
 * Builds TitrationPumpListPresenter for Dagger injection. A new presenter is built on every get
 * from the current values of the service, activity and Gson providers, so there is no caching. The
 * static create method is a shorthand for the constructor.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TitrationPumpListPresenter_Factory implements Factory<TitrationPumpListPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public TitrationPumpListPresenter_Factory(Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider, Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TitrationPumpListPresenter get() {
    // Argument order follows the presenter constructor: service, activity, then Gson.
    return new TitrationPumpListPresenter(mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  public static Factory<TitrationPumpListPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new TitrationPumpListPresenter_Factory(mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
