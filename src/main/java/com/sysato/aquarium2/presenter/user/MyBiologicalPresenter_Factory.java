package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds MyBiologicalPresenter objects for Dagger. It keeps providers for the XMPP service, the
 * activity and Gson, and get reads each one and passes the values in that order. The static create
 * method wraps the constructor.
 */
public final class MyBiologicalPresenter_Factory implements Factory<MyBiologicalPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public MyBiologicalPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MyBiologicalPresenter get() {
    // Creates a new presenter with its own empty list on each call.
    return new MyBiologicalPresenter(mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  public static Factory<MyBiologicalPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new MyBiologicalPresenter_Factory(mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
