/*
 * Creates SendVerCodePresenter for Dagger from three providers. Their values go to the constructor
 * in the order DataManager, XMPPService, Activity.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendVerCodePresenter_Factory implements Factory<SendVerCodePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  /**
   * Keeps the providers as given; none is asked for a value here.
   */
  public SendVerCodePresenter_Factory(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  /**
   * Resolves all three providers on every call and builds a fresh presenter. Whether the
   * dependencies are shared depends on how the providers are scoped.
   */
  @Override
  public SendVerCodePresenter get() {
    return new SendVerCodePresenter(
        mDataManagerProvider.get(), mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  /**
   * Static helper that wraps the three providers in a new factory.
   */
  public static Factory<SendVerCodePresenter> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    return new SendVerCodePresenter_Factory(
        mDataManagerProvider, mXMPPServiceProvider, mActivityProvider);
  }
}
