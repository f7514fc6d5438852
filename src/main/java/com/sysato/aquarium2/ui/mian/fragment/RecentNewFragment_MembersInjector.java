/*
 * Sets the fragment's mPresenter by passing a presenter from the provider to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.main.RecentNewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecentNewFragment_MembersInjector implements MembersInjector<RecentNewFragment> {
  private final Provider<RecentNewPresenter> mPresenterProvider;

  public RecentNewFragment_MembersInjector(Provider<RecentNewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecentNewFragment> create(
      Provider<RecentNewPresenter> mPresenterProvider) {
    return new RecentNewFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RecentNewFragment instance) {
    // Calls get() once per injection; the provider's scope decides whether fragments share one
    // presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
