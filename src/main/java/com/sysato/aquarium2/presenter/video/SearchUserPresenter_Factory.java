/*
 * Dagger factory that creates a new SearchUserPresenter on each get(). At that moment it resolves
 * the DataManager, XMPPService, Activity and Gson providers and hands them to the constructor.
 */
package com.sysato.aquarium2.presenter.video;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchUserPresenter_Factory implements Factory<SearchUserPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;
  private final Provider<Gson> gsonProvider;

  public SearchUserPresenter_Factory(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider, Provider<Gson> gsonProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SearchUserPresenter get() {
    // No instance is kept, so every call gives a presenter with its own lists, batch counter and
    // subscription.
    return new SearchUserPresenter(
        mDataManagerProvider.get(),
        mXMPPServiceProvider.get(),
        mActivityProvider.get(),gsonProvider.get());
  }

  /**
   * Stores the four providers in a new factory; resolving them is left to get().
   */
  public static Factory<SearchUserPresenter> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider, Provider<Gson> gsonProvider) {
    return new SearchUserPresenter_Factory(
        mDataManagerProvider, mXMPPServiceProvider, mActivityProvider,gsonProvider);
  }
}
