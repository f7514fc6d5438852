/*
 * Dagger MembersInjector that gives an OldStyleCalibrationActivity its presenter by taking one
 * from the stored Provider and writing it through BaseActivity_MembersInjector.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.titrationpump.OldStyleCalibrationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OldStyleCalibrationActivity_MembersInjector implements MembersInjector<OldStyleCalibrationActivity> {
  private final Provider<OldStyleCalibrationPresenter> mPresenterProvider;

  public OldStyleCalibrationActivity_MembersInjector(
      Provider<OldStyleCalibrationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OldStyleCalibrationActivity> create(
      Provider<OldStyleCalibrationPresenter> mPresenterProvider) {
    return new OldStyleCalibrationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OldStyleCalibrationActivity instance) {
    // get() is called on each injection, so whether activities share a presenter depends on the
    // provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
