/*
 * Dagger factory for AttentionPresenter. It keeps four providers: DataManager, XMPPService,
 * Activity and Gson. Each get call constructs a new presenter from their current values, so
 * nothing is cached between calls.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttentionPresenter_Factory implements Factory<AttentionPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public AttentionPresenter_Factory(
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
  public AttentionPresenter get() {
    // Reads the four providers in constructor order (DataManager, XMPPService, Activity, Gson) and
    // builds a new presenter every time.
    return new AttentionPresenter(
        mDataManagerProvider.get(),
        mXMPPServiceProvider.get(),
        mActivityProvider.get(),
        gsonProvider.get());
  }

  /**
   * Static entry point that wraps the four providers in a new factory without doing any other
   * work.
   */
  public static Factory<AttentionPresenter> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new AttentionPresenter_Factory(
        mDataManagerProvider, mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
