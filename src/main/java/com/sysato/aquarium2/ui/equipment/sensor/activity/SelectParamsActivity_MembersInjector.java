/*
 * Dagger members injector for SelectParamsActivity. It supplies a SelectParamPresenter from its
 * provider to the shared BaseActivity injection method, which stores it as the activity's
 * presenter.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.sensor.SelectParamPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectParamsActivity_MembersInjector implements MembersInjector<SelectParamsActivity> {
  private final Provider<SelectParamPresenter> mPresenterProvider;

  public SelectParamsActivity_MembersInjector(Provider<SelectParamPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<SelectParamsActivity> create(
      Provider<SelectParamPresenter> mPresenterProvider) {
    return new SelectParamsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectParamsActivity instance) {
    // Calls the provider each time an activity is injected, so presenter sharing follows the
    // provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
