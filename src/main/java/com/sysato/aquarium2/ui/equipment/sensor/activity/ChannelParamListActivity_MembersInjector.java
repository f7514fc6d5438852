/*
 * Supplies ChannelParamListActivity with its presenter. It holds a Provider and, in injectMembers,
 * takes a presenter from it and passes it to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.sensor.ChannelParamListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelParamListActivity_MembersInjector implements MembersInjector<ChannelParamListActivity> {
    private final Provider<ChannelParamListPresenter> mPresenterProvider;

    public ChannelParamListActivity_MembersInjector(Provider<ChannelParamListPresenter> provider) {
        this.mPresenterProvider = provider;
    }

    /**
     * Static factory that is equivalent to calling the constructor with the same provider.
     */
    public static MembersInjector<ChannelParamListActivity> create(Provider<ChannelParamListPresenter> provider) {
        return new ChannelParamListActivity_MembersInjector(provider);
    }

    public void injectMembers(ChannelParamListActivity channelParamListActivity) {
        // Calls get on each injection, so whether activities share a presenter depends on the
        // provider's scope.
        BaseActivity_MembersInjector.injectMPresenter(channelParamListActivity, this.mPresenterProvider.get());
    }
}
