/*
 * Supplies a ChangeWaterSetActivity with its presenter. Each injectMembers call asks the provider
 * for a ChangeWaterSetPresenter and passes it to the shared base-activity injector, which stores
 * it on the activity.
 */
package com.sysato.aquarium2.ui.equipment.changewater.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.changewater.ChangeWaterSetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeWaterSetActivity_MembersInjector implements MembersInjector<ChangeWaterSetActivity> {
  /**
   * The provider is queried once per injectMembers call, so whether activities share a presenter
   * depends on the provider's scope.
   */
  private final Provider<ChangeWaterSetPresenter> mPresenterProvider;

  public ChangeWaterSetActivity_MembersInjector(
      Provider<ChangeWaterSetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChangeWaterSetActivity> create(
      Provider<ChangeWaterSetPresenter> mPresenterProvider) {
    return new ChangeWaterSetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChangeWaterSetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
