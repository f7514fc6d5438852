/*
 * Supplies a HomePageAdoutFragment with its presenter. create wraps a presenter provider, and each
 * injectMembers call takes one presenter from that provider and hands it with the fragment to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.user.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.user.HomePageAdoutPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageAdoutFragment_MembersInjector implements MembersInjector<HomePageAdoutFragment> {
  private final Provider<HomePageAdoutPresenter> mPresenterProvider;

  public HomePageAdoutFragment_MembersInjector(Provider<HomePageAdoutPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomePageAdoutFragment> create(
      Provider<HomePageAdoutPresenter> mPresenterProvider) {
    return new HomePageAdoutFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomePageAdoutFragment instance) {
    // get() is called at injection time, so each injection receives whatever instance the provider
    // hands out at that moment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
