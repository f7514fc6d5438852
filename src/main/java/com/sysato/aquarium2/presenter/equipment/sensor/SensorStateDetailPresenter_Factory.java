/*
 * Dagger Factory that builds SensorStateDetailPresenter. Each get() call pulls current values from
 * the three providers and returns a new presenter, so no instance is cached here.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorStateDetailPresenter_Factory implements Factory<SensorStateDetailPresenter> {
  /**
   * The providers themselves are stored, not their values, so the service, activity and Gson are
   * fetched only when get() runs.
   */
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public SensorStateDetailPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SensorStateDetailPresenter get() {
    return new SensorStateDetailPresenter(
        mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor but returns the result typed as
   * Factory.
   */
  public static Factory<SensorStateDetailPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new SensorStateDetailPresenter_Factory(
        mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
