/*
 * Injects the presenter into NewUseAttentionActivity: create wraps a Provider, and each
 * injectMembers call takes a presenter from it and hands it to BaseActivity_MembersInjector, which
 * sets mPresenter.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.sensor.NewUseAttentionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewUseAttentionActivity_MembersInjector implements MembersInjector<NewUseAttentionActivity> {
  private final Provider<NewUseAttentionPresenter> mPresenterProvider;

  public NewUseAttentionActivity_MembersInjector(
      Provider<NewUseAttentionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewUseAttentionActivity> create(
      Provider<NewUseAttentionPresenter> mPresenterProvider) {
    return new NewUseAttentionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewUseAttentionActivity instance) {
    // get is called on every injection, so the provider's scoping decides whether presenters are
    // shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
