/*
 * Dagger factory for FlowCalibrationPresenter. It stores providers for the XMPPService and the
 * Activity and, on each get(), builds a new presenter from their current values. The static create
 * method just wraps the constructor.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlowCalibrationPresenter_Factory implements Factory<FlowCalibrationPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public FlowCalibrationPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public FlowCalibrationPresenter get() {
    // One presenter per call; nothing is cached between calls.
    return new FlowCalibrationPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<FlowCalibrationPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new FlowCalibrationPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
