/*
 * Dagger Factory for GroupManagePresenter: it keeps one Provider for each constructor argument and
 * builds the presenter from them on request.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupManagePresenter_Factory implements Factory<GroupManagePresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public GroupManagePresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GroupManagePresenter get() {
    // Each call asks every provider again and returns a new presenter; nothing is cached here.
    return new GroupManagePresenter(
        mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  /**
   * Only wraps the three providers; no presenter exists until get is called.
   */
  public static Factory<GroupManagePresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new GroupManagePresenter_Factory(
        mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
