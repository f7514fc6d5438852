/*
 * Provides TutorialHomePresenter to Dagger, built from an XMPPService, an Activity and a Gson
 * supplied by the stored providers.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialHomePresenter_Factory implements Factory<TutorialHomePresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Stores the providers unchanged; values are fetched only in get.
   */
  public TutorialHomePresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Asks each provider for a value on every call and builds a new presenter from them.
   */
  @Override
  public TutorialHomePresenter get() {
    return new TutorialHomePresenter(
        mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  /**
   * Static factory method that keeps the providers for later get calls.
   */
  public static Factory<TutorialHomePresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new TutorialHomePresenter_Factory(mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
