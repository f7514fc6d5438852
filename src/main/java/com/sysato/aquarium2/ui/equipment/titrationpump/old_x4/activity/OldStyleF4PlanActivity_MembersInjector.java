/*
 * Sets the activity's presenter: injectMembers takes a value from the provider and passes it to
 * the BaseActivity injector, which stores it in mPresenter. The activity triggers this from
 * initInject through its component, so mPresenter is usable only after that call.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.presenter.equipment.titrationpump.OldStyleF4PlanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OldStyleF4PlanActivity_MembersInjector implements MembersInjector<OldStyleF4PlanActivity> {
  private final Provider<OldStyleF4PlanPresenter> mPresenterProvider;

  public OldStyleF4PlanActivity_MembersInjector(Provider<OldStyleF4PlanPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OldStyleF4PlanActivity> create(
      Provider<OldStyleF4PlanPresenter> mPresenterProvider) {
    return new OldStyleF4PlanActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OldStyleF4PlanActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
