/*
 * Dagger injector for NewEditActivity: each injectMembers call takes a NewEditPresenter from the
 * provider and passes it to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.intelligent.NewEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewEditActivity_MembersInjector
    implements MembersInjector<NewEditActivity> {
  private final Provider<NewEditPresenter> mPresenterProvider;

  public NewEditActivity_MembersInjector(Provider<NewEditPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewEditActivity> create(
      Provider<NewEditPresenter> mPresenterProvider) {
    return new NewEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewEditActivity instance) {
    // The provider is queried on every call, so whether instances are shared depends on its
    // binding's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
