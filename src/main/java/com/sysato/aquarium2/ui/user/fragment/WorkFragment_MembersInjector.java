/*
 * Supplies WorkFragment with its presenter: injectMembers takes one from the provider and stores
 * it through the base fragment's injector, so the fragment's presenter is set only after this
 * runs.
 */
package com.sysato.aquarium2.ui.user.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.user.WorkFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkFragment_MembersInjector implements MembersInjector<WorkFragment> {
  private final Provider<WorkFragmentPresenter> mPresenterProvider;

  public WorkFragment_MembersInjector(Provider<WorkFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkFragment> create(
      Provider<WorkFragmentPresenter> mPresenterProvider) {
    return new WorkFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkFragment instance) {
    // Calls get() on every injection; whether the same presenter comes back depends on the
    // provider.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
