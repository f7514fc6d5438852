/*
 * Dagger factory that builds a TitrationLiquidPresenter from three providers. Each get() call
 * makes a new presenter, taking the XMPP service, Activity and Gson from the providers at that
 * moment.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TitrationLiquidPresenter_Factory implements Factory<TitrationLiquidPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public TitrationLiquidPresenter_Factory(Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider, Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TitrationLiquidPresenter get() {
    // Providers are read here, not in the constructor, so each presenter receives whatever its
    // providers return when get() is called.
    return new TitrationLiquidPresenter(mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory instance.
   */
  public static Factory<TitrationLiquidPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new TitrationLiquidPresenter_Factory(mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
