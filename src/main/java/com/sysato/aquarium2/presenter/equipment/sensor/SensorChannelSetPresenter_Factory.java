/*
 * Builds SensorChannelSetPresenter instances through Dagger's Factory interface from providers of
 * the XMPP service, the activity and Gson. get() reads all three providers on each call and passes
 * the values to the presenter's injected constructor, so every call yields a new presenter.
 * create() only wraps the providers in a new factory.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorChannelSetPresenter_Factory implements Factory<SensorChannelSetPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public SensorChannelSetPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SensorChannelSetPresenter get() {
    return new SensorChannelSetPresenter(
        mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  public static Factory<SensorChannelSetPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new SensorChannelSetPresenter_Factory(
        mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
