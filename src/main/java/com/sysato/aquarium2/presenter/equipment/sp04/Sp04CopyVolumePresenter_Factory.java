/*
 * Dagger Factory for Sp04CopyVolumePresenter. Each get() pulls the service and activity from their
 * providers and returns a new presenter, and create() is the static way to build the factory.
 */
package com.sysato.aquarium2.presenter.equipment.sp04;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Sp04CopyVolumePresenter_Factory implements Factory<Sp04CopyVolumePresenter> {
  /**
   * Providers are kept rather than their values, so lookups happen at every get() call.
   */
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public Sp04CopyVolumePresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public Sp04CopyVolumePresenter get() {
    return new Sp04CopyVolumePresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<Sp04CopyVolumePresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new Sp04CopyVolumePresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
