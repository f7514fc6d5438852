/*
 * Builds a TitrationDemoSetPresenter for Dagger from an XMPPService provider and an Activity
 * provider. Each get() makes a new presenter, and create builds the factory from the same two
 * providers.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TitrationDemoSetPresenter_Factory implements Factory<TitrationDemoSetPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public TitrationDemoSetPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public TitrationDemoSetPresenter get() {
    // Both providers are read again on every call, so no presenter instance is shared between
    // calls.
    return new TitrationDemoSetPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<TitrationDemoSetPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new TitrationDemoSetPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
