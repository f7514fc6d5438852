/*
 * Injects the presenter into a Sp04DrainPumpActivity by taking one instance from the provider and
 * passing it to BaseActivity_MembersInjector's mPresenter setter.
 */
package com.sysato.aquarium2.ui.equipment.sp04.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.sp04.Sp04DrainPumpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Sp04DrainPumpActivity_MembersInjector implements MembersInjector<Sp04DrainPumpActivity> {
  private final Provider<Sp04DrainPumpPresenter> mPresenterProvider;

  public Sp04DrainPumpActivity_MembersInjector(
      Provider<Sp04DrainPumpPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<Sp04DrainPumpActivity> create(
      Provider<Sp04DrainPumpPresenter> mPresenterProvider) {
    return new Sp04DrainPumpActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(Sp04DrainPumpActivity instance) {
    // Queries the provider on every call, so whether injections share a presenter depends on that
    // provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
