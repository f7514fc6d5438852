/*
 * Dagger members injector for DCSwitchFragment. Each injectMembers call takes a value from the
 * presenter provider and stores it through BaseFragment_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.equipment.multipleswitch.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.multipleswitch.DCSwitchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DCSwitchFragment_MembersInjector implements MembersInjector<DCSwitchFragment> {
  private final Provider<DCSwitchPresenter> mPresenterProvider;

  public DCSwitchFragment_MembersInjector(Provider<DCSwitchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DCSwitchFragment> create(
      Provider<DCSwitchPresenter> mPresenterProvider) {
    return new DCSwitchFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DCSwitchFragment instance) {
    // The provider is asked on every injection, so its binding decides whether instances share a
    // presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
