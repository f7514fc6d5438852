/*
 * Dagger factory that creates a new ChannelParamListPresenter on each get call, passing it the
 * XMPP service, activity and Gson taken from the providers given to its constructor. The providers
 * stay unread until get, so each presenter receives whatever they supply at that time.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelParamListPresenter_Factory implements Factory<ChannelParamListPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public ChannelParamListPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ChannelParamListPresenter get() {
    return new ChannelParamListPresenter(mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  /**
   * Static helper that wraps the three providers in a new factory, in the same order as the
   * presenter's constructor arguments.
   */
  public static Factory<ChannelParamListPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new ChannelParamListPresenter_Factory(mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
