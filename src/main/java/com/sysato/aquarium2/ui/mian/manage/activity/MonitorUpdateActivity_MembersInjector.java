/*
 * Supplies a MonitorUpdateActivity with its presenter. It holds a provider, and on each
 * injectMembers call it asks that provider for a MonitorUpdatePresenter and stores it in the
 * activity's base-class presenter field through BaseActivity_MembersInjector.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.manage.MonitorUpdatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonitorUpdateActivity_MembersInjector implements MembersInjector<MonitorUpdateActivity> {
  private final Provider<MonitorUpdatePresenter> mPresenterProvider;

  public MonitorUpdateActivity_MembersInjector(Provider<MonitorUpdatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MonitorUpdateActivity> create(
      Provider<MonitorUpdatePresenter> mPresenterProvider) {
    return new MonitorUpdateActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MonitorUpdateActivity instance) {
    // The provider is called once for each activity instance injected.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
