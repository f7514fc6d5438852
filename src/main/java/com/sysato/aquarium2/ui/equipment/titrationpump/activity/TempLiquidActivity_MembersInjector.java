/*
 * Dagger member injector for the temperature and liquid tab activity: each injectMembers call
 * takes one presenter from the stored provider and passes it, with the activity, to the base
 * activity's injector.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TempLiquidPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TempLiquidActivity_MembersInjector implements MembersInjector<TempLiquidActivity> {
  private final Provider<TempLiquidPresenter> mPresenterProvider;

  public TempLiquidActivity_MembersInjector(Provider<TempLiquidPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TempLiquidActivity> create(
      Provider<TempLiquidPresenter> mPresenterProvider) {
    return new TempLiquidActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TempLiquidActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
