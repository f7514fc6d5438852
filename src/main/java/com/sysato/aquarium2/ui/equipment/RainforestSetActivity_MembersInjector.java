/*
 * Sets a RainforestSetActivity's presenter. Each injectMembers call takes a value from the stored
 * provider and hands it to the shared base-activity injector, which writes the activity's
 * mPresenter field. The static create builds the same injector as the constructor.
 */
package com.sysato.aquarium2.ui.equipment;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.RainforestSetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RainforestSetActivity_MembersInjector implements MembersInjector<RainforestSetActivity> {
  private final Provider<RainforestSetPresenter> mPresenterProvider;

  public RainforestSetActivity_MembersInjector(
      Provider<RainforestSetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RainforestSetActivity> create(
      Provider<RainforestSetPresenter> mPresenterProvider) {
    return new RainforestSetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RainforestSetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
