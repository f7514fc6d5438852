/*
 * Dagger members injector that gives an IntelligentFragment its presenter, taken from the provider
 * it was created with.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.intelligent.IntelligentHomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntelligentFragment_MembersInjector implements MembersInjector<IntelligentFragment> {
  private final Provider<IntelligentHomePresenter> mPresenterProvider;

  public IntelligentFragment_MembersInjector(Provider<IntelligentHomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IntelligentFragment> create(
      Provider<IntelligentHomePresenter> mPresenterProvider) {
    return new IntelligentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IntelligentFragment instance) {
    // The presenter field belongs to BaseFragment, so its injector's static helper sets it from a
    // value fetched from the provider on each injection.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
