/*
 * Dagger factory for Sp04PumpSetPresenter. It keeps the two providers it is given; on each get()
 * it asks them for an XMPPService and an Activity and builds a new presenter from them. create is
 * a static shorthand for the constructor.
 */
package com.sysato.aquarium2.presenter.equipment.sp04;

import android.app.Activity;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Sp04PumpSetPresenter_Factory implements Factory<Sp04PumpSetPresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public Sp04PumpSetPresenter_Factory(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public Sp04PumpSetPresenter get() {
    // A new presenter is built on every call; the factory keeps no instance of its own.
    return new Sp04PumpSetPresenter(
        mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<Sp04PumpSetPresenter> create(
      Provider<XMPPService> mXMPPServiceProvider, Provider<Activity> mActivityProvider) {
    return new Sp04PumpSetPresenter_Factory(mXMPPServiceProvider, mActivityProvider);
  }
}
