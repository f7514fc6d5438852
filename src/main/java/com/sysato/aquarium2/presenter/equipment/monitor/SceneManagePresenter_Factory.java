/*
 * Supplies SceneManagePresenter objects to Dagger. It keeps an XMPPService provider and an
 * Activity provider and reads both again on every get call.
 */
package com.sysato.aquarium2.presenter.equipment.monitor;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SceneManagePresenter_Factory implements Factory<SceneManagePresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public SceneManagePresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public SceneManagePresenter get() {
    // Every call yields a new presenter with an empty scene list, because no instance is kept
    // here.
    return new SceneManagePresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<SceneManagePresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new SceneManagePresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
