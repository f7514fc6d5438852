/*
 * Sets the presenter on a SearchLightActivity, using the shared BaseActivity injection helper.
 * Each injectMembers call asks the provider for its presenter, so the provider's scope decides
 * whether instances are shared.
 */
package com.sysato.aquarium2.ui.equipment.light.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.light.SearchLightPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchLightActivity_MembersInjector implements MembersInjector<SearchLightActivity> {
  private final Provider<SearchLightPresenter> mPresenterProvider;

  public SearchLightActivity_MembersInjector(Provider<SearchLightPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchLightActivity> create(Provider<SearchLightPresenter> mPresenterProvider) {
    return new SearchLightActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchLightActivity instance) {
    // The presenter field belongs to BaseActivity, so the injection goes through BaseActivity's
    // injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
