/*
 * Dagger members injector for AddSupportDeviceActivity. The constructor keeps a Provider of
 * AddDevicePresenter, create is the static factory, and injectMembers takes one presenter from the
 * provider and passes it to the base activity's injector, which sets mPresenter. Each injection
 * calls get() once.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.monitor.AddDevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddSupportDeviceActivity_MembersInjector
    implements MembersInjector<AddSupportDeviceActivity> {
  private final Provider<AddDevicePresenter> mPresenterProvider;

  public AddSupportDeviceActivity_MembersInjector(Provider<AddDevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddSupportDeviceActivity> create(
          Provider<AddDevicePresenter> mPresenterProvider) {
    return new AddSupportDeviceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddSupportDeviceActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
