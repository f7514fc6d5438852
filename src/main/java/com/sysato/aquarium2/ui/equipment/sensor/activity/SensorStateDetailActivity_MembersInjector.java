/*
 * Supplies SensorStateDetailActivity with its presenter by taking one from the injected provider
 * and handing it to the base activity's presenter injector.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.sensor.SensorStateDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SensorStateDetailActivity_MembersInjector implements MembersInjector<SensorStateDetailActivity> {
  private final Provider<SensorStateDetailPresenter> mPresenterProvider;

  public SensorStateDetailActivity_MembersInjector(
      Provider<SensorStateDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SensorStateDetailActivity> create(
      Provider<SensorStateDetailPresenter> mPresenterProvider) {
    return new SensorStateDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SensorStateDetailActivity instance) {
    // Calls get() once per injection. Whether that returns a new presenter or a shared one depends
    // on how the provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
