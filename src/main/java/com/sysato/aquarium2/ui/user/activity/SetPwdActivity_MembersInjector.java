/*
 * Supplies SetPwdActivity with its RegisterPresenter. injectMembers takes an instance from the
 * provider given at construction and passes it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter. create is a static factory equal to calling the
 * constructor, and the provider it takes is the only state this class holds.
 */
package com.sysato.aquarium2.ui.user.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.user.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPwdActivity_MembersInjector implements MembersInjector<SetPwdActivity> {
    private final Provider<RegisterPresenter> mPresenterProvider;

    public SetPwdActivity_MembersInjector(Provider<RegisterPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SetPwdActivity> create(Provider<RegisterPresenter> mPresenterProvider) {
        return new SetPwdActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SetPwdActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
    }
}
