/*
 * Supplies ChangeWaterActivity with its presenter. create wraps a Provider of
 * ChangeWaterPresenter. Each injectMembers call takes a presenter from that provider and passes
 * it, with the instance, to the base activity injector's injectMPresenter.
 */
package com.sysato.aquarium2.ui.equipment.changewater.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.changewater.ChangeWaterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeWaterActivity_MembersInjector implements MembersInjector<ChangeWaterActivity> {
  private final Provider<ChangeWaterPresenter> mPresenterProvider;

  public ChangeWaterActivity_MembersInjector(Provider<ChangeWaterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChangeWaterActivity> create(
      Provider<ChangeWaterPresenter> mPresenterProvider) {
    return new ChangeWaterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChangeWaterActivity instance) {
    // get is called once per injection, so whether activities share one presenter depends on the
    // provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
