/*
 * Dagger members injector that gives NewPhCalibrationActivity its presenter. Each injectMembers
 * call asks the provider for a presenter and stores it in the activity through the base activity's
 * injector, which sets the mPresenter field used by initEventAndData.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.sensor.NewPhCalibrationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPhCalibrationActivity_MembersInjector implements MembersInjector<NewPhCalibrationActivity> {
  /**
   * Supplies the presenter on every injection; the provider decides whether instances are shared.
   */
  private final Provider<NewPhCalibrationPresenter> mPresenterProvider;

  public NewPhCalibrationActivity_MembersInjector(Provider<NewPhCalibrationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewPhCalibrationActivity> create(Provider<NewPhCalibrationPresenter> mPresenterProvider) {
    return new NewPhCalibrationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewPhCalibrationActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
