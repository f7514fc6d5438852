/*
 * Sets a SensorChannelSetActivity's presenter by taking a SensorChannelSetPresenter from its
 * Provider and passing it to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.sensor.SensorChannelSetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SensorChannelSetActivity_MembersInjector implements MembersInjector<SensorChannelSetActivity> {
  private final Provider<SensorChannelSetPresenter> mPresenterProvider;

  public SensorChannelSetActivity_MembersInjector(
      Provider<SensorChannelSetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<SensorChannelSetActivity> create(
      Provider<SensorChannelSetPresenter> mPresenterProvider) {
    return new SensorChannelSetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SensorChannelSetActivity instance) {
    // Each injection asks the provider again, so the provider's scoping decides whether presenters
    // are shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
