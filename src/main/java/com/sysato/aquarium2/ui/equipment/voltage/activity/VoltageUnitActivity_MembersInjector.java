/*
 * Dagger members injector for VoltageUnitActivity. injectMembers takes a presenter from the
 * provider and stores it through BaseActivity_MembersInjector.injectMPresenter, which is where
 * mPresenter gets set.
 */
package com.sysato.aquarium2.ui.equipment.voltage.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.voltage.VoltageUnitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoltageUnitActivity_MembersInjector implements MembersInjector<VoltageUnitActivity> {
  private final Provider<VoltageUnitPresenter> mPresenterProvider;

  public VoltageUnitActivity_MembersInjector(Provider<VoltageUnitPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VoltageUnitActivity> create(
      Provider<VoltageUnitPresenter> mPresenterProvider) {
    return new VoltageUnitActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VoltageUnitActivity instance) {
    // The provider is asked on every call; whether that gives a new presenter depends on the
    // provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
