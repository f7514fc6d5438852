/*
 * Dagger member injector for the liquid-status activity: it keeps the presenter provider passed to
 * create or the constructor.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.titrationpump.LiquidStatusSetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiquidStatusSetActivity_MembersInjector implements MembersInjector<LiquidStatusSetActivity> {
  private final Provider<LiquidStatusSetPresenter> mPresenterProvider;

  public LiquidStatusSetActivity_MembersInjector(
      Provider<LiquidStatusSetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LiquidStatusSetActivity> create(
      Provider<LiquidStatusSetPresenter> mPresenterProvider) {
    return new LiquidStatusSetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LiquidStatusSetActivity instance) {
    // Each call takes one presenter from the provider and passes it, with the activity, to the
    // base activity's injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
