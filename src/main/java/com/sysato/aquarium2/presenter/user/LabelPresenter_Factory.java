/*
 * Builds LabelPresenter objects for Dagger. It holds providers for the XMPP service, the activity
 * and Gson, and each get passes their current values to the constructor in that order. The static
 * create method is an alternative to calling the constructor.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LabelPresenter_Factory implements Factory<LabelPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public LabelPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LabelPresenter get() {
    // Every call yields a new presenter, and with it a new empty tag list.
    return new LabelPresenter(mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  public static Factory<LabelPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new LabelPresenter_Factory(mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
