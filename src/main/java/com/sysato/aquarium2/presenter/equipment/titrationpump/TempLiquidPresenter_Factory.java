/*
 * Dagger factory for TempLiquidPresenter. It holds two providers and, on each get call, reads both
 * and constructs a new presenter. create is the static way to build the factory from those
 * providers.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TempLiquidPresenter_Factory implements Factory<TempLiquidPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public TempLiquidPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public TempLiquidPresenter get() {
    return new TempLiquidPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<TempLiquidPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new TempLiquidPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
