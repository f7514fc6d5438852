/*
 * Supplies MonitorDetailActivity with its presenter: each injectMembers call takes a presenter
 * from the provider and stores it in the activity's mPresenter through
 * BaseActivity_MembersInjector. Calling it is what initInject relies on before the presenter is
 * used.
 */
package com.sysato.aquarium2.ui.equipment.monitor.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.monitor.MonitorDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonitorDetailActivity_MembersInjector implements MembersInjector<MonitorDetailActivity> {
  private final Provider<MonitorDetailPresenter> mPresenterProvider;

  public MonitorDetailActivity_MembersInjector(
      Provider<MonitorDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MonitorDetailActivity> create(
      Provider<MonitorDetailPresenter> mPresenterProvider) {
    return new MonitorDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MonitorDetailActivity instance) {
    // The provider is queried on every injection; whether that returns a new or shared presenter
    // depends on how the provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
