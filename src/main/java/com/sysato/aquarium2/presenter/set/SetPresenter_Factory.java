/*
 * Dagger factory for SetPresenter. It holds providers for DataManager, XMPPService and Activity.
 * Each get call creates a fresh presenter from the current provider values.
 */
package com.sysato.aquarium2.presenter.set;

import android.app.Activity;

import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetPresenter_Factory implements Factory<SetPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public SetPresenter_Factory(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public SetPresenter get() {
    // Calls the three providers in constructor order (DataManager, then XMPPService, then
    // Activity) and builds a new instance on every call.
    return new SetPresenter(
        mDataManagerProvider.get(), mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory and does nothing else.
   */
  public static Factory<SetPresenter> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    return new SetPresenter_Factory(mDataManagerProvider, mXMPPServiceProvider, mActivityProvider);
  }
}
