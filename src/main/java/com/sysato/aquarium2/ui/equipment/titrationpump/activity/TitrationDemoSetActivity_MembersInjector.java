/*
 * Dagger MembersInjector for the settings activity: it holds a Provider of the presenter, and each
 * injectMembers call takes one presenter from it and hands it to BaseActivity's injector, which
 * stores it as mPresenter.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationDemoSetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TitrationDemoSetActivity_MembersInjector implements MembersInjector<TitrationDemoSetActivity> {
  private final Provider<TitrationDemoSetPresenter> mPresenterProvider;

  public TitrationDemoSetActivity_MembersInjector(Provider<TitrationDemoSetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TitrationDemoSetActivity> create(Provider<TitrationDemoSetPresenter> mPresenterProvider) {
    return new TitrationDemoSetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TitrationDemoSetActivity instance) {
    // Whether get returns a new or shared presenter depends on the Provider's binding scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
