/*
 * Dagger injector for the fragment: injectMembers takes a presenter from the provider and hands it
 * to BaseFragment_MembersInjector.injectMPresenter, which fills the base class field. create only
 * wraps a provider.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationTempPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TitrationTempFragment_MembersInjector implements MembersInjector<TitrationTempFragment> {
  private final Provider<TitrationTempPresenter> mPresenterProvider;

  public TitrationTempFragment_MembersInjector(Provider<TitrationTempPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TitrationTempFragment> create(
      Provider<TitrationTempPresenter> mPresenterProvider) {
    return new TitrationTempFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TitrationTempFragment instance) {
    // Each injection asks the provider again; whether it returns a shared presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
