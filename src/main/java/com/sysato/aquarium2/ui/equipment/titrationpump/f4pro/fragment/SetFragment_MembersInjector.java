/*
 * Supplies SetFragment's presenter: each injectMembers call takes one F4ProSetPresenter from the
 * provider passed to create or to the constructor, and stores it in the fragment through
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.f4pro.F4ProSetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetFragment_MembersInjector implements MembersInjector<SetFragment> {
  private final Provider<F4ProSetPresenter> mPresenterProvider;

  public SetFragment_MembersInjector(Provider<F4ProSetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetFragment> create(
      Provider<F4ProSetPresenter> mPresenterProvider) {
    return new SetFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
