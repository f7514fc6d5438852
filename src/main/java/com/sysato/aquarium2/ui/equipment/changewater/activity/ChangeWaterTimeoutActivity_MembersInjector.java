/*
 * Supplies a ChangeWaterTimeoutActivity with its ChangeWaterTimeoutPresenter. Each injectMembers
 * call fetches a presenter from the provider and passes it to the base-activity injector, which
 * stores it so the activity's dialogs can send their values through it.
 */
package com.sysato.aquarium2.ui.equipment.changewater.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.changewater.ChangeWaterTimeoutPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeWaterTimeoutActivity_MembersInjector implements MembersInjector<ChangeWaterTimeoutActivity> {
  private final Provider<ChangeWaterTimeoutPresenter> mPresenterProvider;

  public ChangeWaterTimeoutActivity_MembersInjector(
      Provider<ChangeWaterTimeoutPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChangeWaterTimeoutActivity> create(
      Provider<ChangeWaterTimeoutPresenter> mPresenterProvider) {
    return new ChangeWaterTimeoutActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChangeWaterTimeoutActivity instance) {
    // Each call fetches anew from the provider rather than reusing an earlier presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
