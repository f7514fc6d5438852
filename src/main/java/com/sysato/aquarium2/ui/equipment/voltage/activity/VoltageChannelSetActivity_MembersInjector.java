/*
 * Supplies VoltageChannelSetActivity's presenter through Dagger's MembersInjector. It keeps the
 * Provider it is given and, on each injectMembers call, passes a presenter from it to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.equipment.voltage.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.voltage.VoltageChannelSetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoltageChannelSetActivity_MembersInjector implements MembersInjector<VoltageChannelSetActivity> {
  private final Provider<VoltageChannelSetPresenter> mPresenterProvider;

  public VoltageChannelSetActivity_MembersInjector(
      Provider<VoltageChannelSetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VoltageChannelSetActivity> create(
      Provider<VoltageChannelSetPresenter> mPresenterProvider) {
    return new VoltageChannelSetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VoltageChannelSetActivity instance) {
    // Each injection calls get() again; whether this returns a new presenter depends on the
    // provider's binding scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
