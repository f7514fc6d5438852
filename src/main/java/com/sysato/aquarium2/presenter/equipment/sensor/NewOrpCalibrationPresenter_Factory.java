/*
 * Dagger Factory for NewOrpCalibrationPresenter, holding one Provider per constructor argument.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewOrpCalibrationPresenter_Factory
    implements Factory<NewOrpCalibrationPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public NewOrpCalibrationPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public NewOrpCalibrationPresenter get() {
    // Every call builds a separate presenter from newly provided values; none is cached.
    return new NewOrpCalibrationPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  /**
   * Static helper that only stores the two providers for later get calls.
   */
  public static Factory<NewOrpCalibrationPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new NewOrpCalibrationPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
