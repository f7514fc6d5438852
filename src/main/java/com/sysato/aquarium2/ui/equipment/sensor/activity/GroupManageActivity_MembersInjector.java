/*
 * Fills the presenter field of a GroupManageActivity. injectMembers takes a new value from the
 * provider on each call and hands it to BaseActivity_MembersInjector, which sets the field that
 * the activity uses as mPresenter.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.sensor.GroupManagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupManageActivity_MembersInjector implements MembersInjector<GroupManageActivity> {
    private final Provider<GroupManagePresenter> mPresenterProvider;

    public GroupManageActivity_MembersInjector(Provider<GroupManagePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<GroupManageActivity> create(Provider<GroupManagePresenter> mPresenterProvider) {
        return new GroupManageActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(GroupManageActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
