/*
 * Builds a new ChangeWaterPresenter each time get is called. It takes a fresh value from each of
 * its providers, the XMPP service, the Activity and the Gson instance, and passes them to the
 * constructor in that order.
 */
package com.sysato.aquarium2.presenter.equipment.changewater;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeWaterPresenter_Factory implements Factory<ChangeWaterPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public ChangeWaterPresenter_Factory(Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider, Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ChangeWaterPresenter get() {
    // No instance is cached, so each call returns a separate presenter with its own plan list and
    // state.
    return new ChangeWaterPresenter(mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  // A static entry point that wraps the three providers in a new factory.
  public static Factory<ChangeWaterPresenter> create(Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider, Provider<Gson> gsonProvider) {
    return new ChangeWaterPresenter_Factory(mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
