/*
 * Dagger factory for OldStyleCalibrationPresenter. It keeps providers for the XMPPService and the
 * Activity, and each get() builds a new presenter from their current values. The static create
 * method only wraps the constructor.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OldStyleCalibrationPresenter_Factory implements Factory<OldStyleCalibrationPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public OldStyleCalibrationPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public OldStyleCalibrationPresenter get() {
    // No instance is kept between calls.
    return new OldStyleCalibrationPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<OldStyleCalibrationPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new OldStyleCalibrationPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
