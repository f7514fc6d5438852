/*
 * Gives MyDynamicActivity its presenter. It holds a presenter provider and, on each injectMembers
 * call, passes the provider's instance to the base-activity injector.
 */
package com.sysato.aquarium2.ui.video.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.user.WorkFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyDynamicActivity_MembersInjector implements MembersInjector<MyDynamicActivity> {
  private final Provider<WorkFragmentPresenter> mPresenterProvider;

  public MyDynamicActivity_MembersInjector(Provider<WorkFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyDynamicActivity> create(
      Provider<WorkFragmentPresenter> mPresenterProvider) {
    return new MyDynamicActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyDynamicActivity instance) {
    // get is called on every injection, so whether activities share a presenter depends on the
    // provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
