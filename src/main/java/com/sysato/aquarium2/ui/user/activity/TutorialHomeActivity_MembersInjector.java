/*
 * Dagger MembersInjector for TutorialHomeActivity: it keeps a provider of TutorialHomePresenter
 * and, in injectMembers, takes one presenter from it and passes it with the activity to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.user.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.user.TutorialHomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialHomeActivity_MembersInjector implements MembersInjector<TutorialHomeActivity> {
  private final Provider<TutorialHomePresenter> mPresenterProvider;

  public TutorialHomeActivity_MembersInjector(Provider<TutorialHomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TutorialHomeActivity> create(
      Provider<TutorialHomePresenter> mPresenterProvider) {
    return new TutorialHomeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TutorialHomeActivity instance) {
    // get() is called once per injection; whether that yields a new presenter each time depends on
    // the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
