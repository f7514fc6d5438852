/*
 * Dagger member injector for PlanFragment: injectMembers takes an X1ProPlanPresenter from the
 * provider and sets it through the base fragment's presenter injector.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.x1pro.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.x1pro.X1ProPlanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanFragment_MembersInjector implements MembersInjector<PlanFragment> {
  private final Provider<X1ProPlanPresenter> mPresenterProvider;

  public PlanFragment_MembersInjector(Provider<X1ProPlanPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlanFragment> create(
      Provider<X1ProPlanPresenter> mPresenterProvider) {
    return new PlanFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PlanFragment instance) {
    // Only the presenter is set here; views and the other fields are filled later by view binding
    // and initEventAndData.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
