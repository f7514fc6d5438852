/*
 * Dagger factory that creates SalinityPresenter instances from XMPPService and Activity providers.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SalinityPresenter_Factory implements Factory<SalinityPresenter> {
  /**
   * The providers are kept so that values are fetched only when a presenter is built.
   */
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public SalinityPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public SalinityPresenter get() {
    // Every call returns a new presenter.
    return new SalinityPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<SalinityPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    // Static helper that wraps both providers in a new factory.
    return new SalinityPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
