/*
 * Supplies a SearchUserFragment with its presenter. Each injectMembers call takes a fresh value
 * from the provider and passes it to the base-fragment injector, which stores it as the fragment's
 * mPresenter.
 */
package com.sysato.aquarium2.ui.video.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.video.SearchUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchUserFragment_MembersInjector implements MembersInjector<SearchUserFragment> {
    private final Provider<SearchUserPresenter> mPresenterProvider;

    public SearchUserFragment_MembersInjector(Provider<SearchUserPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SearchUserFragment> create(Provider<SearchUserPresenter> mPresenterProvider) {
        return new SearchUserFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SearchUserFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
