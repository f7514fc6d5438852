/*
 * Dagger members injector for SearchImgFragment: injectMembers takes a presenter from the provider
 * and stores it on the fragment through BaseFragment_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.ui.video.fragment;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.presenter.video.SearchImgPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchImgFragment_MembersInjector implements MembersInjector<SearchImgFragment> {
    private final Provider<SearchImgPresenter> mPresenterProvider;

    public SearchImgFragment_MembersInjector(Provider<SearchImgPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SearchImgFragment> create(Provider<SearchImgPresenter> mPresenterProvider) {
        return new SearchImgFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SearchImgFragment instance) {
        // get() is called on each injectMembers call, so which instance arrives depends on the
        // provider's scope.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
