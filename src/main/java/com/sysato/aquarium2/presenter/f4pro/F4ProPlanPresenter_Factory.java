/*
 * Supplies F4ProPlanPresenter to Dagger. Each get() takes a fresh value from the XMPP service and
 * Activity providers and constructs a new presenter.
 */
package com.sysato.aquarium2.presenter.f4pro;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class F4ProPlanPresenter_Factory
  implements Factory<F4ProPlanPresenter>
{
  private final Provider<Activity> mActivityProvider;
  private final Provider<XMPPService> mXMPPServiceProvider;

  public F4ProPlanPresenter_Factory(Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider)
  {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  /**
   * No instance is cached, so each call returns a presenter with its own group and plan state.
   */
  @Override
  public F4ProPlanPresenter get() {
    return new F4ProPlanPresenter(this.mXMPPServiceProvider.get(), this.mActivityProvider.get());
  }

  public static Factory<F4ProPlanPresenter> create(Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider)
  {
    return new F4ProPlanPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
