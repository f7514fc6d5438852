/*
 * Dagger members injector for SetingFragment. It keeps a provider of MonitorDetailPresenter, and
 * on each injection it takes a presenter from that provider and hands it to the base fragment's
 * injector to set mPresenter.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.monitor.MonitorDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetingFragment_MembersInjector implements MembersInjector<SetingFragment> {
  private final Provider<MonitorDetailPresenter> mPresenterProvider;

  public SetingFragment_MembersInjector(Provider<MonitorDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetingFragment> create(
      Provider<MonitorDetailPresenter> mPresenterProvider) {
    return new SetingFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetingFragment instance) {
    // Calls get() once per injection, so whether fragments share a presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
