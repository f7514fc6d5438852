/*
 * Declares a Dagger component scoped with ActivityScope that builds on AppComponent and
 * ActivityModule and exposes the current Activity plus one members-injection method per screen
 * class. At build time Dagger generates the implementation. For each inject overload it checks
 * that every @Inject field or method of that class, including inherited ones, has a binding from
 * ActivityModule or from a provision method of AppComponent, and any gap fails compilation. A
 * screen gets its dependencies only after its own overload is called on a component instance.
 */
package com.sysato.aquarium2.di.component;

import android.app.Activity;

import com.sysato.aquarium2.di.module.ActivityModule;
import com.sysato.aquarium2.di.scope.ActivityScope;

import dagger.Component;

/**
 * Description:     Activity的主Component接口
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Provision method: Dagger must find a binding for android.app.Activity in ActivityModule or
     * among AppComponent's exposed methods, or the build fails; if that binding carries
     * ActivityScope, every call on one component instance returns the same object.
     */
    Activity getActivity();


    /*未分类*/
    void inject(com.sysato.aquarium2.ui.equipment.DeviceVerInfoActivity deviceVerInfoActivity);

    /**
     * Overloads are chosen by the static type of the argument, so a caller must pass a reference
     * typed as the exact screen class; a reference typed only as Activity matches no overload here
     * and does not compile.
     */
    void inject(com.sysato.aquarium2.ui.equipment.RainforestSetActivity rainforestSetActivity);

    void inject(com.sysato.aquarium2.ui.equipment.activity.NewAlarmActivity newAlarmActivity);


    /*换水仪 */

    void inject(com.sysato.aquarium2.ui.equipment.changewater.activity.ChangeWaterActivity changeWaterActivity);

    /**
     * Each overload injects only into the instance passed; other objects of the same class stay
     * untouched until they make their own call.
     */
    void inject(com.sysato.aquarium2.ui.equipment.changewater.activity.ChangeWaterSetActivity changeWaterSetActivity);

    void inject(com.sysato.aquarium2.ui.equipment.changewater.activity.ChangeWaterTimeoutActivity changeWaterTimeoutActivity);


    /*灯具*/

    void inject(com.sysato.aquarium2.ui.equipment.light.activity.MaxSpectSetActivity maxSpectSetActivity);

    /**
     * Objects bound with ActivityScope live as long as the component instance that created them,
     * and two instances of this component never share them.
     */
    void inject(com.sysato.aquarium2.ui.equipment.light.activity.MaxspectLightActivity maxspectLightActivity);

    /**
     * Only what AppComponent exposes through its own provision methods is visible here; bindings
     * kept inside its modules cannot be injected into these screens.
     */
    void inject(com.sysato.aquarium2.ui.equipment.light.activity.SearchLightActivity searchLightActivity);

    /* 环境监控 */

    void inject(com.sysato.aquarium2.ui.equipment.monitor.activity.AddDeviceActivity addDeviceActivity);

    void inject(com.sysato.aquarium2.ui.equipment.monitor.activity.AddDeviceNewActivity addDeviceNewActivity);

    void inject(com.sysato.aquarium2.ui.equipment.monitor.activity.MonitorDetailActivity monitorDetailActivity);

    void inject(com.sysato.aquarium2.ui.equipment.monitor.activity.SceneManageActivity sceneManageActivity);

    /**
     * Removing an overload while a screen still calls it breaks compilation of that screen, not of
     * this interface.
     */
    void inject(com.sysato.aquarium2.ui.equipment.monitor.activity.SceneSetActivity sceneSetActivity);

    void inject(com.sysato.aquarium2.ui.equipment.monitor.activity.SelectSceneActivity selectSceneActivity);

    /* 多路开关 */
    void inject(com.sysato.aquarium2.ui.equipment.multipleswitch.activity.MultipleSwitchUnitActivity multipleSwitchUnitActivity);

    void inject(com.sysato.aquarium2.ui.equipment.multipleswitch.activity.SwitchModeSetActivity switchModeSetActivity);


    void inject(com.sysato.aquarium2.ui.equipment.power.activity.PowerUnitActivity powerUnitActivity);

    /*传感器 */

    void inject(com.sysato.aquarium2.ui.equipment.sensor.activity.ChannelParamListActivity channelParamListActivity);

    void inject(com.sysato.aquarium2.ui.equipment.sensor.activity.ConductCaliActivity conductCaliActivity);

    void inject(com.sysato.aquarium2.ui.equipment.sensor.activity.GroupManageActivity groupManageActivity);

    void inject(com.sysato.aquarium2.ui.equipment.sensor.activity.NewConductCaliActivity newConductCaliActivity);

    void inject(com.sysato.aquarium2.ui.equipment.sensor.activity.NewOrpCalibrationActivity newOrpCalibrationActivity);

    void inject(com.sysato.aquarium2.ui.equipment.sensor.activity.NewPhCalibrationActivity newPhCalibrationActivity);

    void inject(com.sysato.aquarium2.ui.equipment.sensor.activity.NewPhReadyActivity newPhReadyActivity);

    void inject(com.sysato.aquarium2.ui.equipment.sensor.activity.NewUseAttentionActivity newUseAttentionActivity);

    /**
     * The injected objects come from the ActivityModule and AppComponent graph, so a binding
     * changed there reaches every listed screen that asks for it.
     */
    void inject(com.sysato.aquarium2.ui.equipment.sensor.activity.SalinityActivity salinityActivity);

    void inject(com.sysato.aquarium2.ui.equipment.sensor.activity.SalinityDetectActivity salinityDetectActivity);

    void inject(com.sysato.aquarium2.ui.equipment.sensor.activity.SelectParamsActivity selectParamsActivity);

    void inject(com.sysato.aquarium2.ui.equipment.sensor.activity.SensorChannelActivity sensorChannelActivity);

    void inject(com.sysato.aquarium2.ui.equipment.sensor.activity.SensorChannelSetActivity sensorChannelSetActivity);

    void inject(com.sysato.aquarium2.ui.equipment.sensor.activity.SensorSetActivity sensorSetActivity);

    void inject(com.sysato.aquarium2.ui.equipment.sensor.activity.SensorStateDetailActivity sensorStateDetailActivity);

    void inject(com.sysato.aquarium2.ui.equipment.sensor.activity.TempCaliStartActivity tempCaliStartActivity);
    /*泵组sp04 */

    void inject(com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04CopyVolumeActivity sp04CopyVolumeActivity);


    void inject(com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04DrainPumpActivity sp04DrainPumpActivity);

    void inject(com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04FlowCalibrateActivity sp04FlowCalibrateActivity);

    /**
     * Parameter names have no effect on Dagger; only the parameter type selects the target class.
     */
    void inject(com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04PumpActivity sp04PumpActivity);

    void inject(com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04PumpChannelActivity sp04PumpChannelActivity);

    void inject(com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04PumpSetActivity sp04PumpSetActivity);

    void inject(com.sysato.aquarium2.ui.equipment.sp04.activity.Sp04PumpTubeSetActivity sp04PumpTubeSetActivity);


    /*滴定泵 */

    void inject(com.sysato.aquarium2.ui.equipment.titrationpump.activity.FlowCalibrationActivity flowCalibrationActivity);

    void inject(com.sysato.aquarium2.ui.equipment.titrationpump.activity.LiquidStatusSetActivity liquidStatusSetActivity);

    void inject(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TempLiquidActivity tempLiquidActivity);

    void inject(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationDemoActivity titrationDemoActivity);

    void inject(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationDemoSetActivity titrationDemoSetActivity);

    void inject(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPlanListActivity titrationPlanListActivity);

    void inject(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPlanModeActivity titrationPlanModeActivity);

    void inject(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpChannelActivity titrationPumpChannelActivity);

    void inject(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpListActivity titrationPumpListActivity);

    void inject(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpManualActivity titrationPumpManualActivity);

    void inject(com.sysato.aquarium2.ui.equipment.titrationpump.activity.TitrationPumpModeActivity titrationPumpModeActivity);

    /*f4pro */

    void inject(com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.activity.F4ProPlanActivity f4ProPlanActivity);

    /**
     * This FlowCalibrationActivity sits in the f4pro package and the earlier one in the
     * titrationpump activity package; fully qualified parameter types keep the two overloads
     * distinct, where a simple-name import could not cover both.
     */
    void inject(com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.activity.FlowCalibrationActivity flowCalibrationActivity);


    /*f4（老版) */

    void inject(com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity.OldStyleCalibrationActivity oldStyleCalibrationActivity);

    void inject(com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity.OldStyleF4PlanActivity oldStyleF4PlanActivity);


    /* 电压开关 */

    void inject(com.sysato.aquarium2.ui.equipment.voltage.activity.VoltageChannelActivity voltageChannelActivity);

    /**
     * Every overload returns void: the instance passed in is changed in place and nothing is
     * handed back.
     */
    void inject(com.sysato.aquarium2.ui.equipment.voltage.activity.VoltageChannelSetActivity voltageChannelSetActivity);

    void inject(com.sysato.aquarium2.ui.equipment.voltage.activity.VoltageFeedActivity voltageFeedActivity);

    void inject(com.sysato.aquarium2.ui.equipment.voltage.activity.VoltagePlanEditActivity voltagePlanEditActivity);

    void inject(com.sysato.aquarium2.ui.equipment.voltage.activity.VoltageSetActivity voltageSetActivity);

    void inject(com.sysato.aquarium2.ui.equipment.voltage.activity.VoltageUnitActivity voltageUnitActivity);


    /*** Mian ***/
    void inject(com.sysato.aquarium2.ui.mian.activity.HomeActivity homeActivity);

    void inject(com.sysato.aquarium2.ui.mian.activity.ImportantActivity importantActivity);

    /**
     * A screen needs no reference to ActivityModule itself; it calls only the component method and
     * receives whatever the graph supplies.
     */
    void inject(com.sysato.aquarium2.ui.mian.activity.WelcomeActivity welcomeActivity);

    void inject(com.sysato.aquarium2.ui.mian.intelligent.AddActionActivity addActionActivity);

    void inject(com.sysato.aquarium2.ui.mian.intelligent.AddConditionActivity addConditionActivity);

    void inject(com.sysato.aquarium2.ui.mian.intelligent.NewEditActivity newEditActivity);


    void inject(com.sysato.aquarium2.ui.mian.manage.activity.AddControllerNameActivity addControllerNameActivity);

    void inject(com.sysato.aquarium2.ui.mian.manage.activity.AddStaffActivity addStaffActivity);

    void inject(com.sysato.aquarium2.ui.mian.manage.activity.AddSupportDeviceActivity addSupportDeviceActivity);

    void inject(com.sysato.aquarium2.ui.mian.manage.activity.AddingDeviceActivity addingDeviceActivity);

    void inject(com.sysato.aquarium2.ui.mian.manage.activity.BusinessActivity businessActivity);

    void inject(com.sysato.aquarium2.ui.mian.manage.activity.MonitorUpdateActivity monitorUpdateActivity);

    void inject(com.sysato.aquarium2.ui.mian.manage.activity.MyActivity myActivity);

    void inject(com.sysato.aquarium2.ui.mian.manage.activity.SearchControllerActivity searchControllerActivity);

    void inject(com.sysato.aquarium2.ui.mian.manage.activity.WIFISetActivity WIFISetActivity);

    /***Set***/
    void inject(com.sysato.aquarium2.ui.set.activity.DeleteAccountActivity deleteAccountActivity);

    /**
     * Calling an overload twice on the same instance runs injection again and overwrites the
     * fields with what the bindings supply then, which for unscoped bindings means new objects.
     */
    void inject(com.sysato.aquarium2.ui.set.activity.PushTestActivity pushTestActivity);

    void inject(com.sysato.aquarium2.ui.set.activity.SetActivity setActivity);

    void inject(com.sysato.aquarium2.ui.set.activity.UpdatePhoneSuccessActivity updatePhoneSuccessActivity);

    /*** User *****/

    void inject(com.sysato.aquarium2.ui.user.activity.AttentionActivity attentionActivity);

    void inject(com.sysato.aquarium2.ui.user.activity.BiologicalDetailActivity biologicalDetailActivity);

    void inject(com.sysato.aquarium2.ui.user.activity.FansAcitivity fansAcitivity);

    void inject(com.sysato.aquarium2.ui.user.activity.HomepageActivity homepageActivity);

    void inject(com.sysato.aquarium2.ui.user.activity.LoginActivity loginActivity);

    void inject(com.sysato.aquarium2.ui.user.activity.MyBiologicalActivity myBiologicalActivity);

    void inject(com.sysato.aquarium2.ui.user.activity.NewRegisterActivity newRegisterActivity);

    void inject(com.sysato.aquarium2.ui.user.activity.PersonalMessageActivity personalMessageActivity);

    void inject(com.sysato.aquarium2.ui.user.activity.RegisterActivity registerActivity);

    void inject(com.sysato.aquarium2.ui.user.activity.SendVerCodeActivity sendVerCodeActivity);

    void inject(com.sysato.aquarium2.ui.user.activity.SetPwdActivity setPwdActivity);

    void inject(com.sysato.aquarium2.ui.user.activity.TutorialFAQActivity tutorialFAQActivity);

    void inject(com.sysato.aquarium2.ui.user.activity.TutorialHomeActivity tutorialHomeActivity);

    void inject(com.sysato.aquarium2.ui.user.activity.TutorialVideoActivity tutorialVideoActivity);

    void inject(com.sysato.aquarium2.ui.user.activity.UserInfoActivity userInfoActivity);

    void inject(com.sysato.aquarium2.ui.user.activity.UserLoginActivity userLoginActivity);

    /***video***/

    void inject(com.sysato.aquarium2.ui.video.activity.CommentActivity commentActivity);

    void inject(com.sysato.aquarium2.ui.video.activity.DynamicDetailsActivity dynamicDetailsActivit);

    void inject(com.sysato.aquarium2.ui.video.activity.ImageReaderActivity imageReaderActivity);

    void inject(com.sysato.aquarium2.ui.video.activity.LabelActivity labelActivity);

    void inject(com.sysato.aquarium2.ui.video.activity.MyDynamicActivity myDynamicActivity);

    void inject(com.sysato.aquarium2.ui.video.activity.PublishActivity publishActivity);

    void inject(com.sysato.aquarium2.ui.video.activity.VideoDetailActivity videoDetailActivity);

    /**
     * Each call uses the component instance it is made on, so a screen injected from one component
     * receives that component's ActivityScope objects and no other's.
     */
    void inject(com.sysato.aquarium2.ui.video.activity.VideoReportActivity videoReportActivity);
}
