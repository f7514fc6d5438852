/*
 * Gives a LabelActivity its presenter through Dagger's MembersInjector contract. The provider
 * comes from the constructor or create, and each injectMembers call hands its result to the shared
 * BaseActivity injector.
 */
package com.sysato.aquarium2.ui.video.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.user.LabelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LabelActivity_MembersInjector implements MembersInjector<LabelActivity> {
  private final Provider<LabelPresenter> mPresenterProvider;

  public LabelActivity_MembersInjector(Provider<LabelPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LabelActivity> create(
      Provider<LabelPresenter> mPresenterProvider) {
    return new LabelActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LabelActivity instance) {
    // The provider is queried on every call, so its scope decides whether presenters are shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
