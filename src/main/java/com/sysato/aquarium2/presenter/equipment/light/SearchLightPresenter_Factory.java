/*
 * Builds SearchLightPresenter objects for Dagger. The two providers are stored when the factory is
 * made, and each get call reads a fresh value from both and passes them to a new presenter.
 */
package com.sysato.aquarium2.presenter.equipment.light;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchLightPresenter_Factory implements Factory<SearchLightPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public SearchLightPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public SearchLightPresenter get() {
    // No presenter is cached here, so every call returns a new one. The arguments follow the
    // presenter constructor's order, service then activity.
    return new SearchLightPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<SearchLightPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new SearchLightPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
