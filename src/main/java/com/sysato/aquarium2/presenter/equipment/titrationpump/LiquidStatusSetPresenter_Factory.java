/*
 * Dagger factory for LiquidStatusSetPresenter. It holds providers for the XMPPService and the
 * Activity and, on each get(), builds a fresh presenter from them. create is a static shorthand
 * for the constructor.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiquidStatusSetPresenter_Factory implements Factory<LiquidStatusSetPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public LiquidStatusSetPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public LiquidStatusSetPresenter get() {
    // A new instance is returned on every call.
    return new LiquidStatusSetPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<LiquidStatusSetPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new LiquidStatusSetPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
