/*
 * Builds RxPresenter instances from two providers. Each get() pulls an XMPPService and an Activity
 * from the stored providers and passes them to the constructor, so any sharing of those objects is
 * decided by the providers. The static create method is an equivalent entry point to the
 * constructor.
 */
package com.sysato.aquarium2.base;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RxPresenter_Factory<T extends BaseView> implements Factory<RxPresenter<T>> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public RxPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public RxPresenter<T> get() {
    return new RxPresenter<T>(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static <T extends BaseView> Factory<RxPresenter<T>> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new RxPresenter_Factory<T>(mXMPPServiceProvider, mActivityProvider);
  }
}
