/*
 * Injects a HomePresenter into a DeviceFragment for Dagger. create and the constructor only store
 * the provider. Each injectMembers call takes one presenter from it with get() and passes it, with
 * the fragment, to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.main.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceFragment_MembersInjector implements MembersInjector<DeviceFragment> {
    private final Provider<HomePresenter> mPresenterProvider;

    public DeviceFragment_MembersInjector(Provider<HomePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<DeviceFragment> create(
            Provider<HomePresenter> mPresenterProvider) {
        return new DeviceFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(DeviceFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
