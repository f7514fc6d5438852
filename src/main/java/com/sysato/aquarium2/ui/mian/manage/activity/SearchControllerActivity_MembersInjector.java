/*
 * Dagger member injector for SearchControllerActivity. It is built with a presenter provider, and
 * injectMembers gives the activity its presenter through BaseActivity_MembersInjector. This is how
 * mPresenter is filled when the activity calls getActivityComponent().inject(this).
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.manage.SearchControllerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("JavadocReference, SpellCheckingInspection")
public final class SearchControllerActivity_MembersInjector implements MembersInjector<SearchControllerActivity> {
  private final Provider<SearchControllerPresenter> mPresenterProvider;

  public SearchControllerActivity_MembersInjector(Provider<SearchControllerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchControllerActivity> create(
      Provider<SearchControllerPresenter> mPresenterProvider) {
    return new SearchControllerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchControllerActivity instance) {
    // Calls get() on each injection, so whether activities share a presenter depends on the
    // provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }


}
