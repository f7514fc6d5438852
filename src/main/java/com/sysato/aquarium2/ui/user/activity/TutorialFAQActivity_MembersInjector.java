/*
 * Supplies TutorialFAQActivity with its TutorialFAQPresenter. injectMembers takes an instance from
 * the provider and passes it, with the activity, to BaseActivity_MembersInjector.injectMPresenter.
 * The provider is fixed when the injector is built, and create is a static factory equal to
 * calling the constructor.
 */
package com.sysato.aquarium2.ui.user.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.user.TutorialFAQPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialFAQActivity_MembersInjector implements MembersInjector<TutorialFAQActivity> {
    private final Provider<TutorialFAQPresenter> mPresenterProvider;

    public TutorialFAQActivity_MembersInjector(Provider<TutorialFAQPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<TutorialFAQActivity> create(Provider<TutorialFAQPresenter> mPresenterProvider) {
        return new TutorialFAQActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(TutorialFAQActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
    }
}
