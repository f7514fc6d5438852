/*
 * Dagger members injector for HomepageActivity. It keeps a presenter provider, and each
 * injectMembers call takes a presenter from it and passes it to the base activity's injector,
 * which sets the inherited presenter field.
 */
package com.sysato.aquarium2.ui.user.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.user.HomepagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomepageActivity_MembersInjector implements MembersInjector<HomepageActivity> {
  private final Provider<HomepagePresenter> mPresenterProvider;

  public HomepageActivity_MembersInjector(Provider<HomepagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomepageActivity> create(
      Provider<HomepagePresenter> mPresenterProvider) {
    return new HomepageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomepageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
