/*
 * Dagger factory that builds a PublishPresenter from three providers: it asks each provider for
 * its value and passes them to the presenter's injected constructor. create is a static
 * alternative to calling the constructor.
 */
package com.sysato.aquarium2.presenter.video;

import android.app.Activity;

import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishPresenter_Factory implements Factory<PublishPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public PublishPresenter_Factory(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  /**
   * The providers are queried on every call and no instance is cached here, so each get returns a
   * new presenter.
   */
  @Override
  public PublishPresenter get() {
    return new PublishPresenter(
        mDataManagerProvider.get(), mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<PublishPresenter> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    return new PublishPresenter_Factory(
        mDataManagerProvider, mXMPPServiceProvider, mActivityProvider);
  }
}
