/*
 * Sets a SensorChannelActivity's presenter by taking one from its Provider and handing it to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.sensor.SensorChannelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SensorChannelActivity_MembersInjector implements MembersInjector<SensorChannelActivity> {
  private final Provider<SensorChannelPresenter> mPresenterProvider;

  public SensorChannelActivity_MembersInjector(Provider<SensorChannelPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<SensorChannelActivity> create(
      Provider<SensorChannelPresenter> mPresenterProvider) {
    return new SensorChannelActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SensorChannelActivity instance) {
    // Each injection asks the provider again, so the provider's scoping decides whether presenters
    // are shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
