/*
 * Dagger members injector that gives each F4ProPlanActivity a presenter from its provider by
 * calling BaseActivity's shared injection method, so the presenter is set before the activity uses
 * it.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.f4pro.F4ProPlanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class F4ProPlanActivity_MembersInjector implements MembersInjector<F4ProPlanActivity> {
  private final Provider<F4ProPlanPresenter> mPresenterProvider;

  public F4ProPlanActivity_MembersInjector(Provider<F4ProPlanPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<F4ProPlanActivity> create(
      Provider<F4ProPlanPresenter> mPresenterProvider) {
    return new F4ProPlanActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(F4ProPlanActivity instance) {
    // A fresh get() is called for every injected instance, so each activity receives whatever the
    // provider yields at that moment.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
