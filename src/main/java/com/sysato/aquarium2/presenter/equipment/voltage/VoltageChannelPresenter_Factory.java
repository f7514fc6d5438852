/*
 * Supplies VoltageChannelPresenter instances for dependency injection from three providers, one
 * for each constructor argument. get asks every provider for a value on each call and builds a new
 * presenter from them. The static create method wraps the same three providers in a new factory.
 */
package com.sysato.aquarium2.presenter.equipment.voltage;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoltageChannelPresenter_Factory implements Factory<VoltageChannelPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public VoltageChannelPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Provider values are passed in constructor order: XMPP service, then activity, then Gson. Each
   * call returns a separate presenter.
   */
  @Override
  public VoltageChannelPresenter get() {
    return new VoltageChannelPresenter(
        mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  public static Factory<VoltageChannelPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new VoltageChannelPresenter_Factory(
        mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
