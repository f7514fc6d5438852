/*
 * Supplies BusinessActivity's dependencies: it holds a provider of BusinessPresenter, and
 * injectMembers takes one presenter from it and assigns it to the activity through the base
 * activity's injector.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.manage.BusinessPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessActivity_MembersInjector implements MembersInjector<BusinessActivity> {
  private final Provider<BusinessPresenter> mPresenterProvider;

  public BusinessActivity_MembersInjector(Provider<BusinessPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BusinessActivity> create(
      Provider<BusinessPresenter> mPresenterProvider) {
    return new BusinessActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BusinessActivity instance) {
    // get() is called once per injection; whether it returns a new presenter depends on how the
    // provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
