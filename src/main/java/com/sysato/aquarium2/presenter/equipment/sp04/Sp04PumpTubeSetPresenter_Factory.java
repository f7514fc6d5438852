/*
 * Dagger factory for Sp04PumpTubeSetPresenter. It keeps providers for the XMPPService, the
 * Activity and the Gson instance, and each get() takes one value from each provider to build a new
 * presenter. The argument order in get() follows the presenter's constructor: service, activity,
 * then Gson.
 */
package com.sysato.aquarium2.presenter.equipment.sp04;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Sp04PumpTubeSetPresenter_Factory implements Factory<Sp04PumpTubeSetPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public Sp04PumpTubeSetPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Sp04PumpTubeSetPresenter get() {
    // The providers are read on every call, so whether the same service or Gson object is reused
    // is up to them.
    return new Sp04PumpTubeSetPresenter(
        mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  public static Factory<Sp04PumpTubeSetPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new Sp04PumpTubeSetPresenter_Factory(
        mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
