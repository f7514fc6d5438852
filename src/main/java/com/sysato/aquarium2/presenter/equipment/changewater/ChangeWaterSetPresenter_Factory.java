/*
 * Builds a new ChangeWaterSetPresenter each time get is called. It takes the XMPP service and the
 * Activity from their providers and passes them to the constructor in that order.
 */
package com.sysato.aquarium2.presenter.equipment.changewater;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeWaterSetPresenter_Factory implements Factory<ChangeWaterSetPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public ChangeWaterSetPresenter_Factory(Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public ChangeWaterSetPresenter get() {
    // Each call returns a separate presenter instance.
    return new ChangeWaterSetPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  // A static entry point that wraps the two providers in a new factory.
  public static Factory<ChangeWaterSetPresenter> create(Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    return new ChangeWaterSetPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
