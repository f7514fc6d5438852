/*
 * Supplies TitrationPumpModeActivity with its presenter for dependency injection. Each
 * injectMembers call takes one presenter from the provider and hands it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter. The static create method gives the same result as
 * the constructor.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationPumpModePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TitrationPumpModeActivity_MembersInjector implements MembersInjector<TitrationPumpModeActivity> {
  private final Provider<TitrationPumpModePresenter> mPresenterProvider;

  public TitrationPumpModeActivity_MembersInjector(
      Provider<TitrationPumpModePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TitrationPumpModeActivity> create(
      Provider<TitrationPumpModePresenter> mPresenterProvider) {
    return new TitrationPumpModeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TitrationPumpModeActivity instance) {
    // A presenter is fetched from the provider on every call, not once in the constructor.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
