/*
 * Dagger members injector that fills AddStaffActivity's presenter field. It keeps a Provider of
 * AddStaffPresenter, and injectMembers asks it for one instance and hands it to the base
 * activity's injector, so each injection calls get() once; whether that yields a new or shared
 * presenter depends on the provider's binding.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.manage.AddStaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddStaffActivity_MembersInjector implements MembersInjector<AddStaffActivity> {
    private final Provider<AddStaffPresenter> mPresenterProvider;
  
  public AddStaffActivity_MembersInjector(Provider<AddStaffPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }
  
  public static MembersInjector<AddStaffActivity> create(Provider<AddStaffPresenter> mPresenterProvider) {  
      return new AddStaffActivity_MembersInjector(mPresenterProvider);
  }
  
  @Override
  public void injectMembers(AddStaffActivity instance) {  
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
