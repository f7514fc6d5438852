package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds OldStyleX4ManualPresenter from three providers. Each get() asks every provider again and
 * returns a new presenter, never a shared instance.
 */
public final class OldStyleX4ManualPresenter_Factory implements Factory<OldStyleX4ManualPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public OldStyleX4ManualPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OldStyleX4ManualPresenter get() {
    return new OldStyleX4ManualPresenter(
        mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  public static Factory<OldStyleX4ManualPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    // Only stores the providers. Nothing is resolved until get() is called.
    return new OldStyleX4ManualPresenter_Factory(
        mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
