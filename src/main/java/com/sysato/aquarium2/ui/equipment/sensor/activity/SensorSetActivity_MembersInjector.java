/*
 * Puts a SensorSetPresenter, taken from the provider, into a SensorSetActivity through the base
 * activity's injector helper.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.sensor.SensorSetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SensorSetActivity_MembersInjector implements MembersInjector<SensorSetActivity> {
  private final Provider<SensorSetPresenter> mPresenterProvider;

  public SensorSetActivity_MembersInjector(Provider<SensorSetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SensorSetActivity> create(
      Provider<SensorSetPresenter> mPresenterProvider) {
    return new SensorSetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SensorSetActivity instance) {
    // Each call takes a fresh get() from the provider, whose own scope decides whether the
    // presenter instance is shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
