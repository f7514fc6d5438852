/*
 * Creates WorkFragmentPresenter instances for Dagger from four providers, one for each constructor
 * argument. Each get call pulls new values from every provider and constructs a separate
 * presenter, so the factory keeps no presenter between calls.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkFragmentPresenter_Factory implements Factory<WorkFragmentPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  /**
   * Supplies the Gson instance the presenter uses to parse search result JSON.
   */
  private final Provider<Gson> gsonProvider;

  public WorkFragmentPresenter_Factory(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WorkFragmentPresenter get() {
    return new WorkFragmentPresenter(
        mDataManagerProvider.get(),
        mXMPPServiceProvider.get(),
        mActivityProvider.get(),
        gsonProvider.get());
  }

  /**
   * Static entry point that builds the factory from the same four providers and returns it as the
   * Factory interface.
   */
  public static Factory<WorkFragmentPresenter> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new WorkFragmentPresenter_Factory(
        mDataManagerProvider, mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
