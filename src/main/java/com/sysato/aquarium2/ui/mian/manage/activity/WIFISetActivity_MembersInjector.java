/*
 * Dagger member injector for WIFISetActivity. It stores a presenter provider and, in
 * injectMembers, sets the activity's presenter through BaseActivity_MembersInjector. This is what
 * fills mPresenter when the activity calls getActivityComponent().inject(this).
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.manage.WIFISetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("JavadocReference, SpellCheckingInspection")
public final class WIFISetActivity_MembersInjector implements MembersInjector<WIFISetActivity> {
  private final Provider<WIFISetPresenter> mPresenterProvider;

  public WIFISetActivity_MembersInjector(Provider<WIFISetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WIFISetActivity> create(
      Provider<WIFISetPresenter> mPresenterProvider) {
    return new WIFISetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WIFISetActivity instance) {
    // Each injection calls get(), so whether presenters are shared depends on the provider's
    // scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
