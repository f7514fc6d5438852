/*
 * Gives a MaxspectLightActivity its MaxspectLightPresenter through the shared
 * BaseActivity_MembersInjector.injectMPresenter, using the stored Provider.
 */
package com.sysato.aquarium2.ui.equipment.light.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.light.MaxspectLightPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaxspectLightActivity_MembersInjector implements MembersInjector<MaxspectLightActivity> {
  private final Provider<MaxspectLightPresenter> mPresenterProvider;

  public MaxspectLightActivity_MembersInjector(
      Provider<MaxspectLightPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MaxspectLightActivity> create(
      Provider<MaxspectLightPresenter> mPresenterProvider) {
    return new MaxspectLightActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MaxspectLightActivity instance) {
    // A new get() is made on every injectMembers call; whether the same presenter comes back
    // depends on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
