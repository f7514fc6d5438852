/*
 * Builds TutorialFAQPresenter for Dagger from providers of the XMPP service, the Activity and the
 * Gson that the presenter uses to parse replies.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialFAQPresenter_Factory implements Factory<TutorialFAQPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Keeps the providers as given; nothing is resolved until get.
   */
  public TutorialFAQPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Resolves all three providers on each call and passes them in constructor order.
   */
  @Override
  public TutorialFAQPresenter get() {
    return new TutorialFAQPresenter(
        mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  /**
   * Static shortcut that wraps the providers in a new factory.
   */
  public static Factory<TutorialFAQPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new TutorialFAQPresenter_Factory(mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
