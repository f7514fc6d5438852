/*
 * Supplies X1ProPlanPresenter instances for Dagger. Each get() pulls a service and an activity
 * from the stored providers and calls the constructor, giving a new presenter per call. create()
 * wraps the constructor for callers that hold the two providers.
 */
package com.sysato.aquarium2.presenter.x1pro;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class X1ProPlanPresenter_Factory implements Factory<X1ProPlanPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public X1ProPlanPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public X1ProPlanPresenter get() {
    // Providers are read at each call, not when the factory is built.
    return new X1ProPlanPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<X1ProPlanPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new X1ProPlanPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
