/*
 * Builds a TitrationDemoPresenter for Dagger by taking an XMPPService, an Activity and a Gson from
 * their providers and passing them to the presenter's constructor. Each get() makes a new
 * presenter, and create is a static way to build the factory from the same three providers.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TitrationDemoPresenter_Factory implements Factory<TitrationDemoPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public TitrationDemoPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TitrationDemoPresenter get() {
    // The providers are read again on each call, so each presenter gets whatever they return at
    // that moment.
    return new TitrationDemoPresenter(
        mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  public static Factory<TitrationDemoPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    // Same as calling the constructor directly; it lets callers use the Factory interface type.
    return new TitrationDemoPresenter_Factory(
        mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
