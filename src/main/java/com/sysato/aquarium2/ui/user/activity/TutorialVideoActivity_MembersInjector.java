/*
 * Dagger MembersInjector for TutorialVideoActivity: it keeps a provider of TutorialVideoPresenter
 * and, in injectMembers, takes one presenter from it and passes it with the activity to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.user.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.user.TutorialVideoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialVideoActivity_MembersInjector implements MembersInjector<TutorialVideoActivity> {
  private final Provider<TutorialVideoPresenter> mPresenterProvider;

  public TutorialVideoActivity_MembersInjector(
      Provider<TutorialVideoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TutorialVideoActivity> create(
      Provider<TutorialVideoPresenter> mPresenterProvider) {
    return new TutorialVideoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TutorialVideoActivity instance) {
    // get() is called once per injection; whether that yields a new presenter each time depends on
    // the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
