/*
 * Dagger members injector for VoltageFeedActivity: it holds a VoltageFeedPresenter provider, and
 * on injectMembers takes one instance from it and gives it to
 * BaseActivity_MembersInjector.injectMPresenter for that activity.
 */
package com.sysato.aquarium2.ui.equipment.voltage.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.voltage.VoltageFeedPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoltageFeedActivity_MembersInjector implements MembersInjector<VoltageFeedActivity> {
  private final Provider<VoltageFeedPresenter> mPresenterProvider;

  public VoltageFeedActivity_MembersInjector(Provider<VoltageFeedPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VoltageFeedActivity> create(
      Provider<VoltageFeedPresenter> mPresenterProvider) {
    return new VoltageFeedActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VoltageFeedActivity instance) {
    // get() is called on every injection; whether that yields a new presenter depends on the
    // provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
