/*
 * Builds NewEditPresenter for Dagger. Each get() asks both providers for an XMPPService and an
 * Activity and passes them to the presenter's constructor, so whether those objects are shared or
 * new depends on how the providers are scoped. A new presenter is built on every call, and create
 * is a static shortcut for the constructor.
 */
package com.sysato.aquarium2.presenter.intelligent;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewEditPresenter_Factory implements Factory<NewEditPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public NewEditPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  /**
   * Each call builds a separate presenter with its own empty condition and action lists.
   */
  @Override
  public NewEditPresenter get() {
    return new NewEditPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<NewEditPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    return new NewEditPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
