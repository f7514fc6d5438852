/*
 * Dagger Factory for NewConductCaliPresenter that keeps a Provider for the XMPP service and one
 * for the Activity.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewConductCaliPresenter_Factory implements Factory<NewConductCaliPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public NewConductCaliPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public NewConductCaliPresenter get() {
    // Each call pulls fresh values from both providers and builds a new presenter.
    return new NewConductCaliPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  /**
   * Only wraps the providers; building waits until get.
   */
  public static Factory<NewConductCaliPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new NewConductCaliPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
