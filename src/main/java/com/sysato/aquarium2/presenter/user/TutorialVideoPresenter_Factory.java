/*
 * Creates TutorialVideoPresenter for Dagger from providers of XMPPService, Activity and Gson.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialVideoPresenter_Factory implements Factory<TutorialVideoPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Stores the providers; no value is resolved until get.
   */
  public TutorialVideoPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Every call resolves the three providers and returns a new presenter built from them.
   */
  @Override
  public TutorialVideoPresenter get() {
    return new TutorialVideoPresenter(
        mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  /**
   * Static helper that returns a new factory around the given providers, in constructor order.
   */
  public static Factory<TutorialVideoPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new TutorialVideoPresenter_Factory(mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
