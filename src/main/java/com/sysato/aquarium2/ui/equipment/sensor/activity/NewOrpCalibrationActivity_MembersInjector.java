/*
 * Dagger members injector for NewOrpCalibrationActivity. It takes a presenter from the provider
 * and hands it to the base activity injector, which stores it as mPresenter for the activity.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.sensor.NewOrpCalibrationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewOrpCalibrationActivity_MembersInjector implements MembersInjector<NewOrpCalibrationActivity> {
  private final Provider<NewOrpCalibrationPresenter> mPresenterProvider;

  public NewOrpCalibrationActivity_MembersInjector(Provider<NewOrpCalibrationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewOrpCalibrationActivity> create(
      Provider<NewOrpCalibrationPresenter> mPresenterProvider) {
    return new NewOrpCalibrationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewOrpCalibrationActivity instance) {
    // A provider is asked on every injection, so a recreated activity gets whatever instance the
    // binding's scope supplies.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
