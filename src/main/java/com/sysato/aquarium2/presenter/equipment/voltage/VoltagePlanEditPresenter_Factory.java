/*
 * Supplies VoltagePlanEditPresenter instances for dependency injection from two providers, one for
 * the XMPP service and one for the activity. get asks both providers for a value on each call and
 * builds a new presenter from them. The static create method wraps the same two providers in a new
 * factory.
 */
package com.sysato.aquarium2.presenter.equipment.voltage;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoltagePlanEditPresenter_Factory implements Factory<VoltagePlanEditPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public VoltagePlanEditPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public VoltagePlanEditPresenter get() {
    return new VoltagePlanEditPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<VoltagePlanEditPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new VoltagePlanEditPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
