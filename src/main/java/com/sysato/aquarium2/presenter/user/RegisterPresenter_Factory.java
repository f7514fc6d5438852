/*
 * Supplies RegisterPresenter to Dagger, built from an XMPPService and an Activity taken from the
 * stored providers.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public RegisterPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  /**
   * Resolves both providers again on every call and builds a new presenter, so this factory caches
   * no instance.
   */
  @Override
  public RegisterPresenter get() {
    return new RegisterPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  /**
   * Static shortcut that wraps the two providers in a new factory.
   */
  public static Factory<RegisterPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new RegisterPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
