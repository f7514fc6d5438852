/*
 * Builds BiologicalDetailPredenter for Dagger. Every get call fetches an XMPPService and an
 * Activity from the providers and passes them to the constructor.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BiologicalDetailPredenter_Factory implements Factory<BiologicalDetailPredenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public BiologicalDetailPredenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public BiologicalDetailPredenter get() {
    return new BiologicalDetailPredenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Factory<BiologicalDetailPredenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new BiologicalDetailPredenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
