/*
 * Supplies a FansAcitivity with its presenter for Dagger. create wraps a FansPresenter provider,
 * and each injectMembers call takes one presenter from it and sets it through
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.user.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.user.FansPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FansAcitivity_MembersInjector implements MembersInjector<FansAcitivity> {
  private final Provider<FansPresenter> mPresenterProvider;

  public FansAcitivity_MembersInjector(Provider<FansPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FansAcitivity> create(Provider<FansPresenter> mPresenterProvider) {
    return new FansAcitivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FansAcitivity instance) {
    // Whether each call gets a new presenter depends on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
