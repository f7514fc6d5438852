/*
 * Builds FansPresenter objects for Dagger. It holds one provider for each constructor argument,
 * and each get call reads every provider and passes the values in the order DataManager,
 * XMPPService, Activity, Gson. The static create method is a shortcut for the constructor.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FansPresenter_Factory implements Factory<FansPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public FansPresenter_Factory(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FansPresenter get() {
    // Every call constructs a new presenter. Whether the arguments are shared objects depends on
    // how each provider is scoped.
    return new FansPresenter(
        mDataManagerProvider.get(),
        mXMPPServiceProvider.get(),
        mActivityProvider.get(),
        gsonProvider.get());
  }

  public static Factory<FansPresenter> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new FansPresenter_Factory(
        mDataManagerProvider, mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
