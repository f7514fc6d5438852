/*
 * Builds CommonSwitchPresenter instances for dependency injection. Each get call asks the
 * XMPPService provider and then the Activity provider for a value, and passes both to the
 * presenter constructor in that order. The static create method returns a new factory over the
 * same two providers.
 */
package com.sysato.aquarium2.presenter.equipment.multipleswitch;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonSwitchPresenter_Factory implements Factory<CommonSwitchPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public CommonSwitchPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public CommonSwitchPresenter get() {
    return new CommonSwitchPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<CommonSwitchPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new CommonSwitchPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
