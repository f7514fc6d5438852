/*
 * Dagger members injector for SalinityActivity. It takes a SalinityPresenter from the provider
 * given at construction and hands it to the shared BaseActivity injection method, which sets the
 * activity's presenter field.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.sensor.SalinityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SalinityActivity_MembersInjector implements MembersInjector<SalinityActivity> {
  private final Provider<SalinityPresenter> mPresenterProvider;

  public SalinityActivity_MembersInjector(Provider<SalinityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory doing the same as the constructor.
   */
  public static MembersInjector<SalinityActivity> create(
      Provider<SalinityPresenter> mPresenterProvider) {
    return new SalinityActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SalinityActivity instance) {
    // Asks the provider for a presenter on every call, so whether instances are shared depends on
    // the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
