/*
 * Gives a DynamicDetailsActivity its presenter through Dagger's MembersInjector contract. The
 * provider is passed in at construction or through create, and it is asked for a presenter on
 * every injectMembers call. The value is stored by the shared BaseActivity injector.
 */
package com.sysato.aquarium2.ui.video.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.video.DynamicDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicDetailsActivity_MembersInjector implements MembersInjector<DynamicDetailsActivity> {
  private final Provider<DynamicDetailsPresenter> mPresenterProvider;

  public DynamicDetailsActivity_MembersInjector(Provider<DynamicDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DynamicDetailsActivity> create(
      Provider<DynamicDetailsPresenter> mPresenterProvider) {
    return new DynamicDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DynamicDetailsActivity instance) {
    // Asks the provider again on each call, so the provider's scope decides whether repeated
    // injections share one presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
