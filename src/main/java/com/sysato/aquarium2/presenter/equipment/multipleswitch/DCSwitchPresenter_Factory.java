/*
 * Builds DCSwitchPresenter instances for dependency injection. Each get call asks the XMPPService
 * provider and then the Activity provider for a value, and passes them to the presenter
 * constructor in that order. The static create method returns a new factory over the same two
 * providers.
 */
package com.sysato.aquarium2.presenter.equipment.multipleswitch;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DCSwitchPresenter_Factory implements Factory<DCSwitchPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public DCSwitchPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public DCSwitchPresenter get() {
    return new DCSwitchPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<DCSwitchPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new DCSwitchPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
