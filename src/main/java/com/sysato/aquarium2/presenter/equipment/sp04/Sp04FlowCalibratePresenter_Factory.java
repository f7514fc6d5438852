/*
 * Dagger Factory for Sp04FlowCalibratePresenter. Each get() takes the current service and activity
 * from the providers and returns a new presenter, and create() is a static way to build the
 * factory.
 */
package com.sysato.aquarium2.presenter.equipment.sp04;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Sp04FlowCalibratePresenter_Factory implements Factory<Sp04FlowCalibratePresenter> {
  /**
   * The providers are stored instead of their values, so each lookup waits until get() is called.
   */
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public Sp04FlowCalibratePresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public Sp04FlowCalibratePresenter get() {
    return new Sp04FlowCalibratePresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<Sp04FlowCalibratePresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new Sp04FlowCalibratePresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
