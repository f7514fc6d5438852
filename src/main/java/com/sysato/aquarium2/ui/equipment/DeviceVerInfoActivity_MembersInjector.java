/*
 * Sets a DeviceVerInfoActivity's presenter. Each injectMembers call takes a fresh value from the
 * stored provider and passes it to the shared base-activity injector, which writes the activity's
 * mPresenter field. The static create is just another way to call the constructor.
 */
package com.sysato.aquarium2.ui.equipment;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.DeviceVerInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceVerInfoActivity_MembersInjector implements MembersInjector<DeviceVerInfoActivity> {
  private final Provider<DeviceVerInfoPresenter> mPresenterProvider;

  public DeviceVerInfoActivity_MembersInjector(Provider<DeviceVerInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeviceVerInfoActivity> create(
      Provider<DeviceVerInfoPresenter> mPresenterProvider) {
    return new DeviceVerInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceVerInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
