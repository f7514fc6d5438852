/*
 * Dagger factory for UpdatePhoneSuccessPresenter. It stores providers for DataManager, XMPPService
 * and Activity. Each get call constructs a new presenter from what those providers return.
 */
package com.sysato.aquarium2.presenter.set;

import android.app.Activity;

import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePhoneSuccessPresenter_Factory implements Factory<UpdatePhoneSuccessPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public UpdatePhoneSuccessPresenter_Factory(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public UpdatePhoneSuccessPresenter get() {
    // A fresh presenter is built on every call, with the providers read in constructor order:
    // DataManager, XMPPService, Activity.
    return new UpdatePhoneSuccessPresenter(
        mDataManagerProvider.get(), mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  /**
   * Static entry point that only wraps the three providers in a new factory.
   */
  public static Factory<UpdatePhoneSuccessPresenter> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    return new UpdatePhoneSuccessPresenter_Factory(mDataManagerProvider, mXMPPServiceProvider, mActivityProvider);
  }
}
