/*
 * Injects a DiscoveryPresenter into a DiscoveryFragment for Dagger. The constructor and create
 * only keep the provider. Each injectMembers call gets one presenter from it and passes it, with
 * the fragment, to BaseFragment_MembersInjector.injectMPresenter, the same path the Device and
 * Home injectors use.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.main.DiscoveryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryFragment_MembersInjector implements MembersInjector<DiscoveryFragment> {
    private final Provider<DiscoveryPresenter> mPresenterProvider;

    public DiscoveryFragment_MembersInjector(Provider<DiscoveryPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<DiscoveryFragment> create(
            Provider<DiscoveryPresenter> mPresenterProvider) {
        return new DiscoveryFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(DiscoveryFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
