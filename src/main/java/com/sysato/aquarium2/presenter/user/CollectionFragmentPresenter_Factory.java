/*
 * Supplies CollectionFragmentPresenter instances to Dagger by taking a DataManager, XMPPService,
 * Activity and Gson from their providers. The providers are held in final fields and passed in the
 * order the presenter's constructor takes them.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionFragmentPresenter_Factory implements Factory<CollectionFragmentPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public CollectionFragmentPresenter_Factory(
          Provider<DataManager> mDataManagerProvider,
          Provider<XMPPService> mXMPPServiceProvider,
          Provider<Activity> mActivityProvider,
          Provider<Gson> gsonProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Each call asks every provider for a value and builds a new presenter; nothing is cached here.
   */
  @Override
  public CollectionFragmentPresenter get() {
    return new CollectionFragmentPresenter(mDataManagerProvider.get(), mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  /**
   * Static helper that does the same as calling the constructor with the four providers.
   */
  public static Factory<CollectionFragmentPresenter> create(
          Provider<DataManager> mDataManagerProvider,
          Provider<XMPPService> mXMPPServiceProvider,
          Provider<Activity> mActivityProvider,
          Provider<Gson> gsonProvider) {
    return new CollectionFragmentPresenter_Factory(
            mDataManagerProvider, mXMPPServiceProvider, mActivityProvider,gsonProvider);
  }
}
