/*
 * Gives an F4ProManualFragment its presenter through Dagger. The constructor, or the static create
 * method, keeps a Provider of F4ProManualPresenter, and each injectMembers call takes one
 * presenter from it and passes it to the shared BaseFragment injector.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.f4pro.F4ProManualPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class F4ProManualFragment_MembersInjector implements MembersInjector<F4ProManualFragment> {
  private final Provider<F4ProManualPresenter> mPresenterProvider;

  public F4ProManualFragment_MembersInjector(Provider<F4ProManualPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<F4ProManualFragment> create(
      Provider<F4ProManualPresenter> mPresenterProvider) {
    return new F4ProManualFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(F4ProManualFragment instance) {
    // get() is called on every injection, so whether two fragments share a presenter depends on
    // how the provider's binding is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
