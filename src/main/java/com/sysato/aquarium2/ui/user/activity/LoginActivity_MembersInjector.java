/*
 * Supplies the login screen's presenter. Each injectMembers call asks the stored provider for a
 * UserLoginPresenter and passes it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.user.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.user.UserLoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<UserLoginPresenter> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<UserLoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  // Static factory with the same effect as the constructor.
  public static MembersInjector<LoginActivity> create(
      Provider<UserLoginPresenter> mPresenterProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // One provider get per injection, so the provider's own scoping decides whether instances are
    // shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
