/*
 * Dagger Factory for NewPhCalibrationPresenter, keeping a Provider for each constructor argument.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewPhCalibrationPresenter_Factory
    implements Factory<NewPhCalibrationPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public NewPhCalibrationPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public NewPhCalibrationPresenter get() {
    // Pulls fresh values from both providers and returns a new presenter on each call.
    return new NewPhCalibrationPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  /**
   * Only stores the providers; nothing is built until get is called.
   */
  public static Factory<NewPhCalibrationPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new NewPhCalibrationPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
