/*
 * A Dagger Factory that builds SimpleRxPresenter from an XMPPService provider and an Activity
 * provider. Each get() asks both providers for values and constructs a new presenter, so this
 * class caches nothing itself. Code that wires the factory up uses the static create method.
 */
package com.sysato.aquarium2.base;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimpleRxPresenter_Factory implements Factory<SimpleRxPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public SimpleRxPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public SimpleRxPresenter get() {
    // The provider values are passed in the constructor's parameter order: service first, then
    // activity.
    return new SimpleRxPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<SimpleRxPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new SimpleRxPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
