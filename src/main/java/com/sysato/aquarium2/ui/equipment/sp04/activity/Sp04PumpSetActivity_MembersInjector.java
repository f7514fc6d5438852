/*
 * Dagger member injector for Sp04PumpSetActivity. It holds a Provider for the presenter, and on
 * each injectMembers call it gets an instance and stores it through the base activity's injector.
 */
package com.sysato.aquarium2.ui.equipment.sp04.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.sp04.Sp04PumpSetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Sp04PumpSetActivity_MembersInjector implements MembersInjector<Sp04PumpSetActivity> {
  private final Provider<Sp04PumpSetPresenter> mPresenterProvider;

  public Sp04PumpSetActivity_MembersInjector(Provider<Sp04PumpSetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<Sp04PumpSetActivity> create(
      Provider<Sp04PumpSetPresenter> mPresenterProvider) {
    return new Sp04PumpSetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(Sp04PumpSetActivity instance) {
    // get() is called on every injection; whether it returns the same presenter depends on the
    // provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
