/*
 * A Dagger factory that creates a BusinessPresenter from an XMPPService provider and an Activity
 * provider; create is its static constructor.
 */
package com.sysato.aquarium2.presenter.manage;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BusinessPresenter_Factory implements Factory<BusinessPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;
  
  private final Provider<Activity> mActivityProvider;
  
  public BusinessPresenter_Factory(Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }
  
  @Override
  public BusinessPresenter get() {
    // Each call asks both providers again and builds a new presenter, and nothing is cached here.
    return new BusinessPresenter(this.mXMPPServiceProvider.get(), this.mActivityProvider.get());
  }
  
  public static Factory<BusinessPresenter> create(Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new BusinessPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
