/*
 * Dagger members injector that gives NewPhReadyActivity its presenter. Each injectMembers call
 * asks the provider for a presenter and hands it to the base activity's injector, which stores it
 * as mPresenter for OnClick to send live-state requests through.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.sensor.NewPhReadyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPhReadyActivity_MembersInjector implements MembersInjector<NewPhReadyActivity> {
  private final Provider<NewPhReadyPresenter> mPresenterProvider;

  public NewPhReadyActivity_MembersInjector(Provider<NewPhReadyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewPhReadyActivity> create(Provider<NewPhReadyPresenter> mPresenterProvider) {
    return new NewPhReadyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewPhReadyActivity instance) {
    // Runs for each activity instance, so every instance receives its own provider call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
