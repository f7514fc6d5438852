/*
 * Creates PersonalMessagePresenter instances for Dagger from four providers: DataManager,
 * XMPPService, Activity and Gson. Each get call asks every provider once, in constructor order,
 * and returns a new presenter. This class never shares one presenter between calls.
 */
package com.sysato.aquarium2.presenter.user;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalMessagePresenter_Factory implements Factory<PersonalMessagePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<XMPPService> mXMPPServiceProvider;

  private final Provider<Activity> mActivityProvider;

  /**
   * Supplies the Gson that the presenter uses to parse each page of messages into
   * NotificationMsgModel.
   */
  private final Provider<Gson> gsonProvider;

  public PersonalMessagePresenter_Factory(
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
  public PersonalMessagePresenter get() {
    return new PersonalMessagePresenter(
        mDataManagerProvider.get(),
        mXMPPServiceProvider.get(),
        mActivityProvider.get(),
        gsonProvider.get());
  }

  /**
   * Static entry point, equivalent to the constructor, that returns the factory through its
   * Factory interface.
   */
  public static Factory<PersonalMessagePresenter> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new PersonalMessagePresenter_Factory(
        mDataManagerProvider, mXMPPServiceProvider, mActivityProvider, gsonProvider);
  }
}
