/*
 * Dagger factory for MaxspectLightPresenter. It holds providers for the XMPPService, the Activity
 * and Gson and resolves all three only inside get. Every get call builds a new presenter; create
 * is the static wrapper around the constructor.
 */
package com.sysato.aquarium2.presenter.equipment.light;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaxspectLightPresenter_Factory implements Factory<MaxspectLightPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public MaxspectLightPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MaxspectLightPresenter get() {
    // Argument order matches the presenter constructor: service, activity, then Gson.
    return new MaxspectLightPresenter(
        mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  public static Factory<MaxspectLightPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new MaxspectLightPresenter_Factory(
        mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
