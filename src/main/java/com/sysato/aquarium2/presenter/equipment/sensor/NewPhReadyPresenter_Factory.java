/*
 * Dagger Factory for NewPhReadyPresenter that keeps Providers for the XMPP service and the
 * Activity.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewPhReadyPresenter_Factory implements Factory<NewPhReadyPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public NewPhReadyPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public NewPhReadyPresenter get() {
    // Each call asks both providers again and builds a new presenter.
    return new NewPhReadyPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  /**
   * Static helper that only wraps the two providers for later use.
   */
  public static Factory<NewPhReadyPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new NewPhReadyPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
