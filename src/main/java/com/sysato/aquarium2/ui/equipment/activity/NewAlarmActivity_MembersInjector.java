/*
 * Supplies a NewAlarmActivity with its presenter. The constructor or the static create factory
 * stores a provider. Each injectMembers call asks that provider for a presenter and passes it,
 * with the activity, to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.equipment.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.alarm.NewAlarmPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewAlarmActivity_MembersInjector implements MembersInjector<NewAlarmActivity> {
  private final Provider<NewAlarmPresenter> mPresenterProvider;

  public NewAlarmActivity_MembersInjector(Provider<NewAlarmPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewAlarmActivity> create(
      Provider<NewAlarmPresenter> mPresenterProvider) {
    return new NewAlarmActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewAlarmActivity instance) {
    // The provider is asked again on every call, so injecting the same activity twice fetches a
    // presenter twice.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
