/*
 * Supplies SceneManageActivity with its presenter: create wraps a provider, and each injectMembers
 * call takes one SceneManagePresenter from it and stores it through
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.equipment.monitor.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.monitor.SceneManagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SceneManageActivity_MembersInjector implements MembersInjector<SceneManageActivity> {
  private final Provider<SceneManagePresenter> mPresenterProvider;

  public SceneManageActivity_MembersInjector(Provider<SceneManagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SceneManageActivity> create(
      Provider<SceneManagePresenter> mPresenterProvider) {
    return new SceneManageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SceneManageActivity instance) {
    // The provider is asked again on every call, so whether instances are shared depends on how it
    // is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
