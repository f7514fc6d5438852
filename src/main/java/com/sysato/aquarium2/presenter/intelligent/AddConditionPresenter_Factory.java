/*
 * Supplies dependency injection with new AddConditionPresenter instances, built from the stored
 * XMPPService and Activity providers. create is a static shortcut to the constructor.
 */
package com.sysato.aquarium2.presenter.intelligent;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddConditionPresenter_Factory implements Factory<AddConditionPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public AddConditionPresenter_Factory(Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public AddConditionPresenter get() {
    // Every call builds a new presenter from fresh provider values; any sharing depends on how the
    // providers are scoped.
    return new AddConditionPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<AddConditionPresenter> create(Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    return new AddConditionPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
