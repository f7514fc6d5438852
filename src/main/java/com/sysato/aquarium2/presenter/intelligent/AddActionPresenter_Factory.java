/*
 * Supplies dependency injection with new AddActionPresenter instances, built from the stored
 * XMPPService and Activity providers. create is a static shortcut to the constructor.
 */
package com.sysato.aquarium2.presenter.intelligent;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddActionPresenter_Factory implements Factory<AddActionPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public AddActionPresenter_Factory(Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public AddActionPresenter get() {
    // Both providers are queried on every call; this factory does no caching.
    return new AddActionPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<AddActionPresenter> create(Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    return new AddActionPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
