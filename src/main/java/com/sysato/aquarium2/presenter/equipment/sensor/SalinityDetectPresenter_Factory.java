/*
 * Dagger factory for SalinityDetectPresenter that holds providers for XMPPService and Activity.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SalinityDetectPresenter_Factory implements Factory<SalinityDetectPresenter> {
  /**
   * The providers are stored and read only in get().
   */
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public SalinityDetectPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider ,
      Provider<Activity> mActivityProvider ) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public SalinityDetectPresenter get() {
    // Each call builds a new presenter from the current provider values.
    return new SalinityDetectPresenter(mXMPPServiceProvider.get(),
        mActivityProvider.get());
  }

  public static Factory<SalinityDetectPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    // Static helper that returns a new factory around the given providers.
    return new SalinityDetectPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
