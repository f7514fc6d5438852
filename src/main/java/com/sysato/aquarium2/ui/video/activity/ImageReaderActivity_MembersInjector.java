/*
 * Gives an ImageReaderActivity its presenter through Dagger's MembersInjector contract. Each
 * injectMembers call takes a presenter from the provider supplied at construction or through
 * create, and the shared BaseActivity injector stores it.
 */
package com.sysato.aquarium2.ui.video.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.video.ImageReaderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageReaderActivity_MembersInjector implements MembersInjector<ImageReaderActivity> {
  private final Provider<ImageReaderPresenter> mPresenterProvider;

  public ImageReaderActivity_MembersInjector(Provider<ImageReaderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ImageReaderActivity> create(
      Provider<ImageReaderPresenter> mPresenterProvider) {
    return new ImageReaderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ImageReaderActivity instance) {
    // The provider is asked anew on every call, and its scope decides whether the presenter is
    // shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
