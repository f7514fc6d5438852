/*
 * Dagger members injector for TitrationLiquidFragment: it holds a presenter provider and, on
 * injection, puts the provided presenter into the fragment's base-class presenter field through
 * BaseFragment_MembersInjector.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationLiquidPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TitrationLiquidFragment_MembersInjector implements MembersInjector<TitrationLiquidFragment> {
  private final Provider<TitrationLiquidPresenter> mPresenterProvider;

  public TitrationLiquidFragment_MembersInjector(
      Provider<TitrationLiquidPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TitrationLiquidFragment> create(
      Provider<TitrationLiquidPresenter> mPresenterProvider) {
    return new TitrationLiquidFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TitrationLiquidFragment instance) {
    // Calls get() once for each injection, so whether two fragments share a presenter depends on
    // the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
