/*
 * Dagger members injector for AddConditionActivity: it holds a Provider of AddConditionPresenter
 * and, on each injectMembers call, takes a presenter from it and sets it on the activity through
 * BaseActivity_MembersInjector.injectMPresenter. The static create method builds the same injector
 * as the constructor.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.intelligent.AddConditionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddConditionActivity_MembersInjector  implements MembersInjector<AddConditionActivity> {
  private final Provider<AddConditionPresenter> mPresenterProvider;

  public AddConditionActivity_MembersInjector(Provider<AddConditionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddConditionActivity> create(
      Provider<AddConditionPresenter> mPresenterProvider) {
    return new AddConditionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddConditionActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
