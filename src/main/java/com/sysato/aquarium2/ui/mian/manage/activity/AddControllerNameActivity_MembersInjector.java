/*
 * Supplies AddControllerNameActivity with its presenter. create wraps a presenter provider, and
 * injectMembers asks it for an instance and sets that instance through the base activity's
 * injector.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.monitor.AddDevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AddControllerNameActivity_MembersInjector
    implements MembersInjector<AddControllerNameActivity> {
  private final Provider<AddDevicePresenter> mPresenterProvider;

  public AddControllerNameActivity_MembersInjector(Provider<AddDevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddControllerNameActivity> create(
      Provider<AddDevicePresenter> mPresenterProvider) {
    return new AddControllerNameActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddControllerNameActivity instance) {
    // get() is called once per injection; whether it returns a new or a shared presenter depends
    // on the provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
