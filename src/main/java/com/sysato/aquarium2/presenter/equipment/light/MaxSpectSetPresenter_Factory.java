/*
 * Dagger factory for MaxSpectSetPresenter that stores providers for the XMPPService and the
 * Activity and resolves them only inside get. Each get builds a separate presenter; create is the
 * static entry point that wraps the providers.
 */
package com.sysato.aquarium2.presenter.equipment.light;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaxSpectSetPresenter_Factory implements Factory<MaxSpectSetPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public MaxSpectSetPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public MaxSpectSetPresenter get() {
    return new MaxSpectSetPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<MaxSpectSetPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new MaxSpectSetPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
