/*
 * Gives DeleteAccountActivity its presenter. The create method wraps a Provider, and each
 * injectMembers call takes a value from that Provider and passes it to
 * BaseActivity_MembersInjector.injectMPresenter. Whether the value is new or shared depends on the
 * Provider.
 */
package com.sysato.aquarium2.ui.set.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.set.DeleteAccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAccountActivity_MembersInjector implements MembersInjector<DeleteAccountActivity> {
  private final Provider<DeleteAccountPresenter> mPresenterProvider;

  public DeleteAccountActivity_MembersInjector(Provider<DeleteAccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeleteAccountActivity> create(
      Provider<DeleteAccountPresenter> mPresenterProvider) {
    return new DeleteAccountActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeleteAccountActivity instance) {
    // The Provider is asked on every call, so injecting twice may hand over two different
    // presenters.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
