/*
 * Dagger members injector for the pump list activity: it keeps a presenter Provider, and
 * injectMembers takes a presenter from it and passes it to BaseActivity's injector, which sets the
 * activity's mPresenter field. create is a static factory for the same object.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationPumpListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TitrationPumpListActivity_MembersInjector implements MembersInjector<TitrationPumpListActivity> {
  private final Provider<TitrationPumpListPresenter> mPresenterProvider;

  public TitrationPumpListActivity_MembersInjector(
      Provider<TitrationPumpListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TitrationPumpListActivity> create(
      Provider<TitrationPumpListPresenter> mPresenterProvider) {
    return new TitrationPumpListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TitrationPumpListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
