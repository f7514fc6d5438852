/*
 * Dagger factory that builds a TitrationPlanModePresenter from providers of the XMPP service,
 * Activity and Gson. Each get() call gives a new presenter, built from whatever the providers
 * return at that moment.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TitrationPlanModePresenter_Factory implements Factory<TitrationPlanModePresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public TitrationPlanModePresenter_Factory(Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider, Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TitrationPlanModePresenter get() {
    // The three providers are read on every call, so each returned presenter is a separate
    // instance with its own channel list and mode.
    return new TitrationPlanModePresenter(mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  /**
   * Static helper that wraps the three providers in a new factory.
   */
  public static Factory<TitrationPlanModePresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new TitrationPlanModePresenter_Factory(mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
