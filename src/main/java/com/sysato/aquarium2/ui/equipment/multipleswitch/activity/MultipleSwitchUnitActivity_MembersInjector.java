/*
 * Supplies MultipleSwitchUnitActivity with its presenter for Dagger. The injector holds a
 * presenter provider, and each injectMembers call takes a presenter from it and stores it through
 * the base activity's injector.
 */
package com.sysato.aquarium2.ui.equipment.multipleswitch.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.multipleswitch.MultipleSwitchUnitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultipleSwitchUnitActivity_MembersInjector
    implements MembersInjector<MultipleSwitchUnitActivity> {
  private final Provider<MultipleSwitchUnitPresenter> mPresenterProvider;

  public MultipleSwitchUnitActivity_MembersInjector(
      Provider<MultipleSwitchUnitPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MultipleSwitchUnitActivity> create(
      Provider<MultipleSwitchUnitPresenter> mPresenterProvider) {
    return new MultipleSwitchUnitActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MultipleSwitchUnitActivity instance) {
    // Whether each call gets a new presenter or a shared one depends on the provider it was given.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
