/*
 * Builds HomepagePresenter objects for Dagger. It keeps one provider per constructor argument, and
 * each get reads all three providers and passes DataManager, XMPPService and Activity in that
 * order. The static create method is a shortcut for the constructor.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomepagePresenter_Factory implements Factory<HomepagePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public HomepagePresenter_Factory(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public HomepagePresenter get() {
    // Builds a new presenter on every call. Whether the arguments are shared depends on how each
    // provider is scoped.
    return new HomepagePresenter(
        mDataManagerProvider.get(), mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<HomepagePresenter> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    return new HomepagePresenter_Factory(
        mDataManagerProvider, mXMPPServiceProvider, mActivityProvider);
  }
}
