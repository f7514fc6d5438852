/*
 * Dagger Factory for TempCaliPresenter. get() reads the XMPPService and Activity providers on each
 * call and returns a new presenter, and create() is a static way to build the factory.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TempCaliPresenter_Factory implements Factory<TempCaliPresenter> {
  /**
   * Providers are stored, not values, so the service and activity are looked up at every get()
   * rather than when the factory is made.
   */
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public TempCaliPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public TempCaliPresenter get() {
    return new TempCaliPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<TempCaliPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new TempCaliPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
