/*
 * Supplies TitrationPumpManualActivity with its presenter for dependency injection. Each
 * injectMembers call takes one presenter from the provider and hands it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter. The static create method gives the same result as
 * the constructor.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationPumpManualPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TitrationPumpManualActivity_MembersInjector implements MembersInjector<TitrationPumpManualActivity> {
  private final Provider<TitrationPumpManualPresenter> mPresenterProvider;

  public TitrationPumpManualActivity_MembersInjector(
      Provider<TitrationPumpManualPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TitrationPumpManualActivity> create(
      Provider<TitrationPumpManualPresenter> mPresenterProvider) {
    return new TitrationPumpManualActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TitrationPumpManualActivity instance) {
    // A presenter is fetched from the provider on every call, not once in the constructor.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
