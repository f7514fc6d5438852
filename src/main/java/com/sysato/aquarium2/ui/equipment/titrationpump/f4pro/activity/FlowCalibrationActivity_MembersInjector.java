/*
 * Gives FlowCalibrationActivity its presenter: on each injectMembers call, the Provider supplied
 * through the constructor or create is asked for a FlowCalibrationPresenter. The result is stored
 * through BaseActivity_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.f4pro.FlowCalibrationPresenter;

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
    // This must run before onClick uses mPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
