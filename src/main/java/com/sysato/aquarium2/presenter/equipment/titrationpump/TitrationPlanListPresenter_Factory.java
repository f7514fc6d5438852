/*
 * Dagger factory that builds a TitrationPlanListPresenter. Each get() call creates a new instance
 * from the current values of the XMPP service and Activity providers.
 */
package com.sysato.aquarium2.presenter.equipment.titrationpump;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TitrationPlanListPresenter_Factory implements Factory<TitrationPlanListPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public TitrationPlanListPresenter_Factory(Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public TitrationPlanListPresenter get() {
    // Providers are read on every call, so presenters are not shared between callers.
    return new TitrationPlanListPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  /**
   * Static constructor helper that wraps the two providers in a new factory instance.
   */
  public static Factory<TitrationPlanListPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new TitrationPlanListPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
