/*
 * Dagger factory that builds a SwitchModeSetPresenter. It takes one Provider per constructor
 * argument and asks each for its value only when get is called, so every call returns a new
 * presenter.
 */
package com.sysato.aquarium2.presenter.equipment.multipleswitch;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwitchModeSetPresenter_Factory implements Factory<SwitchModeSetPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public SwitchModeSetPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SwitchModeSetPresenter get() {
    // Arguments are passed in constructor order: the XMPP service, then the activity, then Gson.
    return new SwitchModeSetPresenter(
        mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  /**
   * Static shortcut that wraps the three providers in a new factory instance.
   */
  public static Factory<SwitchModeSetPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new SwitchModeSetPresenter_Factory(mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
