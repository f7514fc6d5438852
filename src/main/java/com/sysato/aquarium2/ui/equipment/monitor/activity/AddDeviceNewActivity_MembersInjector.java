/*
 * Fills AddDeviceNewActivity's presenter. Each injectMembers call takes whatever the provider
 * returns and stores it through the base activity's injector, which sets mPresenter.
 */
package com.sysato.aquarium2.ui.equipment.monitor.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.monitor.AddDevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDeviceNewActivity_MembersInjector implements MembersInjector<AddDeviceNewActivity> {
  private final Provider<AddDevicePresenter> mPresenterProvider;

  public AddDeviceNewActivity_MembersInjector(Provider<AddDevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddDeviceNewActivity> create(
      Provider<AddDevicePresenter> mPresenterProvider) {
    return new AddDeviceNewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddDeviceNewActivity instance) {
    // Reads the provider on every call, so injecting twice asks it for a presenter twice.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
