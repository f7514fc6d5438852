package com.sysato.aquarium2.presenter.equipment.voltage;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for VoltageChannelSetPresenter. Every get() makes a new presenter, reading each
 * provider once.
 */
public final class VoltageChannelSetPresenter_Factory implements Factory<VoltageChannelSetPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public VoltageChannelSetPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public VoltageChannelSetPresenter get() {
    return new VoltageChannelSetPresenter(
        mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  /**
   * Static creator with the same three providers as the constructor. Nothing is cached between
   * calls.
   */
  public static Factory<VoltageChannelSetPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new VoltageChannelSetPresenter_Factory(
        mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
