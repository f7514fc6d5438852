/*
 * Builds Sp04PumpPresenter objects for dependency injection from providers of the service, the
 * activity and the Gson instance.
 */
package com.sysato.aquarium2.presenter.equipment.sp04;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Sp04PumpPresenter_Factory implements Factory<Sp04PumpPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<Gson> gsonProvider;

  public Sp04PumpPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Sp04PumpPresenter get() {
    // Pulls a fresh value from each provider and returns a new presenter on every call.
    return new Sp04PumpPresenter(
        mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  public static Factory<Sp04PumpPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    // Static helper that wraps the given providers in a new factory.
    return new Sp04PumpPresenter_Factory(mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
