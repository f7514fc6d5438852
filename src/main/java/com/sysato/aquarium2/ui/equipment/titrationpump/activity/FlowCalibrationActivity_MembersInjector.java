/*
 * Dagger member injector for the flow-calibration activity: it keeps the presenter provider passed
 * to create or the constructor.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.titrationpump.FlowCalibrationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlowCalibrationActivity_MembersInjector implements MembersInjector<FlowCalibrationActivity> {
  private final Provider<FlowCalibrationPresenter> mPresenterProvider;

  public FlowCalibrationActivity_MembersInjector(
      Provider<FlowCalibrationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FlowCalibrationActivity> create(
      Provider<FlowCalibrationPresenter> mPresenterProvider) {
    return new FlowCalibrationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FlowCalibrationActivity instance) {
    // Each call takes one presenter from the provider and passes it, with the activity, to the
    // base activity's injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
