/*
 * Dagger members injector for SearchVideoFragment: it keeps a SearchVideoPresenter provider and,
 * on each injectMembers call, hands a presenter to BaseFragment_MembersInjector.injectMPresenter,
 * which fills the presenter field the fragment inherits from its base class.
 */
package com.sysato.aquarium2.ui.video.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.video.SearchVideoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchVideoFragment_MembersInjector implements MembersInjector<SearchVideoFragment> {
  private final Provider<SearchVideoPresenter> mPresenterProvider;

  public SearchVideoFragment_MembersInjector(Provider<SearchVideoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchVideoFragment> create(
      Provider<SearchVideoPresenter> mPresenterProvider) {
    return new SearchVideoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchVideoFragment instance) {
    // A fresh provider lookup happens on every injection, so whether fragments share one presenter
    // depends on how the presenter binding is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
