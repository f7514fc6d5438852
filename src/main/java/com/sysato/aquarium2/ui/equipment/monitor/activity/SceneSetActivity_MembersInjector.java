/*
 * Fills in the presenter of a SceneSetActivity. create wraps a provider, and each injectMembers
 * call takes one presenter from that provider and stores it into mPresenter through the base
 * activity's injector.
 */
package com.sysato.aquarium2.ui.equipment.monitor.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.monitor.SceneSetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SceneSetActivity_MembersInjector implements MembersInjector<SceneSetActivity> {
    private final Provider<SceneSetPresenter> mPresenterProvider;

    public SceneSetActivity_MembersInjector(Provider<SceneSetPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SceneSetActivity> create(
            Provider<SceneSetPresenter> mPresenterProvider) {
        return new SceneSetActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SceneSetActivity instance) {
        // Calls get() on each injection, so the provider decides whether instances are shared.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
