/*
 * Supplies dependency injection with new FlowCalibrationPresenter instances, built from an
 * XMPPService provider and an Activity provider. create is a static shortcut to the constructor.
 */
package com.sysato.aquarium2.presenter.f4pro;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlowCalibrationPresenter_Factory implements Factory<FlowCalibrationPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public FlowCalibrationPresenter_Factory(Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public FlowCalibrationPresenter get() {
    // Each call draws fresh values from both providers; any sharing comes from how the providers
    // are scoped.
    return new FlowCalibrationPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<FlowCalibrationPresenter> create(Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    return new FlowCalibrationPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
