/*
 * Supplies a TutorialFAQFragment with its presenter. create wraps a presenter provider, and each
 * injectMembers call takes one presenter from it and hands it with the fragment to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.user.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.user.TutorialFAQPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialFAQFragment_MembersInjector implements MembersInjector<TutorialFAQFragment> {
  private final Provider<TutorialFAQPresenter> mPresenterProvider;

  public TutorialFAQFragment_MembersInjector(Provider<TutorialFAQPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TutorialFAQFragment> create(
      Provider<TutorialFAQPresenter> mPresenterProvider) {
    return new TutorialFAQFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TutorialFAQFragment instance) {
    // get() runs at injection time, so each injection gets the instance the provider returns at
    // that moment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
