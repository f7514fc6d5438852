/*
 * Supplies MyActivity with its presenter. On each injectMembers call it takes one MyPresenter from
 * the held provider and stores it in the activity's base-class presenter field via
 * BaseActivity_MembersInjector.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.main.MyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyActivity_MembersInjector implements MembersInjector<MyActivity> {
  private final Provider<MyPresenter> mPresenterProvider;

  public MyActivity_MembersInjector(Provider<MyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyActivity> create(Provider<MyPresenter> mPresenterProvider) {
    return new MyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyActivity instance) {
    // The provider is asked once per activity instance injected.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
