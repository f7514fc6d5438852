/*
 * Dagger members injector for AlertFragment: the Provider of NewAlarmPresenter given to create or
 * the constructor is stored, and each injectMembers call takes one presenter from it and passes
 * it, with the fragment, to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.alarm.NewAlarmPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertFragment_MembersInjector implements MembersInjector<AlertFragment> {
  private final Provider<NewAlarmPresenter> mPresenterProvider;

  public AlertFragment_MembersInjector(Provider<NewAlarmPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AlertFragment> create(Provider<NewAlarmPresenter> mPresenterProvider) {
    return new AlertFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AlertFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
