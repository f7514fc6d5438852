/*
 * Builds a CommentPresenter for Dagger, pulling a fresh value from each of the four providers on
 * every get() call.
 */
package com.sysato.aquarium2.presenter.video;

import android.app.Activity;

import com.google.gson.Gson;
import com.sysato.aquarium2.model.DataManager;
import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentPresenter_Factory implements Factory<CommentPresenter> {
  private final Provider<DataManager> mDataManagerProvider;
  private final Provider<XMPPService> mXMPPServiceProvider;
  private final Provider<Activity> mActivityProvider;
  private final Provider<Gson> gsonProvider;

  public CommentPresenter_Factory(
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
  public CommentPresenter get() {
    // Arguments are passed in constructor order: DataManager, XMPPService, Activity, Gson.
    return new CommentPresenter(
        mDataManagerProvider.get(),
        mXMPPServiceProvider.get(),
        mActivityProvider.get(),
        gsonProvider.get());
  }

  /**
   * Static entry point that wraps the providers without resolving them; nothing is created until
   * get() is called.
   */
  public static Factory<CommentPresenter> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<XMPPService> mXMPPServiceProvider,
      Provider<Activity> mActivityProvider,
      Provider<Gson> gsonProvider) {
    return new CommentPresenter_Factory(
        mDataManagerProvider,
        mXMPPServiceProvider,
        mActivityProvider,
        gsonProvider);
  }
}
