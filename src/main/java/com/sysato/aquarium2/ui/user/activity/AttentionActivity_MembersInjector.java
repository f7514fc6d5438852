/*
 * Dagger member injection for AttentionActivity. Each injectMembers call takes a presenter from
 * the provider and passes it to BaseActivity_MembersInjector.injectMPresenter, which sets
 * mPresenter. initEventAndData calls mPresenter.refreshData, so injection has to be done before
 * that method runs.
 */
package com.sysato.aquarium2.ui.user.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.user.AttentionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttentionActivity_MembersInjector implements MembersInjector<AttentionActivity> {
  private final Provider<AttentionPresenter> mPresenterProvider;

  public AttentionActivity_MembersInjector(Provider<AttentionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AttentionActivity> create(
      Provider<AttentionPresenter> mPresenterProvider) {
    return new AttentionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AttentionActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
