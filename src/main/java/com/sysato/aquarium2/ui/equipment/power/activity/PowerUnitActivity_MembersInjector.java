/*
 * Supplies PowerUnitActivity's presenter: create wraps a Provider, and each injectMembers call
 * takes one presenter from it and hands it to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.equipment.power.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.power.PowerUnitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PowerUnitActivity_MembersInjector implements MembersInjector<PowerUnitActivity> {
  private final Provider<PowerUnitPresenter> mPresenterProvider;

  public PowerUnitActivity_MembersInjector(Provider<PowerUnitPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PowerUnitActivity> create(
      Provider<PowerUnitPresenter> mPresenterProvider) {
    return new PowerUnitActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PowerUnitActivity instance) {
    // get() runs on every injection, so whether activities share one presenter depends on the
    // provider's scoping.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
