/*
 * Dagger factory for SearchVideoPresenter. It keeps one provider for each constructor argument,
 * and every get() call builds a new presenter from the values the providers give at that moment.
 */
package com.sysato.aquarium2.presenter.video;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchVideoPresenter_Factory implements Factory<SearchVideoPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public SearchVideoPresenter_Factory(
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
  public SearchVideoPresenter get() {
    // Reads all four providers on each call, in the order of the constructor's parameters.
    return new SearchVideoPresenter(
        mDataManagerProvider.get(), mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  public static Factory<SearchVideoPresenter> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    // Static form of the constructor that returns the factory as its Factory interface.
    return new SearchVideoPresenter_Factory(
        mDataManagerProvider, mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
