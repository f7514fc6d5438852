/*
 * Dagger members injector for OldStyleX4PlanFragment: create wraps a presenter Provider, and each
 * injectMembers call takes one presenter from that provider's get() and hands it to
 * BaseFragment_MembersInjector.injectMPresenter. The fragment thus gets its presenter through the
 * base class's field, not through one of its own.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.titrationpump.OldStyleX4PlanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OldStyleX4PlanFragment_MembersInjector
    implements MembersInjector<OldStyleX4PlanFragment> {
  private final Provider<OldStyleX4PlanPresenter> mPresenterProvider;

  public OldStyleX4PlanFragment_MembersInjector(
      Provider<OldStyleX4PlanPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OldStyleX4PlanFragment> create(
      Provider<OldStyleX4PlanPresenter> mPresenterProvider) {
    return new OldStyleX4PlanFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OldStyleX4PlanFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
