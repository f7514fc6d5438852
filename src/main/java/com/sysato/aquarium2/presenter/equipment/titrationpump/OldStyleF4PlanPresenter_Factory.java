/*
 * Dagger factory for OldStyleF4PlanPresenter. It holds providers for the XMPP service, the
 * Activity and Gson. Each get call reads all three providers and passes the values to the
 * presenter's constructor, so every call returns a new presenter.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OldStyleF4PlanPresenter_Factory implements Factory<OldStyleF4PlanPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public OldStyleF4PlanPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OldStyleF4PlanPresenter get() {
    return new OldStyleF4PlanPresenter(
        mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  /**
   * Static way to build the factory from the three providers. The factory keeps no presenter of
   * its own.
   */
  public static Factory<OldStyleF4PlanPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new OldStyleF4PlanPresenter_Factory(
        mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
