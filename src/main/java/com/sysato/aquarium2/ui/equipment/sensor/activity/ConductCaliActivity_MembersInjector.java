/*
 * Dagger members injector for ConductCaliActivity: it holds a ConductCaliPresenter provider and
 * places a presenter into the activity through BaseActivity_MembersInjector.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.sensor.ConductCaliPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConductCaliActivity_MembersInjector implements MembersInjector<ConductCaliActivity> {
  private final Provider<ConductCaliPresenter> mPresenterProvider;

  public ConductCaliActivity_MembersInjector(Provider<ConductCaliPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConductCaliActivity> create(
      Provider<ConductCaliPresenter> mPresenterProvider) {
    return new ConductCaliActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ConductCaliActivity instance) {
    // Asks the provider on every call, so whether activities share one presenter depends on the
    // provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
