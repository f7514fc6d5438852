/*
 * Builds NewRegisterPresenter instances for Dagger, pulling a DataManager, XMPPService and
 * Activity from their providers on every get call. Every call therefore yields a new presenter
 * built from freshly requested dependencies.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewRegisterPresenter_Factory implements Factory<NewRegisterPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public NewRegisterPresenter_Factory(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public NewRegisterPresenter get() {
    // Providers are asked in constructor order on each call, and nothing is cached here.
    return new NewRegisterPresenter(
        mDataManagerProvider.get(), mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<NewRegisterPresenter> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    // Static entry point that wraps the same three providers, exactly as the constructor does.
    return new NewRegisterPresenter_Factory(
        mDataManagerProvider, mXMPPServiceProvider, mActivityProvider);
  }
}
