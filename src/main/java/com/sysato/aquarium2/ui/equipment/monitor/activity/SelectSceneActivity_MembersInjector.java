/*
 * Fills in the presenter of a SelectSceneActivity. create wraps a provider, and injectMembers
 * takes a presenter from it and stores it into mPresenter through the base activity's injector.
 */
package com.sysato.aquarium2.ui.equipment.monitor.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.monitor.SelectScenePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectSceneActivity_MembersInjector implements MembersInjector<SelectSceneActivity> {
  private final Provider<SelectScenePresenter> mPresenterProvider;

  public SelectSceneActivity_MembersInjector(Provider<SelectScenePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectSceneActivity> create(
      Provider<SelectScenePresenter> mPresenterProvider) {
    return new SelectSceneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectSceneActivity instance) {
    // get() is called on every injection, which leaves the sharing of instances to the provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
