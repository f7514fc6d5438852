/*
 * Dagger injector for ManualFragment. create wraps a provider of X1ProManualPresenter, and
 * injectMembers takes a presenter from that provider and stores it in the fragment's mPresenter
 * through the base fragment's injector, so each call supplies whatever the provider returns.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.x1pro.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.x1pro.X1ProManualPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManualFragment_MembersInjector implements MembersInjector<ManualFragment> {
  private final Provider<X1ProManualPresenter> mPresenterProvider;

  public ManualFragment_MembersInjector(Provider<X1ProManualPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ManualFragment> create(
      Provider<X1ProManualPresenter> mPresenterProvider) {
    return new ManualFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ManualFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
