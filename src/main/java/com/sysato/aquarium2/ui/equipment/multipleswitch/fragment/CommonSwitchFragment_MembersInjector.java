/*
 * Dagger members injector for CommonSwitchFragment. Each injectMembers call takes a value from the
 * presenter provider and stores it through BaseFragment_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.equipment.multipleswitch.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.multipleswitch.CommonSwitchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonSwitchFragment_MembersInjector implements MembersInjector<CommonSwitchFragment> {
  private final Provider<CommonSwitchPresenter> mPresenterProvider;

  public CommonSwitchFragment_MembersInjector(Provider<CommonSwitchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommonSwitchFragment> create(
      Provider<CommonSwitchPresenter> mPresenterProvider) {
    return new CommonSwitchFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommonSwitchFragment instance) {
    // get() is called on every injection, so whether fragments share a presenter depends on the
    // provider's binding.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
