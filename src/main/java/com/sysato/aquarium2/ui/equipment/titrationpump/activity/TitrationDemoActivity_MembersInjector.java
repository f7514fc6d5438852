/*
 * Gives a TitrationDemoActivity its presenter: the provider passed to the constructor or to create
 * is held, and each injectMembers call takes one presenter from it and stores it through the base
 * activity's injector.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationDemoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TitrationDemoActivity_MembersInjector implements MembersInjector<TitrationDemoActivity> {
  private final Provider<TitrationDemoPresenter> mPresenterProvider;

  public TitrationDemoActivity_MembersInjector(Provider<TitrationDemoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TitrationDemoActivity> create(
      Provider<TitrationDemoPresenter> mPresenterProvider) {
    return new TitrationDemoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TitrationDemoActivity instance) {
    // Calls get() on every injection, so whether activities share one presenter depends on how the
    // provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
