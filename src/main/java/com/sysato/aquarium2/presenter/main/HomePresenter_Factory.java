/*
 * Builds HomePresenter for Dagger from four providers: DataManager, XMPPService, Activity and
 * Gson. get() pulls one value from each and calls the four-argument constructor in exactly that
 * order, so the argument order here must follow the constructor's parameter list. Each call
 * returns a new presenter, while whether the dependencies are reused depends on how each provider
 * is scoped. create is a static shortcut that builds the factory from the same four providers.
 */
package com.sysato.aquarium2.presenter.main;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public HomePresenter_Factory(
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
   * The Gson provider is read on every call along with the others, so each presenter gets whatever
   * instance that provider supplies.
   */
  @Override
  public HomePresenter get() {
    return new HomePresenter(
        mDataManagerProvider.get(), mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  public static Factory<HomePresenter> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new HomePresenter_Factory(
        mDataManagerProvider, mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
