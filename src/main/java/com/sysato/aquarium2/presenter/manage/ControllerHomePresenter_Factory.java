/*
 * A Dagger factory that creates a ControllerHomePresenter from three providers: DataManager,
 * XMPPService and Activity. create wraps the providers in a new factory. get asks every provider
 * again on each call and returns a new presenter, so nothing is shared between calls here.
 */
package com.sysato.aquarium2.presenter.manage;

import android.app.Activity;

import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControllerHomePresenter_Factory implements Factory<ControllerHomePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public ControllerHomePresenter_Factory(Provider<DataManager> mDataManagerProvider, 
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {  
    this.mDataManagerProvider = mDataManagerProvider;
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public ControllerHomePresenter get() {  
    // The arguments follow the constructor's order: DataManager first, then XMPPService, then
    // Activity.
    return new ControllerHomePresenter(
        mDataManagerProvider.get(), mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<ControllerHomePresenter> create(
      Provider<DataManager> mDataManagerProvider, 
      Provider<XMPPService> mXMPPServiceProvider, 
      Provider<Activity> mActivityProvider) {  
    return new ControllerHomePresenter_Factory(
        mDataManagerProvider, mXMPPServiceProvider, mActivityProvider);
  }
}
