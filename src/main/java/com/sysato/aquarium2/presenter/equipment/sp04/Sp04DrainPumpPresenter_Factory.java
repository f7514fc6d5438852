/*
 * Dagger Factory for Sp04DrainPumpPresenter. get() reads both providers on each call and returns a
 * new presenter, and create() is the static way to obtain the factory.
 */
package com.sysato.aquarium2.presenter.equipment.sp04;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Sp04DrainPumpPresenter_Factory implements Factory<Sp04DrainPumpPresenter> {
  /**
   * Providers are stored rather than values, so the service and activity are fetched only when
   * get() runs.
   */
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public Sp04DrainPumpPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public Sp04DrainPumpPresenter get() {
    return new Sp04DrainPumpPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<Sp04DrainPumpPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new Sp04DrainPumpPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
