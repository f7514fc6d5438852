/*
 * Builds SensorSetPresenter instances through Dagger's Factory interface from providers of the
 * XMPP service and the activity. get() reads both providers on each call and passes the values to
 * the injected constructor, so every call makes a new presenter. create() wraps the providers in a
 * new factory.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorSetPresenter_Factory implements Factory<SensorSetPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public SensorSetPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public SensorSetPresenter get() {
    return new SensorSetPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<SensorSetPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new SensorSetPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
