/*
 * Dagger factory that builds ChangeWaterTimeoutPresenter by taking an XMPPService and an Activity
 * from its providers. create only wraps the two providers, so nothing is resolved until get runs.
 */
package com.sysato.aquarium2.presenter.equipment.changewater;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeWaterTimeoutPresenter_Factory implements Factory<ChangeWaterTimeoutPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public ChangeWaterTimeoutPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public ChangeWaterTimeoutPresenter get() {
    // Both providers are read on every call, and each call builds a new presenter.
    return new ChangeWaterTimeoutPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<ChangeWaterTimeoutPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new ChangeWaterTimeoutPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
