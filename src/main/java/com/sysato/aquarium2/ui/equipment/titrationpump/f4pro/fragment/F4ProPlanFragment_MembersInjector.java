/*
 * Gives an F4ProPlanFragment its F4ProPlanHomePresenter through Dagger. The constructor, or
 * create, keeps the Provider, and each injectMembers call takes a presenter from it and hands it
 * to the BaseFragment injector, which fills the fragment's mPresenter.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.f4pro.F4ProPlanHomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class F4ProPlanFragment_MembersInjector implements MembersInjector<F4ProPlanFragment> {
  private final Provider<F4ProPlanHomePresenter> mPresenterProvider;

  public F4ProPlanFragment_MembersInjector(Provider<F4ProPlanHomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<F4ProPlanFragment> create(
      Provider<F4ProPlanHomePresenter> mPresenterProvider) {
    return new F4ProPlanFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(F4ProPlanFragment instance) {
    // The presenter must be in place before initEventAndData or onStart runs, because both lead to
    // calls on mPresenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
