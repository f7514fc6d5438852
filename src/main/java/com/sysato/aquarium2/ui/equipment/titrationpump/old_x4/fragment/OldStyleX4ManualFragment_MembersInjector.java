/*
 * Dagger members injector for OldStyleX4ManualFragment: create wraps a presenter Provider, and
 * each injectMembers call takes one presenter from that provider's get() and passes it to
 * BaseFragment_MembersInjector.injectMPresenter. The fragment therefore receives its presenter
 * through the base class's injection point, not through fields of its own.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.titrationpump.OldStyleX4ManualPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OldStyleX4ManualFragment_MembersInjector
    implements MembersInjector<OldStyleX4ManualFragment> {
  private final Provider<OldStyleX4ManualPresenter> mPresenterProvider;

  public OldStyleX4ManualFragment_MembersInjector(
      Provider<OldStyleX4ManualPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OldStyleX4ManualFragment> create(
      Provider<OldStyleX4ManualPresenter> mPresenterProvider) {
    return new OldStyleX4ManualFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OldStyleX4ManualFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
