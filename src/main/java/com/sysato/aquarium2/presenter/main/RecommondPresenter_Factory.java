/*
 * Dagger factory that builds a RecommondPresenter from four providers. Each get() call resolves
 * every provider at that moment and constructs a new presenter; the factory keeps no instance.
 */
package com.sysato.aquarium2.presenter.main;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommondPresenter_Factory implements Factory<RecommondPresenter> {
  /**
   * Providers are stored unresolved, so nothing is created until get() is called.
   */
  private final Provider<DataManager> mDataManagerProvider;
  private final Provider<XMPPService> mXMPPServiceProvider;
  private final Provider<Activity> mActivityProvider;
  private final Provider<Gson> gsonProvider;

  public RecommondPresenter_Factory(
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
   * Passes the dependencies in the constructor's order: data manager, XMPP service, activity,
   * Gson.
   */
  @Override
  public RecommondPresenter get() {
    return new RecommondPresenter(
        mDataManagerProvider.get(),
        mXMPPServiceProvider.get(),
        mActivityProvider.get(),
        gsonProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it returns the factory as its Factory
   * interface.
   */
  public static Factory<RecommondPresenter> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new RecommondPresenter_Factory(
        mDataManagerProvider, mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
