/*
 * Fills the presenter field of the copy-volume screen: each injectMembers call asks the provider
 * for a presenter and hands it to the base activity's injector, which sets mPresenter.
 */
package com.sysato.aquarium2.ui.equipment.sp04.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.sp04.Sp04CopyVolumePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Sp04CopyVolumeActivity_MembersInjector implements MembersInjector<Sp04CopyVolumeActivity> {
  private final Provider<Sp04CopyVolumePresenter> mPresenterProvider;

  public Sp04CopyVolumeActivity_MembersInjector(
      Provider<Sp04CopyVolumePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor; it keeps the provider for later injectMembers
   * calls.
   */
  public static MembersInjector<Sp04CopyVolumeActivity> create(
      Provider<Sp04CopyVolumePresenter> mPresenterProvider) {
    return new Sp04CopyVolumeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(Sp04CopyVolumeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
