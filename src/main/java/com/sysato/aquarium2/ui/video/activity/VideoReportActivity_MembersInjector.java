/*
 * Supplies VideoReportActivity's presenter. On each call, injectMembers takes one instance from
 * the provider and hands it, with the activity, to BaseActivity_MembersInjector.injectMPresenter.
 * create is a static factory that does the same as the constructor.
 */
package com.sysato.aquarium2.ui.video.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.video.VideoReportPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoReportActivity_MembersInjector implements MembersInjector<VideoReportActivity> {
  private final Provider<VideoReportPresenter> mPresenterProvider;

  public VideoReportActivity_MembersInjector(Provider<VideoReportPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VideoReportActivity> create(
      Provider<VideoReportPresenter> mPresenterProvider) {
    return new VideoReportActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VideoReportActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
