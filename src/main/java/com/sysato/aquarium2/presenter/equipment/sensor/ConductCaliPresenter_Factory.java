/*
 * Dagger factory that creates a new ConductCaliPresenter on each get call from the XMPP service
 * and activity providers; it takes no Gson provider because the presenter's constructor has only
 * these two arguments.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConductCaliPresenter_Factory implements Factory<ConductCaliPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public ConductCaliPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public ConductCaliPresenter get() {
    return new ConductCaliPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  /**
   * Static helper that wraps both providers in a new factory.
   */
  public static Factory<ConductCaliPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new ConductCaliPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
