/*
 * Gives VoltageChannelActivity its presenter through dependency injection. injectMembers takes a
 * presenter from the provider and hands it to the base activity's injector, which stores it on the
 * instance.
 */
package com.sysato.aquarium2.ui.equipment.voltage.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.voltage.VoltageChannelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoltageChannelActivity_MembersInjector implements MembersInjector<VoltageChannelActivity> {
  private final Provider<VoltageChannelPresenter> mPresenterProvider;

  public VoltageChannelActivity_MembersInjector(Provider<VoltageChannelPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VoltageChannelActivity> create(
      Provider<VoltageChannelPresenter> mPresenterProvider) {
    return new VoltageChannelActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VoltageChannelActivity instance) {
    // Each injection calls get() on the provider; whether this returns a new or shared presenter
    // depends on how that provider is set up.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
