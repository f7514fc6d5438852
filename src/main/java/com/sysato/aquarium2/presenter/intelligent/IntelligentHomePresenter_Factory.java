/*
 * Supplies dependency injection with new IntelligentHomePresenter instances. The constructor
 * stores three providers (XMPPService, Activity and Gson), and get draws one value from each to
 * build a presenter. The static create method wraps the constructor.
 */
package com.sysato.aquarium2.presenter.intelligent;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntelligentHomePresenter_Factory implements Factory<IntelligentHomePresenter> {
  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  /**
   * The Gson provider is the extra dependency this presenter needs compared with the other
   * presenter factories, because it deserializes the list of automation entries.
   */
  private final Provider<Gson> gsonProvider;

  public IntelligentHomePresenter_Factory(Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider, Provider<Gson> gsonProvider) {
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IntelligentHomePresenter get() {
    // The arguments follow the presenter constructor's order: service, activity, then Gson. Each
    // provider is queried again on every call.
    return new IntelligentHomePresenter(mXMPPServiceProvider.get(), mActivityProvider.get(), gsonProvider.get());
  }

  public static Factory<IntelligentHomePresenter> create(Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider, Provider<Gson> gsonProvider) {
    return new IntelligentHomePresenter_Factory(mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
