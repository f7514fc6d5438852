/*
 * Dagger members injector for NewConductCaliActivity. It takes a presenter from the provider and
 * stores it through the base activity's injector, which sets mPresenter.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.sensor.NewConductCaliPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewConductCaliActivity_MembersInjector implements MembersInjector<NewConductCaliActivity> {
  private final Provider<NewConductCaliPresenter> mPresenterProvider;

  public NewConductCaliActivity_MembersInjector(Provider<NewConductCaliPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewConductCaliActivity> create(
      Provider<NewConductCaliPresenter> mPresenterProvider) {
    return new NewConductCaliActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewConductCaliActivity instance) {
    // Calls get() on every injection, so whether the same presenter is shared depends on how the
    // provider is bound.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
