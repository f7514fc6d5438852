/*
 * Dagger members injector for SendVerCodeActivity: it holds a SendVerCodePresenter provider and,
 * for each activity it injects, passes a presenter to the base activity's presenter injector.
 */
package com.sysato.aquarium2.ui.user.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.user.SendVerCodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendVerCodeActivity_MembersInjector implements MembersInjector<SendVerCodeActivity> {
  private final Provider<SendVerCodePresenter> mPresenterProvider;

  public SendVerCodeActivity_MembersInjector(Provider<SendVerCodePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SendVerCodeActivity> create(
      Provider<SendVerCodePresenter> mPresenterProvider) {
    return new SendVerCodeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SendVerCodeActivity instance) {
    // Calls the provider once per injection; whether that yields a new presenter depends on the
    // provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
