/*
 * Dagger members injector for SalinityDetectActivity. It gets a SalinityDetectPresenter from the
 * stored provider and passes it to BaseActivity's injection method, which assigns the activity's
 * presenter field.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.sensor.SalinityDetectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SalinityDetectActivity_MembersInjector implements MembersInjector<SalinityDetectActivity> {
  private final Provider<SalinityDetectPresenter> mPresenterProvider;

  public SalinityDetectActivity_MembersInjector(Provider<SalinityDetectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that wraps the given provider in a new injector.
   */
  public static MembersInjector<SalinityDetectActivity> create(
      Provider<SalinityDetectPresenter> mPresenterProvider) {
    return new SalinityDetectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SalinityDetectActivity instance) {
    // Fetches a presenter from the provider on each injection; whether it is a fresh instance
    // depends on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
