/*
 * Supplies a TutorialVideoFragment with its presenter. create wraps a presenter provider, and each
 * injectMembers call takes one presenter from it and hands it with the fragment to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.user.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.user.TutorialVideoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialVideoFragment_MembersInjector implements MembersInjector<TutorialVideoFragment> {
  private final Provider<TutorialVideoPresenter> mPresenterProvider;

  public TutorialVideoFragment_MembersInjector(
      Provider<TutorialVideoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TutorialVideoFragment> create(
      Provider<TutorialVideoPresenter> mPresenterProvider) {
    return new TutorialVideoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TutorialVideoFragment instance) {
    // get() runs at injection time, so each injection receives the instance the provider returns
    // at that moment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
