/*
 * Supplies TempCaliStartActivity with its presenter by passing the provider's instance to the base
 * activity's presenter injector.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.sensor.TempCaliPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TempCaliStartActivity_MembersInjector implements MembersInjector<TempCaliStartActivity> {
  private final Provider<TempCaliPresenter> mPresenterProvider;

  public TempCaliStartActivity_MembersInjector(Provider<TempCaliPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TempCaliStartActivity> create(
      Provider<TempCaliPresenter> mPresenterProvider) {
    return new TempCaliStartActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TempCaliStartActivity instance) {
    // Each injection calls get() once. Whether the presenter is shared depends on the provider's
    // scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
