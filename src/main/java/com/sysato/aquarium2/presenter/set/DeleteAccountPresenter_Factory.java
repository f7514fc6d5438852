/*
 * Dagger factory for DeleteAccountPresenter. It keeps one XMPPService provider and one Activity
 * provider. Each get call builds a new presenter from whatever those providers return at that
 * moment.
 */
package com.sysato.aquarium2.presenter.set;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountPresenter_Factory implements Factory<DeleteAccountPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public DeleteAccountPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public DeleteAccountPresenter get() {
    return new DeleteAccountPresenter(mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  /**
   * Static entry point that only wraps the two providers in a new factory and does no other work.
   */
  public static Factory<DeleteAccountPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new DeleteAccountPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
