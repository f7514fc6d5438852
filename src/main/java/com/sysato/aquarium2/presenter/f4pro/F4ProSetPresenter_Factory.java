/*
 * Supplies dependency injection with new F4ProSetPresenter instances, building each one from the
 * XMPPService and Activity providers stored at construction. The static create method is a
 * shortcut that wraps the constructor.
 */
package com.sysato.aquarium2.presenter.f4pro;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class F4ProSetPresenter_Factory implements Factory<F4ProSetPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public F4ProSetPresenter_Factory(Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public F4ProSetPresenter get() {
    // Both providers are queried again on every call, so whether presenters share a service or an
    // activity depends on the providers' scoping, not on this factory.
    return new F4ProSetPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<F4ProSetPresenter> create(Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    return new F4ProSetPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
