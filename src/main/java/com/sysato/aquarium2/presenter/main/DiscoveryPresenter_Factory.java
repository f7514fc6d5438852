/*
 * Builds DiscoveryPresenter for Dagger from three providers. get() pulls a DataManager, an
 * XMPPService and an Activity and passes them to the constructor in that order, so reordering the
 * constructor's parameters would break this call. A new presenter is built on every call, and how
 * the dependencies are shared depends on the providers' scoping. create wraps the constructor as a
 * static factory method.
 */
package com.sysato.aquarium2.presenter.main;

import android.app.Activity;

import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryPresenter_Factory implements Factory<DiscoveryPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public DiscoveryPresenter_Factory(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  /**
   * Values are fetched from the providers at call time, not when the factory is built.
   */
  @Override
  public DiscoveryPresenter get() {
    return new DiscoveryPresenter(
        mDataManagerProvider.get(), mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<DiscoveryPresenter> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    return new DiscoveryPresenter_Factory(
        mDataManagerProvider, mXMPPServiceProvider, mActivityProvider);
  }
}
