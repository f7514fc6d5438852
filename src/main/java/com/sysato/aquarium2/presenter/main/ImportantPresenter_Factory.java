/*
 * Builds ImportantPresenter for Dagger from three providers. get() pulls a DataManager, an
 * XMPPService and an Activity and passes them to the constructor in that order. Each call makes a
 * new presenter, and whether the dependencies are reused depends on the providers' scoping. create
 * is a static shortcut for the constructor.
 */
package com.sysato.aquarium2.presenter.main;

import android.app.Activity;

import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImportantPresenter_Factory implements Factory<ImportantPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  public ImportantPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.mXMPPServiceProvider = mXMPPServiceProvider;
    this.mActivityProvider = mActivityProvider;
  }

  /**
   * The Activity supplied here is the one whose intent extras the new presenter reads when it
   * attaches.
   */
  @Override
  public ImportantPresenter get() {
    return new ImportantPresenter(
        dataManagerProvider.get(), mXMPPServiceProvider.get(), mActivityProvider.get());
  }

  public static Factory<ImportantPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider) {
    return new ImportantPresenter_Factory(
        dataManagerProvider, mXMPPServiceProvider, mActivityProvider);
  }
}
