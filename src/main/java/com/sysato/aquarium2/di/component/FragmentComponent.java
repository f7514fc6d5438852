/*
 * Declares a per-fragment Dagger graph that sits on top of AppComponent. It takes the app-wide
 * objects exposed there, adds FragmentModule's bindings, and fills the @Inject fields of each
 * listed fragment. To build one, an AppComponent instance and a FragmentModule must both be
 * supplied to the builder. The inject overload matching the fragment's own class is then called
 * with that fragment.
 */
package com.sysato.aquarium2.di.component;

import android.app.Activity;

import com.sysato.aquarium2.di.module.FragmentModule;
import com.sysato.aquarium2.di.scope.FragmentScope;
import com.sysato.aquarium2.ui.equipment.multipleswitch.fragment.CommonSwitchFragment;
import com.sysato.aquarium2.ui.equipment.multipleswitch.fragment.DCSwitchFragment;
import com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.fragment.F4ProManualFragment;
import com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.fragment.F4ProPlanFragment;
import com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.fragment.SetFragment;
import com.sysato.aquarium2.ui.equipment.titrationpump.fragment.TitrationLiquidFragment;
import com.sysato.aquarium2.ui.equipment.titrationpump.fragment.TitrationTempFragment;
import com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.fragment.OldStyleX4ManualFragment;
import com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.fragment.OldStyleX4PlanFragment;
import com.sysato.aquarium2.ui.equipment.titrationpump.x1pro.fragment.ManualFragment;
import com.sysato.aquarium2.ui.equipment.titrationpump.x1pro.fragment.PlanFragment;
import com.sysato.aquarium2.ui.mian.fragment.AlertFragment;
import com.sysato.aquarium2.ui.mian.fragment.ControllerHomeFragment;
import com.sysato.aquarium2.ui.mian.fragment.DeviceFragment;
import com.sysato.aquarium2.ui.mian.fragment.DiscoveryFragment;
import com.sysato.aquarium2.ui.mian.fragment.HomeFragment;
import com.sysato.aquarium2.ui.mian.fragment.IntelligentFragment;
import com.sysato.aquarium2.ui.mian.fragment.MyFragment;
import com.sysato.aquarium2.ui.mian.fragment.NearByFragment;
import com.sysato.aquarium2.ui.mian.fragment.RecentNewFragment;
import com.sysato.aquarium2.ui.mian.fragment.RecommendFragment;
import com.sysato.aquarium2.ui.mian.fragment.SetingFragment;
import com.sysato.aquarium2.ui.user.fragment.CollectionFragment;
import com.sysato.aquarium2.ui.user.fragment.HomePageAdoutFragment;
import com.sysato.aquarium2.ui.user.fragment.TutorialFAQFragment;
import com.sysato.aquarium2.ui.user.fragment.TutorialVideoFragment;
import com.sysato.aquarium2.ui.user.fragment.WorkFragment;
import com.sysato.aquarium2.ui.video.fragment.DynamicFragment;
import com.sysato.aquarium2.ui.video.fragment.SearchImgFragment;
import com.sysato.aquarium2.ui.video.fragment.SearchUserFragment;
import com.sysato.aquarium2.ui.video.fragment.SearchVideoFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    /**
     * AppComponent exposes no Activity, so this binding has to come from FragmentModule. It is
     * exposed here for code that holds only the component.
     */
    Activity getActivity();


    void inject(DeviceFragment fragment);
    void inject(ControllerHomeFragment fragment);
    void inject(MyFragment fragment);
    void inject(HomePageAdoutFragment fragment);
    void inject(SetingFragment fragment);
    void inject(CollectionFragment fragment);
    void inject(TutorialFAQFragment fragment);
    void inject(TutorialVideoFragment fragment);
    void inject(IntelligentFragment fragment);
    void inject(RecommendFragment fragment);
    void inject(NearByFragment fragment);
    void inject(RecentNewFragment fragment);
    void inject(SearchVideoFragment fragment);
    void inject(SearchUserFragment fragment);
    void inject(SearchImgFragment fragment);
    void inject(AlertFragment fragment);
    void inject(WorkFragment fragment);
    void inject(DynamicFragment fragment);
    /**
     * These PlanFragment and ManualFragment are the x1pro ones; the f4pro and old_x4 variants are
     * separate classes with their own overloads below.
     */
    void inject(PlanFragment fragment);
    void inject(ManualFragment fragment);
    void inject(DiscoveryFragment fragment);
    void inject(TitrationTempFragment fragment);
    void inject(TitrationLiquidFragment fragment);
    void inject(SetFragment fragment);
    void inject(F4ProPlanFragment fragment);
    void inject(F4ProManualFragment fragment);
    void inject(OldStyleX4PlanFragment fragment);
    void inject(OldStyleX4ManualFragment fragment);
    void inject(DCSwitchFragment fragment);
    void inject(CommonSwitchFragment fragment);
    void inject(HomeFragment fragment);
}
