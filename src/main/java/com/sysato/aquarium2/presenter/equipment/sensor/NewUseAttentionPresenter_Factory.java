/*
 * Dagger factory that builds a NewUseAttentionPresenter from a provider for XMPPService and one
 * for Activity.
 */
package com.sysato.aquarium2.presenter.equipment.sensor;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewUseAttentionPresenter_Factory implements Factory<NewUseAttentionPresenter> {
  /**
   * The providers are held rather than their values, so each get() asks them again.
   */
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public NewUseAttentionPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider ,
      Provider<Activity> mActivityProvider ) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public NewUseAttentionPresenter get() {
    // Each call constructs a new presenter; whether the dependencies are shared depends on how the
    // providers are scoped.
    return new NewUseAttentionPresenter(mXMPPServiceProvider.get(),
        mActivityProvider.get());
  }

  public static Factory<NewUseAttentionPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    // Static entry point that wraps the two providers in a factory.
    return new NewUseAttentionPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
