/*
 * Dagger members injector for SetActivity. injectMembers takes a SetPresenter from the provider
 * and assigns it through BaseActivity's injector, which fills mPresenter when initInject calls
 * getActivityComponent().inject(this).
 */
package com.sysato.aquarium2.ui.set.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.set.SetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetActivity_MembersInjector implements MembersInjector<SetActivity> {

    private final Provider<SetPresenter> mPresenterProvider;

    public SetActivity_MembersInjector(Provider<SetPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SetActivity> create(Provider<SetPresenter> mPresenterProvider) {
        return new SetActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SetActivity instance) {
        // A fresh get() is made for each injected instance; this class keeps no presenter of its
        // own.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
