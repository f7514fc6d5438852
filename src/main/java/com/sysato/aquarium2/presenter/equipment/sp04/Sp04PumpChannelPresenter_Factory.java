/*
 * Builds Sp04PumpChannelPresenter objects for dependency injection from three providers, one per
 * constructor argument.
 */
package com.sysato.aquarium2.presenter.equipment.sp04;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Sp04PumpChannelPresenter_Factory implements Factory<Sp04PumpChannelPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public Sp04PumpChannelPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Sp04PumpChannelPresenter get() {
    // Each get call asks every provider again and returns a new presenter, so no instance is
    // shared between calls.
    return new Sp04PumpChannelPresenter(
        mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  public static Factory<Sp04PumpChannelPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    // Static entry point that only wraps the three providers in a new factory.
    return new Sp04PumpChannelPresenter_Factory(mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
