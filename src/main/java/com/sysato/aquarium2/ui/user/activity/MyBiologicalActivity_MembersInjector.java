/*
 * Supplies the biological list screen's presenter. On every injectMembers call, the provider held
 * since construction yields a MyBiologicalPresenter, which is passed with the activity to
 * BaseActivity_MembersInjector.injectMPresenter. The static create method has the same effect as
 * calling the constructor directly.
 */
package com.sysato.aquarium2.ui.user.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.user.MyBiologicalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MyBiologicalActivity_MembersInjector implements MembersInjector<MyBiologicalActivity> {
  private final Provider<MyBiologicalPresenter> mPresenterProvider;

  public MyBiologicalActivity_MembersInjector(
      Provider<MyBiologicalPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyBiologicalActivity> create(
      Provider<MyBiologicalPresenter> mPresenterProvider) {
    return new MyBiologicalActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyBiologicalActivity instance) {
    // A fresh get per injection; the provider's scoping decides whether presenters are shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
