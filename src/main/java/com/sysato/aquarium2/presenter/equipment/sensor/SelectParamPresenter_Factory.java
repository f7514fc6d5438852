/*
 * Dagger factory for SelectParamPresenter that supplies XMPPService, Activity and Gson from their
 * providers.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectParamPresenter_Factory implements Factory<SelectParamPresenter> {
  /**
   * The three providers are stored and read only when get() builds a presenter.
   */
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public SelectParamPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SelectParamPresenter get() {
    // Arguments are passed in the constructor's order: service, activity, then Gson. Each call
    // makes a new presenter.
    return new SelectParamPresenter(
        mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  public static Factory<SelectParamPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    // Static helper that returns a factory around the three providers, in the same order as the
    // constructor.
    return new SelectParamPresenter_Factory(mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
