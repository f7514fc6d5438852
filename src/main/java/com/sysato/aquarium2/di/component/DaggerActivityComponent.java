/*
 * Builds the activity-level dependency graph. A Builder collects an ActivityModule and a parent
 * AppComponent, build() checks that both are present, and initialize() wraps the module's Activity
 * factory in a DoubleCheck provider so one Activity object is created lazily and then reused for
 * the component's lifetime. Each public inject overload calls a private helper. The helper
 * constructs a new presenter from getXMPPService, getDataManager and getGson on the parent, in
 * whatever combination that presenter's constructor takes, plus the cached Activity. It then
 * stores the presenter through BaseActivity_MembersInjector.injectMPresenter. A null from any
 * parent getter fails with NullPointerException before the presenter exists, and presenters are
 * never cached, so every inject call yields a fresh one.
 */
package com.sysato.aquarium2.di.component;

import android.app.Activity;

import com.sysato.aquarium2.base.BaseActivity_MembersInjector;
import com.sysato.aquarium2.di.module.ActivityModule;
import com.sysato.aquarium2.di.module.ActivityModule_ProvideActivityFactory;
import com.sysato.aquarium2.presenter.equipment.DeviceVerInfoPresenter;
import com.sysato.aquarium2.presenter.equipment.RainforestSetPresenter;
import com.sysato.aquarium2.presenter.equipment.alarm.NewAlarmPresenter;
import com.sysato.aquarium2.presenter.equipment.changewater.ChangeWaterPresenter;
import com.sysato.aquarium2.presenter.equipment.changewater.ChangeWaterSetPresenter;
import com.sysato.aquarium2.presenter.equipment.changewater.ChangeWaterTimeoutPresenter;
import com.sysato.aquarium2.presenter.equipment.light.MaxSpectSetPresenter;
import com.sysato.aquarium2.presenter.equipment.light.MaxspectLightPresenter;
import com.sysato.aquarium2.presenter.equipment.light.SearchLightPresenter;
import com.sysato.aquarium2.presenter.equipment.monitor.AddDevicePresenter;
import com.sysato.aquarium2.presenter.equipment.monitor.MonitorDetailPresenter;
import com.sysato.aquarium2.presenter.equipment.monitor.SceneManagePresenter;
import com.sysato.aquarium2.presenter.equipment.monitor.SceneSetPresenter;
import com.sysato.aquarium2.presenter.equipment.monitor.SelectScenePresenter;
import com.sysato.aquarium2.presenter.equipment.multipleswitch.MultipleSwitchUnitPresenter;
import com.sysato.aquarium2.presenter.equipment.multipleswitch.SwitchModeSetPresenter;
import com.sysato.aquarium2.presenter.equipment.power.PowerUnitPresenter;
import com.sysato.aquarium2.presenter.equipment.sensor.ChannelParamListPresenter;
import com.sysato.aquarium2.presenter.equipment.sensor.ConductCaliPresenter;
import com.sysato.aquarium2.presenter.equipment.sensor.GroupManagePresenter;
import com.sysato.aquarium2.presenter.equipment.sensor.NewConductCaliPresenter;
import com.sysato.aquarium2.presenter.equipment.sensor.NewOrpCalibrationPresenter;
import com.sysato.aquarium2.presenter.equipment.sensor.NewPhCalibrationPresenter;
import com.sysato.aquarium2.presenter.equipment.sensor.NewPhReadyPresenter;
import com.sysato.aquarium2.presenter.equipment.sensor.NewUseAttentionPresenter;
import com.sysato.aquarium2.presenter.equipment.sensor.SalinityDetectPresenter;
import com.sysato.aquarium2.presenter.equipment.sensor.SalinityPresenter;
import com.sysato.aquarium2.presenter.equipment.sensor.SelectParamPresenter;
import com.sysato.aquarium2.presenter.equipment.sensor.SensorChannelPresenter;
import com.sysato.aquarium2.presenter.equipment.sensor.SensorChannelSetPresenter;
import com.sysato.aquarium2.presenter.equipment.sensor.SensorSetPresenter;
import com.sysato.aquarium2.presenter.equipment.sensor.SensorStateDetailPresenter;
import com.sysato.aquarium2.presenter.equipment.sensor.TempCaliPresenter;
import com.sysato.aquarium2.presenter.equipment.sp04.Sp04CopyVolumePresenter;
import com.sysato.aquarium2.presenter.equipment.sp04.Sp04DrainPumpPresenter;
import com.sysato.aquarium2.presenter.equipment.sp04.Sp04FlowCalibratePresenter;
import com.sysato.aquarium2.presenter.equipment.sp04.Sp04PumpChannelPresenter;
import com.sysato.aquarium2.presenter.equipment.sp04.Sp04PumpPresenter;
import com.sysato.aquarium2.presenter.equipment.sp04.Sp04PumpSetPresenter;
import com.sysato.aquarium2.presenter.equipment.sp04.Sp04PumpTubeSetPresenter;
import com.sysato.aquarium2.presenter.equipment.titrationpump.FlowCalibrationPresenter;
import com.sysato.aquarium2.presenter.equipment.titrationpump.LiquidStatusSetPresenter;
import com.sysato.aquarium2.presenter.equipment.titrationpump.OldStyleCalibrationPresenter;
import com.sysato.aquarium2.presenter.equipment.titrationpump.OldStyleF4PlanPresenter;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TempLiquidPresenter;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationDemoPresenter;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationDemoSetPresenter;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationPlanListPresenter;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationPlanModePresenter;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationPumpChannelPresenter;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationPumpListPresenter;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationPumpManualPresenter;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationPumpModePresenter;
import com.sysato.aquarium2.presenter.equipment.voltage.VoltageChannelPresenter;
import com.sysato.aquarium2.presenter.equipment.voltage.VoltageChannelSetPresenter;
import com.sysato.aquarium2.presenter.equipment.voltage.VoltageFeedPresenter;
import com.sysato.aquarium2.presenter.equipment.voltage.VoltagePlanEditPresenter;
import com.sysato.aquarium2.presenter.equipment.voltage.VoltageSetPresenter;
import com.sysato.aquarium2.presenter.equipment.voltage.VoltageUnitPresenter;
import com.sysato.aquarium2.presenter.f4pro.F4ProPlanPresenter;
import com.sysato.aquarium2.presenter.intelligent.AddActionPresenter;
import com.sysato.aquarium2.presenter.intelligent.AddConditionPresenter;
import com.sysato.aquarium2.presenter.intelligent.NewEditPresenter;
import com.sysato.aquarium2.presenter.main.ImportantPresenter;
import com.sysato.aquarium2.presenter.main.MyPresenter;
import com.sysato.aquarium2.presenter.main.WelcomePresenter;
import com.sysato.aquarium2.presenter.manage.AddStaffPresenter;
import com.sysato.aquarium2.presenter.manage.BusinessPresenter;
import com.sysato.aquarium2.presenter.manage.MonitorUpdatePresenter;
import com.sysato.aquarium2.presenter.manage.SearchControllerPresenter;
import com.sysato.aquarium2.presenter.manage.WIFISetPresenter;
import com.sysato.aquarium2.presenter.set.DeleteAccountPresenter;
import com.sysato.aquarium2.presenter.set.SetPresenter;
import com.sysato.aquarium2.presenter.set.UpdatePhoneSuccessPresenter;
import com.sysato.aquarium2.presenter.user.AttentionPresenter;
import com.sysato.aquarium2.presenter.user.BiologicalDetailPredenter;
import com.sysato.aquarium2.presenter.user.FansPresenter;
import com.sysato.aquarium2.presenter.user.HomepagePresenter;
import com.sysato.aquarium2.presenter.user.LabelPresenter;
import com.sysato.aquarium2.presenter.user.MyBiologicalPresenter;
import com.sysato.aquarium2.presenter.user.NewRegisterPresenter;
import com.sysato.aquarium2.presenter.user.PersonalMessagePresenter;
import com.sysato.aquarium2.presenter.user.RegisterPresenter;
import com.sysato.aquarium2.presenter.user.SendVerCodePresenter;
import com.sysato.aquarium2.presenter.user.TutorialFAQPresenter;
import com.sysato.aquarium2.presenter.user.TutorialHomePresenter;
import com.sysato.aquarium2.presenter.user.TutorialVideoPresenter;
import com.sysato.aquarium2.presenter.user.UserInfoPresenter;
import com.sysato.aquarium2.presenter.user.UserLoginPresenter;
import com.sysato.aquarium2.presenter.user.WorkFragmentPresenter;
import com.sysato.aquarium2.presenter.video.CommentPresenter;
import com.sysato.aquarium2.presenter.video.DynamicDetailsPresenter;
import com.sysato.aquarium2.presenter.video.ImageReaderPresenter;
import com.sysato.aquarium2.presenter.video.PublishPresenter;
import com.sysato.aquarium2.presenter.video.VideoDetailPresenter;
import com.sysato.aquarium2.presenter.video.VideoReportPresenter;
import com.sysato.aquarium2.ui.equipment.DeviceVerInfoActivity;
import com.sysato.aquarium2.ui.equipment.RainforestSetActivity;
import com.sysato.aquarium2.ui.equipment.changewater.activity.ChangeWaterActivity;
import com.sysato.aquarium2.ui.equipment.changewater.activity.ChangeWaterSetActivity;
import com.sysato.aquarium2.ui.equipment.changewater.activity.ChangeWaterTimeoutActivity;
import com.sysato.aquarium2.ui.equipment.light.activity.MaxSpectSetActivity;
import com.sysato.aquarium2.ui.equipment.light.activity.MaxspectLightActivity;
import com.sysato.aquarium2.ui.equipment.light.activity.SearchLightActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.AddDeviceActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.AddDeviceNewActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.MonitorDetailActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.SceneManageActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.SceneSetActivity;
import com.sysato.aquarium2.ui.equipment.monitor.activity.SelectSceneActivity;
import com.sysato.aquarium2.ui.equipment.multipleswitch.activity.MultipleSwitchUnitActivity;
import com.sysato.aquarium2.ui.equipment.multipleswitch.activity.SwitchModeSetActivity;
import com.sysato.aquarium2.ui.equipment.power.activity.PowerUnitActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.ChannelParamListActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.ConductCaliActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.GroupManageActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.NewConductCaliActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.NewOrpCalibrationActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.NewPhCalibrationActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.NewPhReadyActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.NewUseAttentionActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.SalinityActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.SalinityDetectActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.SelectParamsActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.SensorChannelActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.SensorChannelSetActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.SensorSetActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.SensorStateDetailActivity;
import com.sysato.aquarium2.ui.equipment.sensor.activity.TempCaliStartActivity;
import com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04CopyVolumeActivity;
import com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04DrainPumpActivity;
import com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04FlowCalibrateActivity;
import com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04PumpActivity;
import com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04PumpChannelActivity;
import com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04PumpSetActivity;
import com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04PumpTubeSetActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.activity.FlowCalibrationActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.activity.LiquidStatusSetActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.activity.TempLiquidActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationDemoActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationDemoSetActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPlanListActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPlanModeActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpChannelActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpListActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpManualActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpModeActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.activity.F4ProPlanActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity.OldStyleCalibrationActivity;
import com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity.OldStyleF4PlanActivity;
import com.sysato.aquarium2.ui.equipment.voltage.activity.VoltageChannelActivity;
import com.sysato.aquarium2.ui.equipment.voltage.activity.VoltageChannelSetActivity;
import com.sysato.aquarium2.ui.equipment.voltage.activity.VoltageFeedActivity;
import com.sysato.aquarium2.ui.equipment.voltage.activity.VoltagePlanEditActivity;
import com.sysato.aquarium2.ui.equipment.voltage.activity.VoltageSetActivity;
import com.sysato.aquarium2.ui.equipment.voltage.activity.VoltageUnitActivity;
import com.sysato.aquarium2.ui.mian.activity.HomeActivity;
import com.sysato.aquarium2.ui.mian.activity.ImportantActivity;
import com.sysato.aquarium2.ui.mian.activity.WelcomeActivity;
import com.sysato.aquarium2.ui.mian.intelligent.AddActionActivity;
import com.sysato.aquarium2.ui.mian.intelligent.AddConditionActivity;
import com.sysato.aquarium2.ui.mian.intelligent.NewEditActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.AddControllerNameActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.AddStaffActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.AddSupportDeviceActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.AddingDeviceActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.BusinessActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.MonitorUpdateActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.MyActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.SearchControllerActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.WIFISetActivity;
import com.sysato.aquarium2.ui.set.activity.DeleteAccountActivity;
import com.sysato.aquarium2.ui.set.activity.PushTestActivity;
import com.sysato.aquarium2.ui.set.activity.SetActivity;
import com.sysato.aquarium2.ui.set.activity.UpdatePhoneSuccessActivity;
import com.sysato.aquarium2.ui.user.activity.AttentionActivity;
import com.sysato.aquarium2.ui.user.activity.BiologicalDetailActivity;
import com.sysato.aquarium2.ui.user.activity.FansAcitivity;
import com.sysato.aquarium2.ui.user.activity.HomepageActivity;
import com.sysato.aquarium2.ui.user.activity.LoginActivity;
import com.sysato.aquarium2.ui.user.activity.MyBiologicalActivity;
import com.sysato.aquarium2.ui.user.activity.NewRegisterActivity;
import com.sysato.aquarium2.ui.user.activity.PersonalMessageActivity;
import com.sysato.aquarium2.ui.user.activity.RegisterActivity;
import com.sysato.aquarium2.ui.user.activity.SendVerCodeActivity;
import com.sysato.aquarium2.ui.user.activity.SetPwdActivity;
import com.sysato.aquarium2.ui.user.activity.TutorialFAQActivity;
import com.sysato.aquarium2.ui.user.activity.TutorialHomeActivity;
import com.sysato.aquarium2.ui.user.activity.TutorialVideoActivity;
import com.sysato.aquarium2.ui.user.activity.UserInfoActivity;
import com.sysato.aquarium2.ui.user.activity.UserLoginActivity;
import com.sysato.aquarium2.ui.video.activity.CommentActivity;
import com.sysato.aquarium2.ui.video.activity.DynamicDetailsActivity;
import com.sysato.aquarium2.ui.video.activity.ImageReaderActivity;
import com.sysato.aquarium2.ui.video.activity.LabelActivity;
import com.sysato.aquarium2.ui.video.activity.MyDynamicActivity;
import com.sysato.aquarium2.ui.video.activity.PublishActivity;
import com.sysato.aquarium2.ui.video.activity.VideoDetailActivity;
import com.sysato.aquarium2.ui.video.activity.VideoReportActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Memoizing provider for the Activity. The module's factory runs only on the first get(), after
   * which getActivity() and every presenter built by this component receive that same object. It
   * is assigned in initialize(), which the constructor calls, so it is non-null for the whole life
   * of the component.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Parent component copied from the Builder. Its services are not cached in fields here; each
   * helper calls the getters again at injection time, so a presenter receives whatever the parent
   * returns at that moment.
   */
  private AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build(), which has already verified that both the
   * module and the parent component were supplied.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for creating the component. The new Builder starts with neither dependency set,
   * and build() rejects it until both setters have been called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs exactly once, from the constructor. DoubleCheck.provider makes the factory's get() run at
   * most once and caches the result; without it, every helper's provideActivityProvider.get()
   * would go back to the factory. The builder's fields are read only here, so setters called on
   * the Builder after build() do not reach this component.
   */
  private void initialize(final Builder builder) {
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public Activity getActivity() {
    // Returns the cached Activity. Whichever call comes first, this one or a helper's get(), is
    // the one that triggers the module's factory.
    return provideActivityProvider.get();
  }

  /**
   * Each overload is chosen at compile time by the static type of the argument. Each delegates to
   * a private helper and discards the activity that the helper returns.
   */
  @Override
  public void inject(WelcomeActivity welcomeActivity) {
    injectWelcomeActivity(welcomeActivity);
  }

  @Override
  public void inject(ImportantActivity importantActivity) {
    injectImportantActivity(importantActivity);
  }

  /**
   * UserLoginActivity and LoginActivity both end up with a UserLoginPresenter built from the same
   * three services. Each still gets its own instance.
   */
  @Override
  public void inject(UserLoginActivity userLoginActivity) {
    injectUserLoginActivity(userLoginActivity);
  }

  @Override
  public void inject(PersonalMessageActivity personalMessageActivity) {
    injectPersonalMessageActivity(personalMessageActivity);
  }

  @Override
  public void inject(HomepageActivity homepageActivity) {
    injectHomepageActivity(homepageActivity);
  }

  @Override
  public void inject(UserInfoActivity userInfoActivity) {
    injectUserInfoActivity(userInfoActivity);
  }

  /**
   * This body is empty, unlike every other overload. No presenter is built, the activity's
   * mPresenter member is not written, and neither the parent component nor the Activity provider
   * is consulted.
   */
  @Override
  public void inject(HomeActivity homeActivity) {
  }

  @Override
  public void inject(VideoDetailActivity videoDetailActivity) {
    injectVideoDetailActivity(videoDetailActivity);
  }

  @Override
  public void inject(VideoReportActivity videoReportActivity) {
    injectVideoReportActivity(videoReportActivity);
  }

  /**
   * SetActivity shares its presenter type, SetPresenter, with PushTestActivity. Each injection
   * creates a separate SetPresenter.
   */
  @Override
  public void inject(SetActivity setActivity) {
    injectSetActivity(setActivity);
  }

  @Override
  public void inject(CommentActivity commentActivity) {
    injectCommentActivity(commentActivity);
  }

  @Override
  public void inject(ImageReaderActivity imageReaderActivity) {
    injectImageReaderActivity(imageReaderActivity);
  }

  @Override
  public void inject(PublishActivity publishActivity) {
    injectPublishActivity(publishActivity);
  }

  @Override
  public void inject(SelectSceneActivity selectSceneActivity) {
    injectSelectSceneActivity(selectSceneActivity);
  }

  @Override
  public void inject(SceneManageActivity sceneManageActivity) {
    injectSceneManageActivity(sceneManageActivity);
  }

  @Override
  public void inject(SensorStateDetailActivity sensorStateDetailActivity) {
    injectSensorStateDetailActivity(sensorStateDetailActivity);
  }

  @Override
  public void inject(SceneSetActivity sceneSetActivity) {
    injectSceneSetActivity(sceneSetActivity);
  }

  @Override
  public void inject(MonitorDetailActivity monitorDetailActivity) {
    injectMonitorDetailActivity(monitorDetailActivity);
  }

  @Override
  public void inject(DeviceVerInfoActivity deviceVerInfoActivity) {
    injectDeviceVerInfoActivity(deviceVerInfoActivity);
  }

  @Override
  public void inject(ChannelParamListActivity channelParamListActivity) {
    injectChannelParamListActivity(channelParamListActivity);
  }

  @Override
  public void inject(SensorChannelSetActivity sensorChannelSetActivity) {
    injectSensorChannelSetActivity(sensorChannelSetActivity);
  }

  @Override
  public void inject(SensorChannelActivity sensorChannelActivity) {
    injectSensorChannelActivity(sensorChannelActivity);
  }

  @Override
  public void inject(SensorSetActivity sensorSetActivity) {
    injectSensorSetActivity(sensorSetActivity);
  }

  @Override
  public void inject(GroupManageActivity groupManageActivity) {
    injectGroupManageActivity(groupManageActivity);
  }

  /**
   * The presenter type chosen for SelectParamsActivity is SelectParamPresenter, without the
   * trailing s.
   */
  @Override
  public void inject(SelectParamsActivity selectParamsActivity) {
    injectSelectParamsActivity(selectParamsActivity);
  }

  @Override
  public void inject(PowerUnitActivity powerUnitActivity) {
    injectPowerUnitActivity(powerUnitActivity);
  }

  @Override
  public void inject(MultipleSwitchUnitActivity multipleSwitchUnitActivity) {
    injectMultipleSwitchUnitActivity(multipleSwitchUnitActivity);
  }

  @Override
  public void inject(RainforestSetActivity rainforestSetActivity) {
    injectRainforestSetActivity(rainforestSetActivity);
  }

  @Override
  public void inject(SwitchModeSetActivity switchModeSetActivity) {
    injectSwitchModeSetActivity(switchModeSetActivity);
  }

  @Override
  public void inject(TitrationPumpModeActivity titrationPumpModeActivity) {
    injectTitrationPumpModeActivity(titrationPumpModeActivity);
  }

  @Override
  public void inject(DynamicDetailsActivity dynamicDetailsActivity) {
    injectDynamicDetailsActivity(dynamicDetailsActivity);
  }

  @Override
  public void inject(AttentionActivity attentionActivity) {
    injectAttentionActivity(attentionActivity);
  }

  @Override
  public void inject(FansAcitivity fansAcitivity) {
    injectFansAcitivity(fansAcitivity);
  }

  /**
   * MyDynamicActivity is given a WorkFragmentPresenter, not a presenter named after the activity.
   * The WorkFragmentPresenter is built from all three parent services.
   */
  @Override
  public void inject(MyDynamicActivity myDynamicActivity) {
    injectMyDynamicActivity(myDynamicActivity);
  }

  @Override
  public void inject(MyBiologicalActivity myBiologicalActivity) {
    injectMyBiologicalActivity(myBiologicalActivity);
  }

  @Override
  public void inject(BiologicalDetailActivity biologicalDetailActivity) {
    injectBiologicalDetailActivity(biologicalDetailActivity);
  }

  @Override
  public void inject(TitrationPumpManualActivity titrationPumpManualActivity) {
    injectTitrationPumpManualActivity(titrationPumpManualActivity);
  }

  /**
   * LabelActivity sits in the video UI package, but its presenter, LabelPresenter, comes from the
   * user presenter package.
   */
  @Override
  public void inject(LabelActivity labelActivity) {
    injectLabelActivity(labelActivity);
  }

  @Override
  public void inject(SendVerCodeActivity sendVerCodeActivity) {
    injectSendVerCodeActivity(sendVerCodeActivity);
  }

  /**
   * RegisterActivity and SetPwdActivity both receive a RegisterPresenter built from getXMPPService
   * and the Activity.
   */
  @Override
  public void inject(RegisterActivity registerActivity) {
    injectRegisterActivity(registerActivity);
  }

  @Override
  public void inject(TitrationPlanModeActivity titrationPlanModeActivity) {
    injectTitrationPlanModeActivity(titrationPlanModeActivity);
  }

  /**
   * This overload takes the titrationpump FlowCalibrationActivity and receives the titrationpump
   * FlowCalibrationPresenter. The f4pro class with the same simple name is handled separately
   * further down.
   */
  @Override
  public void inject(FlowCalibrationActivity flowCalibrationActivity) {
    injectFlowCalibrationActivity(flowCalibrationActivity);
  }

  @Override
  public void inject(TempLiquidActivity tempLiquidActivity) {
    injectTempLiquidActivity(tempLiquidActivity);
  }

  @Override
  public void inject(TitrationPumpChannelActivity titrationPumpChannelActivity) {
    injectTitrationPumpChannelActivity(titrationPumpChannelActivity);
  }

  @Override
  public void inject(TitrationPlanListActivity titrationPlanListActivity) {
    injectTitrationPlanListActivity(titrationPlanListActivity);
  }

  @Override
  public void inject(ChangeWaterActivity changeWaterActivity) {
    injectChangeWaterActivity(changeWaterActivity);
  }

  @Override
  public void inject(ChangeWaterSetActivity changeWaterSetActivity) {
    injectChangeWaterSetActivity(changeWaterSetActivity);
  }

  @Override
  public void inject(ChangeWaterTimeoutActivity changeWaterTimeoutActivity) {
    injectChangeWaterTimeoutActivity(changeWaterTimeoutActivity);
  }

  @Override
  public void inject(TitrationPumpListActivity titrationPumpListActivity) {
    injectTitrationPumpListActivity(titrationPumpListActivity);
  }

  @Override
  public void inject(LiquidStatusSetActivity liquidStatusSetActivity) {
    injectLiquidStatusSetActivity(liquidStatusSetActivity);
  }

  @Override
  public void inject(MaxspectLightActivity maxspectLightActivity) {
    injectMaxspectLightActivity(maxspectLightActivity);
  }

  @Override
  public void inject(MaxSpectSetActivity maxSpectSetActivity) {
    injectMaxSpectSetActivity(maxSpectSetActivity);
  }

  @Override
  public void inject(SearchLightActivity searchLightActivity) {
    injectSearchLightActivity(searchLightActivity);
  }

  @Override
  public void inject(TitrationDemoActivity titrationDemoActivity) {
    injectTitrationDemoActivity(titrationDemoActivity);
  }

  @Override
  public void inject(TitrationDemoSetActivity titrationDemoSetActivity) {
    injectTitrationDemoSetActivity(titrationDemoSetActivity);
  }

  @Override
  public void inject(ConductCaliActivity conductCaliActivity) {
    injectConductCaliActivity(conductCaliActivity);
  }

  @Override
  public void inject(VoltageUnitActivity voltageUnitActivity) {
    injectVoltageUnitActivity(voltageUnitActivity);
  }

  @Override
  public void inject(VoltageChannelActivity voltageChannelActivity) {
    injectVoltageChannelActivity(voltageChannelActivity);
  }

  @Override
  public void inject(VoltagePlanEditActivity voltagePlanEditActivity) {
    injectVoltagePlanEditActivity(voltagePlanEditActivity);
  }

  @Override
  public void inject(VoltageChannelSetActivity voltageChannelSetActivity) {
    injectVoltageChannelSetActivity(voltageChannelSetActivity);
  }

  @Override
  public void inject(VoltageSetActivity voltageSetActivity) {
    injectVoltageSetActivity(voltageSetActivity);
  }

  @Override
  public void inject(VoltageFeedActivity voltageFeedActivity) {
    injectVoltageFeedActivity(voltageFeedActivity);
  }

  @Override
  public void inject(Sp04PumpActivity sp04PumpActivity) {
    injectSp04PumpActivity(sp04PumpActivity);
  }

  @Override
  public void inject(Sp04PumpSetActivity sp04PumpSetActivity) {
    injectSp04PumpSetActivity(sp04PumpSetActivity);
  }

  @Override
  public void inject(Sp04PumpChannelActivity sp04PumpChannelActivity) {
    injectSp04PumpChannelActivity(sp04PumpChannelActivity);
  }

  @Override
  public void inject(Sp04DrainPumpActivity sp04DrainPumpActivity) {
    injectSp04DrainPumpActivity(sp04DrainPumpActivity);
  }

  @Override
  public void inject(Sp04FlowCalibrateActivity sp04FlowCalibrateActivity) {
    injectSp04FlowCalibrateActivity(sp04FlowCalibrateActivity);
  }

  @Override
  public void inject(Sp04PumpTubeSetActivity sp04PumpTubeSetActivity) {
    injectSp04PumpTubeSetActivity(sp04PumpTubeSetActivity);
  }

  @Override
  public void inject(Sp04CopyVolumeActivity sp04CopyVolumeActivity) {
    injectSp04CopyVolumeActivity(sp04CopyVolumeActivity);
  }

  @Override
  public void inject(TutorialHomeActivity tutorialHomeActivity) {
    injectTutorialHomeActivity(tutorialHomeActivity);
  }

  /**
   * AddDeviceActivity, AddDeviceNewActivity, AddControllerNameActivity, AddSupportDeviceActivity
   * and AddingDeviceActivity all receive an AddDevicePresenter. Each call constructs its own
   * instance, so these screens do not share one presenter object through this component.
   */
  @Override
  public void inject(AddDeviceActivity tutorialHomeActivity) {
    injectAddDeviceActivity(tutorialHomeActivity);
  }

  /**
   * Routed to its own helper, which still builds an AddDevicePresenter with data manager, XMPP
   * service, Activity and Gson.
   */
  @Override
  public void inject(AddDeviceNewActivity newControl) {
    injectAddDeviceNewActivity(newControl);
  }

  /**
   * Same presenter type as the other device-adding screens: an AddDevicePresenter with four
   * arguments.
   */
  @Override
  public void inject(AddControllerNameActivity nameActivity) {
    injectAddControllerNameActivity(nameActivity);
  }

  @Override
  public void inject(AddConditionActivity addConditionActivity) {
    injectAddConditionActivity(addConditionActivity);
  }

  @Override
  public void inject(AddActionActivity actionActivity) {
    injectAddActionActivity(actionActivity);
  }

  @Override
  public void inject(NewEditActivity newEditActivity) {
    injectNewEditActivity(newEditActivity);
  }

  /**
   * The parameter type is written fully qualified because NewAlarmActivity from the
   * ui.equipment.activity package is not among the imports.
   */
  @Override
  public void inject(com.sysato.aquarium2.ui.equipment.activity.NewAlarmActivity newAlarmActivity) {
    injectNewAlarmActivity(newAlarmActivity);
  }

  @Override
  public void inject(NewPhCalibrationActivity newPhCalibrationActivity) {
    injectNewPhCalibrationActivity(newPhCalibrationActivity);
  }

  @Override
  public void inject(NewPhReadyActivity phReadyActivity) {
    injectNewPhReadyActivity(phReadyActivity);
  }

  @Override
  public void inject(NewConductCaliActivity conductCaliActivity) {
    injectNewConductCaliActivity(conductCaliActivity);
  }

  @Override
  public void inject(NewOrpCalibrationActivity orpCalibrationActivity) {
    injectNewOrpCalibrationActivity(orpCalibrationActivity);
  }

  @Override
  public void inject(NewUseAttentionActivity useAttentionActivity) {
    injectNewUseAttentionActivity(useAttentionActivity);
  }

  @Override
  public void inject(F4ProPlanActivity f4ProPlanActivity) {
    injectF4ProPlanActivity(f4ProPlanActivity);
  }

  /**
   * This is the f4pro FlowCalibrationActivity. It goes to injectFlowCalibrationActivity2 and
   * receives the f4pro FlowCalibrationPresenter, not the titrationpump presenter that the other
   * FlowCalibrationActivity overload gets.
   */
  @Override
  public void inject(com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.activity.FlowCalibrationActivity f4pro) {
    injectFlowCalibrationActivity2(f4pro);
  }

  /**
   * Shares UserLoginPresenter with the UserLoginActivity overload.
   */
  @Override
  public void inject(LoginActivity userLoginActivity) {
    injectLoginActivity(userLoginActivity);
  }

  @Override
  public void inject(NewRegisterActivity registerActivity) {
    injectNewRegisterActivity(registerActivity);
  }

  /**
   * Receives a RegisterPresenter, the same presenter type as RegisterActivity.
   */
  @Override
  public void inject(SetPwdActivity setPwdActivity) {
    injectSetPwdActivity(setPwdActivity);
  }

  @Override
  public void inject(MyActivity myActivity) {
    injectMyActivity(myActivity);
  }

  /**
   * Another of the screens that receive an AddDevicePresenter.
   */
  @Override
  public void inject(AddSupportDeviceActivity tutorialHomeActivity) {
    injectAddSupportDeviceActivity(tutorialHomeActivity);
  }

  /**
   * Also receives an AddDevicePresenter, built by its own helper with the same four arguments.
   */
  @Override
  public void inject(AddingDeviceActivity addingDeviceActivity) {
    injectAddingDeviceActivity(addingDeviceActivity);
  }

  @Override
  public void inject(WIFISetActivity wifiSetActivity) {
    injectWIFISetActivity(wifiSetActivity);
  }

  @Override
  public void inject(BusinessActivity businessActivity) {
    injectBusinessActivity(businessActivity);
  }

  @Override
  public void inject(AddStaffActivity addStaffActivity) {
    injectAddStaffActivity(addStaffActivity);
  }

  @Override
  public void inject(SearchControllerActivity searchControllerActivity) {
    injectSearchControllerActivity(searchControllerActivity);
  }

  @Override
  public void inject(TutorialFAQActivity tutorialFAQActivity) {
    injectTutorialFAQActivity(tutorialFAQActivity);
  }

  @Override
  public void inject(TutorialVideoActivity videoActivity) {
    injectTutorialVideoActivity(videoActivity);
  }

  @Override
  public void inject(OldStyleF4PlanActivity f4PlanActivity) {
    injectOldStyleF4PlanActivity(f4PlanActivity);
  }

  @Override
  public void inject(OldStyleCalibrationActivity calibrationActivity) {
    injectOldStyleCalibrationActivity(calibrationActivity);
  }

  /**
   * PushTestActivity is injected with a SetPresenter, exactly as SetActivity is.
   */
  @Override
  public void inject(PushTestActivity pushTestActivity) {
    injectPushTestActivity(pushTestActivity);
  }

  @Override
  public void inject(MonitorUpdateActivity monitorUpdateActivity) {
    injectMonitorUpdateActivity(monitorUpdateActivity);
  }

  @Override
  public void inject(UpdatePhoneSuccessActivity updatePhoneSuccessActivity) {
    injectUpdatePhoneSuccessActivity(updatePhoneSuccessActivity);
  }

  @Override
  public void inject(SalinityActivity salinityActivity) {
    injectSalinityActivity(salinityActivity);
  }

  @Override
  public void inject(SalinityDetectActivity salinityDetectActivity) {
    injectSalinityDetectActivity(salinityDetectActivity);
  }

  /**
   * The presenter type for TempCaliStartActivity is TempCaliPresenter.
   */
  @Override
  public void inject(TempCaliStartActivity tempCaliStartActivity) {
    injectTempCaliStartActivity(tempCaliStartActivity);
  }

  @Override
  public void inject(DeleteAccountActivity deleteAccountActivity) {
    injectDeleteAccountActivity(deleteAccountActivity);
  }

  /**
   * Every helper has this shape: build a new presenter from parent services, each passed through
   * Preconditions.checkNotNull, plus the cached Activity, then hand it to
   * BaseActivity_MembersInjector.injectMPresenter, which fills the activity's mPresenter member.
   * Java evaluates arguments left to right, so a null from getXMPPService here throws before
   * provideActivityProvider.get() runs and before the activity is touched. WelcomePresenter takes
   * only the XMPP service and the Activity.
   */
  private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new WelcomePresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    // The public inject overloads ignore this return value. Returning the instance only lets the
    // helper be used as an expression.
    return instance;
  }

  /**
   * ImportantPresenter takes data manager, XMPP service and Activity, in that order. If
   * getDataManager returns null, NullPointerException is thrown with the "Cannot return null"
   * message before getXMPPService is even called.
   */
  private ImportantActivity injectImportantActivity(ImportantActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new ImportantPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * Builds a UserLoginPresenter from data manager, XMPP service and Activity. injectLoginActivity
   * builds the same type with identical arguments, but each call yields its own object.
   */
  private UserLoginActivity injectUserLoginActivity(UserLoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new UserLoginPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * PersonalMessagePresenter is one of the four-argument presenters: data manager, XMPP service,
   * Activity, then Gson. The Activity sits third, the same slot it takes for the Comment,
   * Attention, Fans, WorkFragment and AddDevice presenters.
   */
  private PersonalMessageActivity injectPersonalMessageActivity(PersonalMessageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new PersonalMessagePresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * HomepagePresenter gets data manager, XMPP service and Activity. getGson is never called here,
   * so a null Gson from the parent does not affect this screen.
   */
  private HomepageActivity injectHomepageActivity(HomepageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new HomepagePresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * UserInfoPresenter follows the three-argument pattern. If getActivity() was called earlier, the
   * Activity passed here is that same cached object.
   */
  private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new UserInfoPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * VideoDetailPresenter takes data manager, XMPP service and Activity. A new presenter is made on
   * each injection, so injecting the same VideoDetailActivity twice replaces the first presenter
   * with a second one.
   */
  private VideoDetailActivity injectVideoDetailActivity(VideoDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new VideoDetailPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * VideoReportPresenter takes data manager, XMPP service and Activity. The null checks run on
   * every injection, so a parent service that returns null later is caught at the next inject
   * call, not when the component is built.
   */
  private VideoReportActivity injectVideoReportActivity(VideoReportActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new VideoReportPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * SetPresenter is built from data manager, XMPP service and Activity. injectPushTestActivity
   * builds the same type the same way for PushTestActivity.
   */
  private SetActivity injectSetActivity(SetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SetPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * CommentPresenter takes four arguments with Gson last. The calls happen in this order:
   * getDataManager, getXMPPService, the Activity provider, then getGson.
   */
  private CommentActivity injectCommentActivity(CommentActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new CommentPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * ImageReaderPresenter takes data manager, XMPP service and Activity. If nothing has used
   * provideActivityProvider yet, this get() is what first runs the module's factory.
   */
  private ImageReaderActivity injectImageReaderActivity(ImageReaderActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new ImageReaderPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * PublishPresenter takes data manager, XMPP service and Activity. getGson is not consulted.
   */
  private PublishActivity injectPublishActivity(PublishActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new PublishPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * SelectScenePresenter is the only scene presenter here that also receives the data manager.
   * SceneManagePresenter and SceneSetPresenter take just the XMPP service and the Activity.
   */
  private SelectSceneActivity injectSelectSceneActivity(SelectSceneActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SelectScenePresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * SceneManagePresenter needs only getXMPPService and the Activity, so getDataManager and getGson
   * are never called for this screen.
   */
  private SceneManageActivity injectSceneManageActivity(SceneManageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SceneManagePresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * SensorStateDetailPresenter gets the XMPP service, the Activity and Gson. If the XMPP service
   * is non-null but getGson returns null, the Activity provider has already run, and may have
   * created the Activity, before the NullPointerException is thrown.
   */
  private SensorStateDetailActivity injectSensorStateDetailActivity(
      SensorStateDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SensorStateDetailPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * SceneSetPresenter is built from the XMPP service and the Activity only.
   */
  private SceneSetActivity injectSceneSetActivity(SceneSetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SceneSetPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * MonitorDetailPresenter takes the XMPP service and the cached Activity; no data manager or Gson
   * is involved.
   */
  private MonitorDetailActivity injectMonitorDetailActivity(MonitorDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new MonitorDetailPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * DeviceVerInfoPresenter takes the XMPP service and the Activity. Only one parent getter is
   * called, so only a null XMPP service can fail this injection.
   */
  private DeviceVerInfoActivity injectDeviceVerInfoActivity(DeviceVerInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new DeviceVerInfoPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * ChannelParamListPresenter takes XMPP service, Activity and Gson, the three-argument form with
   * Gson last that most sensor screens here use.
   */
  private ChannelParamListActivity injectChannelParamListActivity(ChannelParamListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new ChannelParamListPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * SensorChannelSetPresenter takes XMPP service, Activity and Gson.
   */
  private SensorChannelSetActivity injectSensorChannelSetActivity(
      SensorChannelSetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SensorChannelSetPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * SensorChannelPresenter takes XMPP service, Activity and Gson, the same arguments as its
   * channel-setting counterpart above.
   */
  private SensorChannelActivity injectSensorChannelActivity(SensorChannelActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SensorChannelPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * SensorSetPresenter is the sensor presenter without Gson. It is constructed from the XMPP
   * service and Activity only.
   */
  private SensorSetActivity injectSensorSetActivity(SensorSetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SensorSetPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * GroupManagePresenter takes XMPP service, Activity and Gson. Either null check can abort the
   * injection, the Gson one only after the Activity has been obtained.
   */
  private GroupManageActivity injectGroupManageActivity(GroupManageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new GroupManagePresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * The activity is SelectParamsActivity, but the presenter constructed is SelectParamPresenter,
   * with XMPP service, Activity and Gson.
   */
  private SelectParamsActivity injectSelectParamsActivity(SelectParamsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SelectParamPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * PowerUnitPresenter takes XMPP service, Activity and Gson.
   */
  private PowerUnitActivity injectPowerUnitActivity(PowerUnitActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new PowerUnitPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * MultipleSwitchUnitPresenter takes XMPP service, Activity and Gson, like SwitchModeSetPresenter
   * further down.
   */
  private MultipleSwitchUnitActivity injectMultipleSwitchUnitActivity(
      MultipleSwitchUnitActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new MultipleSwitchUnitPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * RainforestSetPresenter takes only the XMPP service and the Activity.
   */
  private RainforestSetActivity injectRainforestSetActivity(RainforestSetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new RainforestSetPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * SwitchModeSetPresenter takes XMPP service, Activity and Gson.
   */
  private SwitchModeSetActivity injectSwitchModeSetActivity(SwitchModeSetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SwitchModeSetPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * TitrationPumpModePresenter takes XMPP service and Activity. Unlike
   * TitrationPumpManualPresenter and TitrationPlanModePresenter, it gets no Gson.
   */
  private TitrationPumpModeActivity injectTitrationPumpModeActivity(
      TitrationPumpModeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new TitrationPumpModePresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * DynamicDetailsPresenter takes XMPP service, Activity and Gson, with no data manager, although
   * other video-package presenters such as CommentPresenter do receive one.
   */
  private DynamicDetailsActivity injectDynamicDetailsActivity(DynamicDetailsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new DynamicDetailsPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * AttentionPresenter is one of the four-argument presenters: data manager, XMPP service,
   * Activity, Gson. All three parent getters must return non-null for the injection to complete.
   */
  private AttentionActivity injectAttentionActivity(AttentionActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new AttentionPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * FansPresenter takes the same four arguments as AttentionPresenter, in the same order.
   */
  private FansAcitivity injectFansAcitivity(FansAcitivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new FansPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * MyDynamicActivity receives a WorkFragmentPresenter built from data manager, XMPP service,
   * Activity and Gson.
   */
  private MyDynamicActivity injectMyDynamicActivity(MyDynamicActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new WorkFragmentPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * MyBiologicalPresenter takes XMPP service, Activity and Gson. It gets no data manager.
   */
  private MyBiologicalActivity injectMyBiologicalActivity(MyBiologicalActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new MyBiologicalPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * BiologicalDetailPredenter is built from the XMPP service and the Activity only.
   */
  private BiologicalDetailActivity injectBiologicalDetailActivity(
      BiologicalDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new BiologicalDetailPredenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * TitrationPumpManualPresenter takes XMPP service, Activity and Gson.
   */
  private TitrationPumpManualActivity injectTitrationPumpManualActivity(
      TitrationPumpManualActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new TitrationPumpManualPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * LabelPresenter comes from the user presenter package and takes XMPP service, Activity and
   * Gson.
   */
  private LabelActivity injectLabelActivity(LabelActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new LabelPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * SendVerCodePresenter takes data manager, XMPP service and Activity. Like the other
   * user-account screens, it receives the data manager first.
   */
  private SendVerCodeActivity injectSendVerCodeActivity(SendVerCodeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SendVerCodePresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * RegisterPresenter is built from the XMPP service and the Activity. injectSetPwdActivity
   * constructs the same type with the same arguments.
   */
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new RegisterPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * TitrationPlanModePresenter takes XMPP service, Activity and Gson.
   */
  private TitrationPlanModeActivity injectTitrationPlanModeActivity(
      TitrationPlanModeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new TitrationPlanModePresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * This helper handles the titrationpump FlowCalibrationActivity and builds the titrationpump
   * FlowCalibrationPresenter from the XMPP service and the Activity. The f4pro pair uses
   * injectFlowCalibrationActivity2.
   */
  private FlowCalibrationActivity injectFlowCalibrationActivity(FlowCalibrationActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new FlowCalibrationPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * TempLiquidPresenter takes XMPP service and Activity.
   */
  private TempLiquidActivity injectTempLiquidActivity(TempLiquidActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new TempLiquidPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * TitrationPumpChannelPresenter takes XMPP service, Activity and Gson.
   */
  private TitrationPumpChannelActivity injectTitrationPumpChannelActivity(
      TitrationPumpChannelActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new TitrationPumpChannelPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * TitrationPlanListPresenter takes XMPP service and Activity; no Gson, unlike the plan-mode
   * presenter.
   */
  private TitrationPlanListActivity injectTitrationPlanListActivity(
      TitrationPlanListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new TitrationPlanListPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * ChangeWaterPresenter is the only change-water presenter that also takes Gson. The set and
   * timeout presenters below use XMPP service and Activity only.
   */
  private ChangeWaterActivity injectChangeWaterActivity(ChangeWaterActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new ChangeWaterPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * ChangeWaterSetPresenter takes XMPP service and Activity.
   */
  private ChangeWaterSetActivity injectChangeWaterSetActivity(ChangeWaterSetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new ChangeWaterSetPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * ChangeWaterTimeoutPresenter takes XMPP service and Activity.
   */
  private ChangeWaterTimeoutActivity injectChangeWaterTimeoutActivity(
      ChangeWaterTimeoutActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new ChangeWaterTimeoutPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * TitrationPumpListPresenter takes XMPP service, Activity and Gson.
   */
  private TitrationPumpListActivity injectTitrationPumpListActivity(
      TitrationPumpListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new TitrationPumpListPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * LiquidStatusSetPresenter takes XMPP service and Activity.
   */
  private LiquidStatusSetActivity injectLiquidStatusSetActivity(LiquidStatusSetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new LiquidStatusSetPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * MaxspectLightPresenter takes XMPP service, Activity and Gson. MaxSpectSetPresenter and
   * SearchLightPresenter, the other light presenters, omit Gson.
   */
  private MaxspectLightActivity injectMaxspectLightActivity(MaxspectLightActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new MaxspectLightPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * MaxSpectSetPresenter takes XMPP service and Activity.
   */
  private MaxSpectSetActivity injectMaxSpectSetActivity(MaxSpectSetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new MaxSpectSetPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * SearchLightPresenter takes XMPP service and Activity.
   */
  private SearchLightActivity injectSearchLightActivity(SearchLightActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SearchLightPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * TitrationDemoPresenter takes XMPP service, Activity and Gson, while TitrationDemoSetPresenter
   * below gets no Gson.
   */
  private TitrationDemoActivity injectTitrationDemoActivity(TitrationDemoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new TitrationDemoPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * TitrationDemoSetPresenter takes XMPP service and Activity.
   */
  private TitrationDemoSetActivity injectTitrationDemoSetActivity(
      TitrationDemoSetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new TitrationDemoSetPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * ConductCaliPresenter takes XMPP service and Activity, as does NewConductCaliPresenter further
   * down.
   */
  private ConductCaliActivity injectConductCaliActivity(ConductCaliActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new ConductCaliPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * VoltageUnitPresenter takes XMPP service, Activity and Gson. Of the voltage presenters, only
   * VoltagePlanEditPresenter is built without Gson.
   */
  private VoltageUnitActivity injectVoltageUnitActivity(VoltageUnitActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new VoltageUnitPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * VoltageChannelPresenter takes XMPP service, Activity and Gson.
   */
  private VoltageChannelActivity injectVoltageChannelActivity(VoltageChannelActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new VoltageChannelPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * VoltagePlanEditPresenter takes XMPP service and Activity only.
   */
  private VoltagePlanEditActivity injectVoltagePlanEditActivity(
      VoltagePlanEditActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new VoltagePlanEditPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * VoltageChannelSetPresenter takes XMPP service, Activity and Gson.
   */
  private VoltageChannelSetActivity injectVoltageChannelSetActivity(
      VoltageChannelSetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new VoltageChannelSetPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * VoltageSetPresenter takes XMPP service, Activity and Gson.
   */
  private VoltageSetActivity injectVoltageSetActivity(VoltageSetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new VoltageSetPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * VoltageFeedPresenter takes XMPP service, Activity and Gson.
   */
  private VoltageFeedActivity injectVoltageFeedActivity(VoltageFeedActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new VoltageFeedPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Sp04PumpPresenter takes XMPP service, Activity and Gson. Among the Sp04 presenters, only this
   * one, the channel presenter and the tube-set presenter receive Gson.
   */
  private Sp04PumpActivity injectSp04PumpActivity(Sp04PumpActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new Sp04PumpPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Sp04PumpSetPresenter takes XMPP service and Activity.
   */
  private Sp04PumpSetActivity injectSp04PumpSetActivity(Sp04PumpSetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new Sp04PumpSetPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * Sp04PumpChannelPresenter takes XMPP service, Activity and Gson.
   */
  private Sp04PumpChannelActivity injectSp04PumpChannelActivity(Sp04PumpChannelActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new Sp04PumpChannelPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Sp04DrainPumpPresenter takes XMPP service and Activity.
   */
  private Sp04DrainPumpActivity injectSp04DrainPumpActivity(Sp04DrainPumpActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new Sp04DrainPumpPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * Sp04FlowCalibratePresenter takes XMPP service and Activity.
   */
  private Sp04FlowCalibrateActivity injectSp04FlowCalibrateActivity(
      Sp04FlowCalibrateActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new Sp04FlowCalibratePresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * Sp04PumpTubeSetPresenter takes XMPP service, Activity and Gson.
   */
  private Sp04PumpTubeSetActivity injectSp04PumpTubeSetActivity(Sp04PumpTubeSetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new Sp04PumpTubeSetPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Sp04CopyVolumePresenter takes XMPP service and Activity.
   */
  private Sp04CopyVolumeActivity injectSp04CopyVolumeActivity(Sp04CopyVolumeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new Sp04CopyVolumePresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * TutorialHomePresenter takes XMPP service, Activity and Gson, the same arguments as the FAQ and
   * video tutorial presenters.
   */
  private TutorialHomeActivity injectTutorialHomeActivity(TutorialHomeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new TutorialHomePresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * AddDevicePresenter takes data manager, XMPP service, Activity and Gson. The same construction
   * is repeated in the four other device-adding helpers, and each produces an independent
   * presenter.
   */
  private AddDeviceActivity injectAddDeviceActivity(AddDeviceActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new AddDevicePresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * AddDeviceNewActivity also gets an AddDevicePresenter with the full four arguments.
   */
  private AddDeviceNewActivity injectAddDeviceNewActivity(AddDeviceNewActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new AddDevicePresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * AddControllerNameActivity receives a fresh AddDevicePresenter. A presenter built for an
   * earlier device-adding screen is not carried over to it.
   */
  private AddControllerNameActivity injectAddControllerNameActivity(
      AddControllerNameActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new AddDevicePresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * AddConditionPresenter takes XMPP service and Activity.
   */
  private AddConditionActivity injectAddConditionActivity(AddConditionActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new AddConditionPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * AddActionPresenter takes XMPP service and Activity, matching AddConditionPresenter.
   */
  private AddActionActivity injectAddActionActivity(AddActionActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new AddActionPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * NewEditPresenter takes XMPP service and Activity, the same as the other intelligent
   * presenters.
   */
  private NewEditActivity injectNewEditActivity(NewEditActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new NewEditPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * Uses the fully qualified ui.equipment.activity NewAlarmActivity. Its NewAlarmPresenter takes
   * XMPP service, Activity and Gson.
   */
  private com.sysato.aquarium2.ui.equipment.activity.NewAlarmActivity injectNewAlarmActivity(com.sysato.aquarium2.ui.equipment.activity.NewAlarmActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new NewAlarmPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * NewPhCalibrationPresenter takes XMPP service and Activity.
   */
  private NewPhCalibrationActivity injectNewPhCalibrationActivity(
      NewPhCalibrationActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new NewPhCalibrationPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * NewPhReadyPresenter takes XMPP service and Activity.
   */
  private NewPhReadyActivity injectNewPhReadyActivity(NewPhReadyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new NewPhReadyPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * NewConductCaliPresenter takes XMPP service and Activity.
   */
  private NewConductCaliActivity injectNewConductCaliActivity(NewConductCaliActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new NewConductCaliPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * NewOrpCalibrationPresenter takes XMPP service and Activity.
   */
  private NewOrpCalibrationActivity injectNewOrpCalibrationActivity(
      NewOrpCalibrationActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new NewOrpCalibrationPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * NewUseAttentionPresenter takes XMPP service and Activity.
   */
  private NewUseAttentionActivity injectNewUseAttentionActivity(NewUseAttentionActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new NewUseAttentionPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * F4ProPlanPresenter takes XMPP service and Activity, while OldStyleF4PlanPresenter further down
   * also takes Gson.
   */
  private F4ProPlanActivity injectF4ProPlanActivity(F4ProPlanActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new F4ProPlanPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * The 2 suffix separates this helper from injectFlowCalibrationActivity, which handles the
   * titrationpump class with the same simple name. This one builds the f4pro
   * FlowCalibrationPresenter from the XMPP service and the Activity.
   */
  private com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.activity.FlowCalibrationActivity injectFlowCalibrationActivity2(
      com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.activity.FlowCalibrationActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new com.sysato.aquarium2.presenter.f4pro.FlowCalibrationPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * LoginActivity receives a UserLoginPresenter, constructed exactly as in
   * injectUserLoginActivity.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new UserLoginPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * NewRegisterPresenter takes data manager, XMPP service and Activity. Unlike RegisterPresenter,
   * it also receives the data manager.
   */
  private NewRegisterActivity injectNewRegisterActivity(NewRegisterActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new NewRegisterPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * SetPwdActivity is given a RegisterPresenter from the XMPP service and the Activity.
   */
  private SetPwdActivity injectSetPwdActivity(SetPwdActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new RegisterPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * MyPresenter takes data manager, XMPP service and Activity.
   */
  private MyActivity injectMyActivity(MyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new MyPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * AddSupportDeviceActivity gets its own AddDevicePresenter built from data manager, XMPP
   * service, Activity and Gson.
   */
  private AddSupportDeviceActivity injectAddSupportDeviceActivity(
      AddSupportDeviceActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new AddDevicePresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * AddingDeviceActivity also receives a new four-argument AddDevicePresenter.
   */
  private AddingDeviceActivity injectAddingDeviceActivity(AddingDeviceActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new AddDevicePresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * WIFISetPresenter takes XMPP service and Activity.
   */
  private WIFISetActivity injectWIFISetActivity(WIFISetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new WIFISetPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * BusinessPresenter takes XMPP service and Activity.
   */
  private BusinessActivity injectBusinessActivity(BusinessActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new BusinessPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * AddStaffPresenter takes XMPP service and Activity.
   */
  private AddStaffActivity injectAddStaffActivity(AddStaffActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new AddStaffPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * SearchControllerPresenter takes XMPP service and Activity.
   */
  private SearchControllerActivity injectSearchControllerActivity(
      SearchControllerActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SearchControllerPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * TutorialFAQPresenter takes XMPP service, Activity and Gson.
   */
  private TutorialFAQActivity injectTutorialFAQActivity(TutorialFAQActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new TutorialFAQPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * TutorialVideoPresenter takes XMPP service, Activity and Gson.
   */
  private TutorialVideoActivity injectTutorialVideoActivity(TutorialVideoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new TutorialVideoPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * OldStyleF4PlanPresenter takes XMPP service, Activity and Gson.
   */
  private OldStyleF4PlanActivity injectOldStyleF4PlanActivity(OldStyleF4PlanActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new OldStyleF4PlanPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * OldStyleCalibrationPresenter takes XMPP service and Activity.
   */
  private OldStyleCalibrationActivity injectOldStyleCalibrationActivity(
      OldStyleCalibrationActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new OldStyleCalibrationPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * PushTestActivity receives a SetPresenter built exactly as in injectSetActivity, from data
   * manager, XMPP service and Activity.
   */
  private PushTestActivity injectPushTestActivity(PushTestActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SetPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * MonitorUpdatePresenter takes XMPP service and Activity.
   */
  private MonitorUpdateActivity injectMonitorUpdateActivity(MonitorUpdateActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new MonitorUpdatePresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * UpdatePhoneSuccessPresenter takes data manager, XMPP service and Activity.
   */
  private UpdatePhoneSuccessActivity injectUpdatePhoneSuccessActivity(
      UpdatePhoneSuccessActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new UpdatePhoneSuccessPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * SalinityPresenter takes XMPP service and Activity.
   */
  private SalinityActivity injectSalinityActivity(SalinityActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SalinityPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * SalinityDetectPresenter takes XMPP service and Activity.
   */
  private SalinityDetectActivity injectSalinityDetectActivity(SalinityDetectActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SalinityDetectPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * TempCaliStartActivity receives a TempCaliPresenter built from the XMPP service and the
   * Activity.
   */
  private TempCaliStartActivity injectTempCaliStartActivity(TempCaliStartActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new TempCaliPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * DeleteAccountPresenter takes only the XMPP service and the Activity, even though several other
   * settings and account presenters also receive the data manager.
   */
  private DeleteAccountActivity injectDeleteAccountActivity(DeleteAccountActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new DeleteAccountPresenter(
            Preconditions.checkNotNull(
                appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get()));
    return instance;
  }

  /**
   * Collects the two required inputs. Setters may be called in any order, and a repeated call
   * replaces the earlier value. One Builder may call build() more than once, and each call yields
   * a separate component with its own DoubleCheck provider and therefore its own cached Activity.
   */
  public static final class Builder {
    /**
     * Required. Its factory supplies the Activity that the component caches.
     */
    private ActivityModule activityModule;

    /**
     * Required parent whose getters provide the services passed to every presenter.
     */
    private AppComponent appComponent;

    /**
     * Private, so the only way to get a Builder is DaggerActivityComponent.builder().
     */
    private Builder() {}

    public ActivityComponent build() {
      // Checks happen in this order. A builder given only appComponent fails here with an
      // IllegalStateException naming ActivityModule's canonical class name, and the parent check
      // below is never reached.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Reached only when the module is present. If the parent component is missing, the
      // IllegalStateException names AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself; the constructor reads its fields once in initialize(). The
      // declared return type is the ActivityComponent interface.
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Preconditions.checkNotNull throws NullPointerException for a null module. A null argument
      // therefore fails at this setter, not later as the "must be set" error from build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      // Returns this so setter calls can be chained before build().
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null parent component is rejected here with NullPointerException, in the same way as a
      // null module.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
