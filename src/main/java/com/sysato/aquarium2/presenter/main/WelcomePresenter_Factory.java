/*
 * Dagger factory for WelcomePresenter. It keeps the XMPP service and activity providers and builds
 * a new presenter from them on every get() call, with no caching.
 */
package com.sysato.aquarium2.presenter.main;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;
  private final Provider<Activity> mActivityProvider;

  public WelcomePresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public WelcomePresenter get() {
    // Both providers are resolved here, each time get() runs, not when the factory is created.
    return new WelcomePresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  /**
   * Static shortcut for the constructor; it returns the factory as its Factory interface.
   */
  public static Factory<WelcomePresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new WelcomePresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
