/*
 * Dagger member injection for UpdatePhoneSuccessActivity. Each injectMembers call asks the
 * provider for a presenter and passes it to BaseActivity_MembersInjector.injectMPresenter, which
 * sets mPresenter; the back view's logout branch relies on that field. Whether every call yields a
 * new presenter depends on the provider.
 */
package com.sysato.aquarium2.ui.set.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.set.UpdatePhoneSuccessPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePhoneSuccessActivity_MembersInjector implements MembersInjector<UpdatePhoneSuccessActivity> {
  private final Provider<UpdatePhoneSuccessPresenter> mPresenterProvider;

  public UpdatePhoneSuccessActivity_MembersInjector(
      Provider<UpdatePhoneSuccessPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UpdatePhoneSuccessActivity> create(
      Provider<UpdatePhoneSuccessPresenter> mPresenterProvider) {
    return new UpdatePhoneSuccessActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UpdatePhoneSuccessActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
