/*
 * Dagger members injector for AddingDeviceActivity. It keeps a Provider of AddDevicePresenter, and
 * injectMembers fetches one instance and passes it to the base activity's injector to set
 * mPresenter. create is the static factory, and get() runs once per injection.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.monitor.AddDevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddingDeviceActivity_MembersInjector implements MembersInjector<AddingDeviceActivity> {
    private final Provider<AddDevicePresenter> mPresenterProvider;
  
  public AddingDeviceActivity_MembersInjector(Provider<AddDevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }
  
  public static MembersInjector<AddingDeviceActivity> create(Provider<AddDevicePresenter> mPresenterProvider) {  
      return new AddingDeviceActivity_MembersInjector(mPresenterProvider);
  }
  
  @Override
  public void injectMembers(AddingDeviceActivity instance) {  
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
