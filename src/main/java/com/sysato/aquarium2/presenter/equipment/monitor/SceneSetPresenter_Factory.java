/*
 * Builds SceneSetPresenter instances for dependency injection. Each get call asks the XMPPService
 * provider and then the Activity provider for a value, and passes both straight to the presenter
 * constructor. The static create method wraps the same two providers in a new factory.
 */
package com.sysato.aquarium2.presenter.equipment.monitor;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SceneSetPresenter_Factory implements Factory<SceneSetPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public SceneSetPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public SceneSetPresenter get() {
    return new SceneSetPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<SceneSetPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new SceneSetPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
