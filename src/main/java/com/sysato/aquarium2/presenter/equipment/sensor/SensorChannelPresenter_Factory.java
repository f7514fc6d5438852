/*
 * Builds SensorChannelPresenter instances through Dagger's Factory interface from three providers.
 * get() asks each provider for a value on every call and passes the values to the presenter's
 * injected constructor, so each call makes a new presenter. create() only wraps the providers in a
 * new factory.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorChannelPresenter_Factory implements Factory<SensorChannelPresenter> {
  /**
   * The providers are stored and only read inside get(), never when the factory is built.
   */
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public SensorChannelPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SensorChannelPresenter get() {
    return new SensorChannelPresenter(
        mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  public static Factory<SensorChannelPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new SensorChannelPresenter_Factory(
        mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
