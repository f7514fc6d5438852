/*
 * Gives a MaxSpectSetActivity its presenter: injectMembers takes an instance from the stored
 * Provider and passes it to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.equipment.light.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.light.MaxSpectSetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaxSpectSetActivity_MembersInjector implements MembersInjector<MaxSpectSetActivity> {
  private final Provider<MaxSpectSetPresenter> mPresenterProvider;

  public MaxSpectSetActivity_MembersInjector(Provider<MaxSpectSetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MaxSpectSetActivity> create(
      Provider<MaxSpectSetPresenter> mPresenterProvider) {
    return new MaxSpectSetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MaxSpectSetActivity instance) {
    // get() is called on each injection, so the provider's scope, not this class, decides whether
    // activities share a presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
