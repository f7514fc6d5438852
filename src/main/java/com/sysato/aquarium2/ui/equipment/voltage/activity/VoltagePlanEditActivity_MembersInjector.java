/*
 * Dagger members injector for VoltagePlanEditActivity, shaped like the feed screen's: it keeps a
 * VoltagePlanEditPresenter provider, and on injectMembers passes one instance from it to
 * BaseActivity_MembersInjector.injectMPresenter for the given activity.
 */
package com.sysato.aquarium2.ui.equipment.voltage.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.voltage.VoltagePlanEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoltagePlanEditActivity_MembersInjector implements MembersInjector<VoltagePlanEditActivity> {
  private final Provider<VoltagePlanEditPresenter> mPresenterProvider;

  public VoltagePlanEditActivity_MembersInjector(
      Provider<VoltagePlanEditPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that just wraps the constructor.
   */
  public static MembersInjector<VoltagePlanEditActivity> create(
      Provider<VoltagePlanEditPresenter> mPresenterProvider) {
    return new VoltagePlanEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VoltagePlanEditActivity instance) {
    // The presenter is fetched from the provider at each injection.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
