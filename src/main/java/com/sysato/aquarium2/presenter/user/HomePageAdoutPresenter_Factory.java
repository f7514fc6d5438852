/*
 * Builds HomePageAdoutPresenter objects for Dagger. It keeps a provider for the XMPP service and
 * one for the activity, and get passes their current values to the presenter constructor in that
 * order. The static create method is equivalent to calling the constructor.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePageAdoutPresenter_Factory implements Factory<HomePageAdoutPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public HomePageAdoutPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public HomePageAdoutPresenter get() {
    // Each call returns a new presenter instance, even when the providers return the same objects.
    return new HomePageAdoutPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<HomePageAdoutPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new HomePageAdoutPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
