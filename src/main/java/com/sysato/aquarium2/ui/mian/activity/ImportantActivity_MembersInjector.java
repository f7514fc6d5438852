/*
 * Injects an ImportantActivity for Dagger. On each call, injectMembers obtains a presenter from
 * the provider and hands it to the BaseActivity injector, which sets the activity's presenter
 * field.
 */
package com.sysato.aquarium2.ui.mian.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.main.ImportantPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImportantActivity_MembersInjector implements MembersInjector<ImportantActivity> {
  private final Provider<ImportantPresenter> mPresenterProvider;

  public ImportantActivity_MembersInjector(Provider<ImportantPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that wraps the given provider in a new injector.
   */
  public static MembersInjector<ImportantActivity> create(
      Provider<ImportantPresenter> mPresenterProvider) {
    return new ImportantActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ImportantActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
