/*
 * Dagger factory that builds a new PowerUnitPresenter on each get call, taking the XMPP service,
 * activity and Gson from the providers given to its constructor. Any sharing of one presenter
 * instance must come from the component that wraps this factory.
 */
package com.sysato.aquarium2.presenter.equipment.power;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PowerUnitPresenter_Factory implements Factory<PowerUnitPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public PowerUnitPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PowerUnitPresenter get() {
    // The providers are read at call time, not in the constructor, so each presenter gets whatever
    // they supply at that moment.
    return new PowerUnitPresenter(mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  /**
   * Static helper that wraps the three providers in a new factory, in the same order as the
   * presenter's constructor arguments.
   */
  public static Factory<PowerUnitPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new PowerUnitPresenter_Factory(mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
