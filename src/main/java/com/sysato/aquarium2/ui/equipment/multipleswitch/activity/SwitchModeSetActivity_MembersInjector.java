/*
 * Injects SwitchModeSetActivity for Dagger by taking a SwitchModeSetPresenter from the stored
 * provider and passing it, together with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.equipment.multipleswitch.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.multipleswitch.SwitchModeSetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwitchModeSetActivity_MembersInjector implements MembersInjector<SwitchModeSetActivity> {
  private final Provider<SwitchModeSetPresenter> mPresenterProvider;

  public SwitchModeSetActivity_MembersInjector(Provider<SwitchModeSetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SwitchModeSetActivity> create(
      Provider<SwitchModeSetPresenter> mPresenterProvider) {
    return new SwitchModeSetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SwitchModeSetActivity instance) {
    // get() is called on every injection, so whether activities share one presenter depends on how
    // the provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
