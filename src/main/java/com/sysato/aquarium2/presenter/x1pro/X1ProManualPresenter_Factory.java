/*
 * Builds X1ProManualPresenter instances for Dagger. The factory holds a Provider for each
 * constructor argument. On every get() it asks each provider for a value and passes the values to
 * the constructor, so each call yields a new presenter. create() is a static shortcut to the
 * constructor.
 */
package com.sysato.aquarium2.presenter.x1pro;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class X1ProManualPresenter_Factory implements Factory<X1ProManualPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public X1ProManualPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public X1ProManualPresenter get() {
    // Arguments follow the constructor's order: service, activity, then Gson.
    return new X1ProManualPresenter(mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  public static Factory<X1ProManualPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new X1ProManualPresenter_Factory(mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
