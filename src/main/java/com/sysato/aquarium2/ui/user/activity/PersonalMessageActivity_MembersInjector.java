/*
 * Supplies PersonalMessageActivity with its presenter. injectMembers takes a value from the
 * provider and stores it through the base activity's injector, which fills the inherited
 * mPresenter field. The activity's initInject triggers this through the activity component, and it
 * has to happen before any presenter call in initEventAndData.
 */
package com.sysato.aquarium2.ui.user.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.user.PersonalMessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalMessageActivity_MembersInjector implements MembersInjector<PersonalMessageActivity> {
  private final Provider<PersonalMessagePresenter> mPresenterProvider;

  public PersonalMessageActivity_MembersInjector(
      Provider<PersonalMessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PersonalMessageActivity> create(
      Provider<PersonalMessagePresenter> mPresenterProvider) {
    return new PersonalMessageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalMessageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
