/*
 * Lets Dagger set AddActionActivity's presenter from a Provider.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.intelligent.AddActionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddActionActivity_MembersInjector implements MembersInjector<AddActionActivity> {
  private final Provider<AddActionPresenter> mPresenterProvider;

  public AddActionActivity_MembersInjector(Provider<AddActionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Factory that wraps the given presenter provider in a new injector.
   */
  public static MembersInjector<AddActionActivity> create(
      Provider<AddActionPresenter> mPresenterProvider) {
    return new AddActionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddActionActivity instance) {
    // Calls get() on the provider on each injection and hands the result to BaseActivity's
    // injector, which sets mPresenter on the activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
