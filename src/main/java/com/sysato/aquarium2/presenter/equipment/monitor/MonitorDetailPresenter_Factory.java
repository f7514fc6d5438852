/*
 * Builds MonitorDetailPresenter objects for Dagger from an XMPPService provider and an Activity
 * provider. The constructor and create only store the two providers.
 */
package com.sysato.aquarium2.presenter.equipment.monitor;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MonitorDetailPresenter_Factory implements Factory<MonitorDetailPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public MonitorDetailPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public MonitorDetailPresenter get() {
    // Each call asks both providers again and returns a new presenter, so no presenter is shared
    // between calls.
    return new MonitorDetailPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<MonitorDetailPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new MonitorDetailPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
