/*
 * Dagger members injector for VoltageSetActivity: it keeps a presenter provider and fills the
 * activity's mPresenter field when injectMembers is called.
 */
package com.sysato.aquarium2.ui.equipment.voltage.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.voltage.VoltageSetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoltageSetActivity_MembersInjector implements MembersInjector<VoltageSetActivity> {
  private final Provider<VoltageSetPresenter> mPresenterProvider;

  public VoltageSetActivity_MembersInjector(Provider<VoltageSetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VoltageSetActivity> create(
      Provider<VoltageSetPresenter> mPresenterProvider) {
    return new VoltageSetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VoltageSetActivity instance) {
    // Takes a presenter from the provider on each call and stores it through the BaseActivity
    // injector, which sets the field declared in the base class.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
