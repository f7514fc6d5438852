/*
 * Dagger members injector for PushTestActivity. Each injectMembers call takes a SetPresenter from
 * the provider and stores it through BaseActivity's injector, so mPresenter is set once initInject
 * calls getActivityComponent().inject(this).
 */
package com.sysato.aquarium2.ui.set.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.set.SetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushTestActivity_MembersInjector implements MembersInjector<PushTestActivity> {

    private final Provider<SetPresenter> mPresenterProvider;

    public PushTestActivity_MembersInjector(Provider<SetPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PushTestActivity> create(Provider<SetPresenter> mPresenterProvider) {
        return new PushTestActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PushTestActivity instance) {
        // A presenter is taken from the provider on every injection, not cached here.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
