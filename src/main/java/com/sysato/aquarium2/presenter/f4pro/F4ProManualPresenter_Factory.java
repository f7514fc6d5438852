/*
 * Supplies F4ProManualPresenter to Dagger from three providers: the XMPP service, the Activity and
 * Gson. Each get() asks every provider again and constructs a new presenter, so the factory itself
 * keeps no presenter.
 */
package com.sysato.aquarium2.presenter.f4pro;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class F4ProManualPresenter_Factory
  implements Factory<F4ProManualPresenter>
{
  private final Provider<Activity> mActivityProvider;
  private final Provider<XMPPService> mXMPPServiceProvider;
  private final Provider<Gson> gsonProvider;

  /**
   * The parameter order matches the presenter constructor: service, activity, Gson. The field
   * declaration order does not matter.
   */
  public F4ProManualPresenter_Factory(Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider, Provider<Gson> gsonProvider)
  {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public F4ProManualPresenter get() {
    return new F4ProManualPresenter(this.mXMPPServiceProvider.get(), this.mActivityProvider.get(), this.gsonProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor directly.
   */
  public static Factory<F4ProManualPresenter> create(Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider, Provider<Gson> gsonProvider)
  {
    return new F4ProManualPresenter_Factory(mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
