/*
 * Supplies the activity's presenter for Dagger: injectMembers takes a value from the provider and
 * hands it to BaseActivity_MembersInjector, which sets it on the activity.
 */
package com.sysato.aquarium2.ui.user.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.user.BiologicalDetailPredenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BiologicalDetailActivity_MembersInjector implements MembersInjector<BiologicalDetailActivity> {
  private final Provider<BiologicalDetailPredenter> mPresenterProvider;

  public BiologicalDetailActivity_MembersInjector(
      Provider<BiologicalDetailPredenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BiologicalDetailActivity> create(
      Provider<BiologicalDetailPredenter> mPresenterProvider) {
    return new BiologicalDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BiologicalDetailActivity instance) {
    // Runs when initInject calls inject(this); each call asks the provider again, so any scoping
    // is the provider's.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
