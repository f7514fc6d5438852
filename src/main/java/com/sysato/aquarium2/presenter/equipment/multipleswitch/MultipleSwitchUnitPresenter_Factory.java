/*
 * Builds MultipleSwitchUnitPresenter instances for dependency injection. Each get call asks the
 * XMPPService, Activity and Gson providers for a value and passes them to the constructor in that
 * order, so the presenter's Gson comes from the injection graph. The static create method returns
 * a new factory over the same three providers.
 */
package com.sysato.aquarium2.presenter.equipment.multipleswitch;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultipleSwitchUnitPresenter_Factory
    implements Factory<MultipleSwitchUnitPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public MultipleSwitchUnitPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MultipleSwitchUnitPresenter get() {
    // The argument order must match the constructor's parameter order: XMPPService, then Activity,
    // then Gson.
    return new MultipleSwitchUnitPresenter(
        mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  public static Factory<MultipleSwitchUnitPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new MultipleSwitchUnitPresenter_Factory(
        mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
