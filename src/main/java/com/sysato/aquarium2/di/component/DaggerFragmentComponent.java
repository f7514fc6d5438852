/*
 * Builds the presenter for each of the app's fragments and hands it to the fragment, using
 * Dagger's runtime helpers. A caller fills a Builder with a FragmentModule and an AppComponent,
 * and build() checks that both are set before running initialize. initialize wraps the module's
 * Activity factory in a caching provider. Each public inject overload passes the fragment to a
 * private helper. The helper constructs a new presenter from AppComponent getters plus that shared
 * Activity, then passes it to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.sysato.aquarium2.di.component;

import android.app.Activity;

import com.sysato.aquarium2.base.BaseFragment_MembersInjector;
import com.sysato.aquarium2.di.module.FragmentModule;
import com.sysato.aquarium2.di.module.FragmentModule_ProvideActivityFactory;
import com.sysato.aquarium2.presenter.equipment.alarm.NewAlarmPresenter;
import com.sysato.aquarium2.presenter.equipment.monitor.MonitorDetailPresenter;
import com.sysato.aquarium2.presenter.equipment.multipleswitch.CommonSwitchPresenter;
import com.sysato.aquarium2.presenter.equipment.multipleswitch.DCSwitchPresenter;
import com.sysato.aquarium2.presenter.equipment.titrationpump.OldStyleX4ManualPresenter;
import com.sysato.aquarium2.presenter.equipment.titrationpump.OldStyleX4PlanPresenter;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationLiquidPresenter;
import com.sysato.aquarium2.presenter.equipment.titrationpump.TitrationTempPresenter;
import com.sysato.aquarium2.presenter.f4pro.F4ProManualPresenter;
import com.sysato.aquarium2.presenter.f4pro.F4ProPlanHomePresenter;
import com.sysato.aquarium2.presenter.f4pro.F4ProSetPresenter;
import com.sysato.aquarium2.presenter.intelligent.IntelligentHomePresenter;
import com.sysato.aquarium2.presenter.main.DiscoveryPresenter;
import com.sysato.aquarium2.presenter.main.HomePresenter;
import com.sysato.aquarium2.presenter.main.MyPresenter;
import com.sysato.aquarium2.presenter.main.RecentNewPresenter;
import com.sysato.aquarium2.presenter.main.RecommondPresenter;
import com.sysato.aquarium2.presenter.manage.ControllerHomePresenter;
import com.sysato.aquarium2.presenter.user.CollectionFragmentPresenter;
import com.sysato.aquarium2.presenter.user.HomePageAdoutPresenter;
import com.sysato.aquarium2.presenter.user.TutorialFAQPresenter;
import com.sysato.aquarium2.presenter.user.TutorialVideoPresenter;
import com.sysato.aquarium2.presenter.user.WorkFragmentPresenter;
import com.sysato.aquarium2.presenter.video.DynamicPresenter;
import com.sysato.aquarium2.presenter.video.SearchImgPresenter;
import com.sysato.aquarium2.presenter.video.SearchUserPresenter;
import com.sysato.aquarium2.presenter.video.SearchVideoPresenter;
import com.sysato.aquarium2.presenter.x1pro.X1ProManualPresenter;
import com.sysato.aquarium2.presenter.x1pro.X1ProPlanPresenter;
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements FragmentComponent by wiring each fragment type to one presenter type. Instances exist
 * only through Builder, so every component holds a non-null AppComponent and an Activity provider
 * backed by a non-null module.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Supplies the DataManager, XMPP service and Gson that presenters receive. It is set once in
   * initialize and never reassigned, and build() guarantees it is non-null.
   */
  private AppComponent appComponent;

  /**
   * Caching provider for the Activity. After initialize it yields the same Activity object to
   * every presenter built here and to getActivity().
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Private so that the checks in Builder.build() cannot be bypassed; all field setup happens in
   * initialize.
   */
  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for creating a component. Both fragmentModule(...) and appComponent(...) must be
   * called on the returned Builder before build(), in either order.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider memoizes the factory's first result, so FragmentModule's Activity
    // method runs at most once per component. It runs lazily: not during build(), but on the first
    // getActivity() or inject call. With the bare factory, each inject would ask the module for an
    // Activity again.
    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
    // Only the values are copied out of the Builder. Later changes to that Builder do not affect
    // this component.
    this.appComponent = builder.appComponent;
  }

  @Override
  public Activity getActivity() {
    // Returns the memoized Activity. Whichever comes first, this call or an inject call, triggers
    // the module lookup.
    return provideActivityProvider.get();
  }

  @Override
  public void inject(NearByFragment nearByFragment) {}

  /**
   * Each public overload only delegates. The helper's return value is discarded because the
   * fragment is updated in place.
   */
  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(DiscoveryFragment discoveryFragment) {
    injectDiscoveryFragment(discoveryFragment);
  }

  @Override
  public void inject(MyFragment myFragment) {
    injectMyFragment(myFragment);
  }

  @Override
  public void inject(RecommendFragment recommendFragment) {
    injectRecommendFragment(recommendFragment);
  }

  @Override
  public void inject(RecentNewFragment recentNewFragment) {
    injectRecentNewFragment(recentNewFragment);
  }

  @Override
  public void inject(WorkFragment workFragment) {
    injectWorkFragment(workFragment);
  }

  @Override
  public void inject(CollectionFragment collectionFragment) {
    injectCollectionFragment(collectionFragment);
  }

  @Override
  public void inject(SearchVideoFragment searchVideoFragment) {
    injectSearchVideoFragment(searchVideoFragment);
  }

  @Override
  public void inject(SearchImgFragment searchImgFragment) {
    injectSearchImgFragment(searchImgFragment);
  }

  @Override
  public void inject(SearchUserFragment searchUserFragment) {
    injectSearchUserFragment(searchUserFragment);
  }

  @Override
  public void inject(CommonSwitchFragment commonSwitchFragment) {
    injectCommonSwitchFragment(commonSwitchFragment);
  }

  @Override
  public void inject(DCSwitchFragment dcSwitchFragment) {
    injectDCSwitchFragment(dcSwitchFragment);
  }

  @Override
  public void inject(DynamicFragment dynamicFragment) {
    injectDynamicFragment(dynamicFragment);
  }

  @Override
  public void inject(HomePageAdoutFragment homePageAdoutFragment) {
    injectHomePageAdoutFragment(homePageAdoutFragment);
  }

  @Override
  public void inject(TitrationLiquidFragment titrationLiquidFragment) {
    injectTitrationLiquidFragment(titrationLiquidFragment);
  }

  @Override
  public void inject(TitrationTempFragment titrationTempFragment) {
    injectTitrationTempFragment(titrationTempFragment);
  }

  @Override
  public void inject(TutorialVideoFragment tutorialVideoFragment) {
    injectTutorialVideoFragment(tutorialVideoFragment);
  }

  @Override
  public void inject(TutorialFAQFragment tutorialFAQFragment) {
    injectTutorialFAQFragment(tutorialFAQFragment);
  }

  @Override
  public void inject(F4ProPlanFragment f4ProPlanFragment) {
    injectF4ProPlanFragment(f4ProPlanFragment);
  }

  @Override
  public void inject(F4ProManualFragment f4ProManualFragment) {
    injectF4ProManualFragment(f4ProManualFragment);
  }

  @Override
  public void inject(SetFragment setFragment) {
    injectSetFragment(setFragment);
  }

  @Override
  public void inject(PlanFragment planFragment) {
    injectPlanFragment(planFragment);
  }

  @Override
  public void inject(ManualFragment manualFragment) {
    injectManualFragment(manualFragment);
  }

  /**
   * DeviceFragment receives a HomePresenter, the same presenter class as HomeFragment, but as a
   * separate new instance built in its own helper.
   */
  @Override
  public void inject(DeviceFragment deviceFragment) {
    injectDeviceFragment(deviceFragment);
  }

  @Override
  public void inject(IntelligentFragment intelligentFragment) {
    injectIntelligentFragment(intelligentFragment);
  }

  @Override
  public void inject(AlertFragment alertFragment) {
    injectAlertFragment(alertFragment);
  }

  @Override
  public void inject(SetingFragment setingFragment) {
    injectSetingFragment(setingFragment);
  }

  @Override
  public void inject(ControllerHomeFragment controllerHomeFragement) {
    injectControllerHomeFragment(controllerHomeFragement);
  }

  @Override
  public void inject(OldStyleX4PlanFragment x4PlanFragment) {
    injectOldStyleX4PlanFragment(x4PlanFragment);
  }

  @Override
  public void inject(OldStyleX4ManualFragment x4ManualFragment) {
    injectOldStyleX4ManualFragment(x4ManualFragment);
  }

  /**
   * Java evaluates the constructor arguments left to right: DataManager, XMPP service, Activity,
   * Gson. If an AppComponent getter returns null, checkNotNull throws NullPointerException with
   * the given message before the presenter exists, and later getters are not called. For example,
   * a null Gson fails after the Activity has already been resolved and cached, and the fragment
   * gets no presenter.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new HomePresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get(), Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Three-argument form without Gson: DataManager, XMPP service, Activity. A fresh
   * DiscoveryPresenter is built on every call, so injecting the same fragment twice hands
   * injectMPresenter a second, different presenter.
   */
  private DiscoveryFragment injectDiscoveryFragment(DiscoveryFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new DiscoveryPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get()));
    return instance;
  }

  /**
   * Same three dependencies as the discovery helper. Only the Activity is guaranteed to be the
   * same object across presenters from this component; the other getters are called again each
   * time.
   */
  private MyFragment injectMyFragment(MyFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new MyPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get()));
    return instance;
  }

  /**
   * RecommendFragment maps to RecommondPresenter, which takes Gson in addition to DataManager,
   * XMPP service and Activity.
   */
  private RecommendFragment injectRecommendFragment(RecommendFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new RecommondPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get(), Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Four-argument pattern. The argument order here must match RecentNewPresenter's constructor:
   * DataManager, XMPP service, Activity, Gson.
   */
  private RecentNewFragment injectRecentNewFragment(RecentNewFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new RecentNewPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get(), Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * WorkFragmentPresenter follows the four-argument pattern. Only the Activity comes from this
   * component's module; the rest come from AppComponent.
   */
  private WorkFragment injectWorkFragment(WorkFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new WorkFragmentPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get(), Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * CollectionFragment gets CollectionFragmentPresenter with the same four dependencies, in the
   * same order, as the work helper above.
   */
  private CollectionFragment injectCollectionFragment(CollectionFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new CollectionFragmentPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get(), Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * The three search helpers give each fragment its own presenter type, but with identical
   * dependency lists. Changing one presenter's constructor only requires editing its own helper.
   */
  private SearchVideoFragment injectSearchVideoFragment(SearchVideoFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new SearchVideoPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get(), Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * SearchImgPresenter takes DataManager, XMPP service, Activity and Gson, like the video search
   * helper above.
   */
  private SearchImgFragment injectSearchImgFragment(SearchImgFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new SearchImgPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get(), Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * SearchUserPresenter completes the search trio with the same four arguments in the same order.
   */
  private SearchUserFragment injectSearchUserFragment(SearchUserFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new SearchUserPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get(), Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Switch presenters skip DataManager and take only the XMPP service and the Activity, in that
   * order. No DataManager null check runs for these fragments.
   */
  private CommonSwitchFragment injectCommonSwitchFragment(CommonSwitchFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new CommonSwitchPresenter(Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get()));
    return instance;
  }

  /**
   * Mirrors the common-switch helper with DCSwitchPresenter. A null XMPP service throws before the
   * Activity provider is touched, so the Activity is not yet resolved in that case.
   */
  private DCSwitchFragment injectDCSwitchFragment(DCSwitchFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new DCSwitchPresenter(Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get()));
    return instance;
  }

  /**
   * DynamicPresenter uses the full four-argument set, so a null from any of the three AppComponent
   * getters blocks the injection.
   */
  private DynamicFragment injectDynamicFragment(DynamicFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new DynamicPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get(), Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Two-dependency form: XMPP service, then Activity. Unlike CollectionFragment and WorkFragment,
   * this fragment's presenter receives no DataManager or Gson.
   */
  private HomePageAdoutFragment injectHomePageAdoutFragment(HomePageAdoutFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new HomePageAdoutPresenter(Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get()));
    return instance;
  }

  /**
   * Titration presenters take the XMPP service, Activity and Gson, in that order, with no
   * DataManager.
   */
  private TitrationLiquidFragment injectTitrationLiquidFragment(TitrationLiquidFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new TitrationLiquidPresenter(Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get(), Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Same three-argument XMPP, Activity, Gson order as the liquid helper, with
   * TitrationTempPresenter.
   */
  private TitrationTempFragment injectTitrationTempFragment(TitrationTempFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new TitrationTempPresenter(Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get(), Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Tutorial presenters use the same three-argument XMPP, Activity, Gson order as the titration
   * ones.
   */
  private TutorialVideoFragment injectTutorialVideoFragment(TutorialVideoFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new TutorialVideoPresenter(Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get(), Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * TutorialFAQPresenter matches the tutorial video helper's argument list exactly.
   */
  private TutorialFAQFragment injectTutorialFAQFragment(TutorialFAQFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new TutorialFAQPresenter(Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get(), Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * F4ProPlanFragment gets F4ProPlanHomePresenter with only the XMPP service and Activity, while
   * the manual helper below also passes Gson.
   */
  private F4ProPlanFragment injectF4ProPlanFragment(F4ProPlanFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new F4ProPlanHomePresenter(Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get()));
    return instance;
  }

  private F4ProManualFragment injectF4ProManualFragment(F4ProManualFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new F4ProManualPresenter(Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get(), Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * This SetFragment is the f4pro package's class and maps to F4ProSetPresenter. The short class
   * name alone does not identify the presenter, so check the import when editing.
   */
  private SetFragment injectSetFragment(SetFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new F4ProSetPresenter(Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get()));
    return instance;
  }

  /**
   * PlanFragment and ManualFragment here are the x1pro package's classes, wired to
   * X1ProPlanPresenter and X1ProManualPresenter.
   */
  private PlanFragment injectPlanFragment(PlanFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new X1ProPlanPresenter(Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get()));
    return instance;
  }

  /**
   * X1ProManualPresenter takes Gson as its third argument, whereas the plan helper passes only the
   * XMPP service and Activity.
   */
  private ManualFragment injectManualFragment(ManualFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new X1ProManualPresenter(Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get(), Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private DeviceFragment injectDeviceFragment(DeviceFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new HomePresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get(), Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * IntelligentFragment gets IntelligentHomePresenter, built from the XMPP service, the Activity
   * and Gson.
   */
  private IntelligentFragment injectIntelligentFragment(IntelligentFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new IntelligentHomePresenter(Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get(), Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * AlertFragment is wired to NewAlarmPresenter with the XMPP service, the Activity and Gson.
   */
  private AlertFragment injectAlertFragment(AlertFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new NewAlarmPresenter(Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get(), Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * SetingFragment is wired to MonitorDetailPresenter with only the XMPP service and the Activity.
   */
  private SetingFragment injectSetingFragment(SetingFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new MonitorDetailPresenter(Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get()));
    return instance;
  }

  /**
   * ControllerHomePresenter takes DataManager, XMPP service and Activity, but no Gson.
   */
  private ControllerHomeFragment injectControllerHomeFragment(ControllerHomeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new ControllerHomePresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get()));
    return instance;
  }

  /**
   * The old-style X4 plan and manual presenters both take the XMPP service, Activity and Gson, in
   * that order.
   */
  private OldStyleX4PlanFragment injectOldStyleX4PlanFragment(OldStyleX4PlanFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new OldStyleX4PlanPresenter(Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get(), Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Last helper. Like every helper here, it returns the same fragment it was given.
   */
  private OldStyleX4ManualFragment injectOldStyleX4ManualFragment(OldStyleX4ManualFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new OldStyleX4ManualPresenter(Preconditions.checkNotNull(appComponent.getXMPPService(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get(), Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Collects the two required inputs. Each setter rejects null immediately, and calling a setter
   * again overwrites the earlier value.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    /**
     * Reachable only through DaggerFragmentComponent.builder().
     */
    private Builder() {}

    /**
     * The module is checked first, so if both inputs are missing the error names FragmentModule.
     * Calling build() twice yields two independent components, each with its own cached Activity.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Null is rejected here with NullPointerException at set time. The matching check in build()
      // therefore only catches a setter that was never called.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same early null rejection. This AppComponent supplies every presenter dependency except
      // the Activity.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
