/*
 * Supplies Sp04PumpTubeSetActivity with its presenter: initInject's component call reaches
 * injectMembers, which takes an instance from the provider and passes it to the base activity's
 * presenter injection, filling the mPresenter the activity uses.
 */
package com.sysato.aquarium2.ui.equipment.sp04.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.sp04.Sp04PumpTubeSetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Sp04PumpTubeSetActivity_MembersInjector implements MembersInjector<Sp04PumpTubeSetActivity> {
  private final Provider<Sp04PumpTubeSetPresenter> mPresenterProvider;

  public Sp04PumpTubeSetActivity_MembersInjector(
      Provider<Sp04PumpTubeSetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<Sp04PumpTubeSetActivity> create(
      Provider<Sp04PumpTubeSetPresenter> mPresenterProvider) {
    return new Sp04PumpTubeSetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(Sp04PumpTubeSetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
