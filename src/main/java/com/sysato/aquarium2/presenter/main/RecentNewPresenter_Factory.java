/*
 * Builds RecentNewPresenter for Dagger by holding one Provider per constructor argument and, on
 * each get(), passing the values those providers return to the constructor in declaration order.
 */
package com.sysato.aquarium2.presenter.main;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentNewPresenter_Factory implements Factory<RecentNewPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public RecentNewPresenter_Factory(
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
   * Creates a new presenter on every call; whether the arguments are new or shared depends on the
   * providers.
   */
  @Override
  public RecentNewPresenter get() {
    return new RecentNewPresenter(
        mDataManagerProvider.get(),
        mXMPPServiceProvider.get(),
        mActivityProvider.get(),
        gsonProvider.get());
  }

  /**
   * Same as calling the constructor, but typed as Factory for callers that only need that
   * interface.
   */
  public static Factory<RecentNewPresenter> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new RecentNewPresenter_Factory(
        mDataManagerProvider, mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
