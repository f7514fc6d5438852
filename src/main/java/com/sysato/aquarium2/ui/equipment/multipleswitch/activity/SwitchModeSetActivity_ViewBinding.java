/*
 * Looks up the views of SwitchModeSetActivity inside a view tree, assigns them to the activity's
 * fields, and sends clicks on twelve of them to the activity's single Click method. The
 * constructor does every lookup at once, and a missing id or a wrong view type throws immediately.
 * Some views are found but get no listener: layouts, labels, an image and the two swipe-menu
 * lists. unbind clears each of these fields, then detaches the twelve listeners through its own
 * saved references, because the activity's fields are null by that point. An instance can be
 * unbound once.
 */
package com.sysato.aquarium2.ui.equipment.multipleswitch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SwitchModeSetActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; unbind treats null as already cleared and throws on a second call.
   */
  private SwitchModeSetActivity target;

  /**
   * Each ...ClickView field keeps one view that has a listener, so unbind can detach it without
   * reading the activity's fields.
   */
  private View remarkLayoutClickView;

  private View workModeLayoutClickView;

  private View conditionalApproachLayoutClickView;

  private View addConditionLayoutClickView;

  private View changeStateLayoutClickView;

  private View changeStateBeforeDelayLayoutClickView;

  private View changeStateAfterOutLayoutClickView;

  private View saveBtnClickView;

  private View addPlanBtnClickView;

  private View quickPlanBtnClickView;

  private View repeatDetectionLayoutClickView;

  private View cycleDaysSelectLayoutClickView;

  /**
   * Binds against the window's decor view, so the activity must have set its content layout first,
   * or the required lookups fail.
   */
  public SwitchModeSetActivity_ViewBinding(SwitchModeSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because all twelve anonymous listeners capture it and call its Click method.
   */
  public SwitchModeSetActivity_ViewBinding(final SwitchModeSetActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife places this description string in the exception message when remark_layout is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout' and method 'Click'");
    target.remarkLayout = Utils.castView(view, R.id.remark_layout, "field 'remarkLayout'", LinearLayout.class);
    remarkLayoutClickView = view;
    // Debouncing ignores further clicks on any debounced view until the main thread re-enables
    // clicks, so a fast double tap on save or add-plan is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Click receives the tapped view as p0, because all twelve listeners share this one
        // method.
        target.Click(p0);
      }
    });
    target.remarkInfoTxt = Utils.findRequiredViewAsType(source, R.id.remark_info_txt, "field 'remarkInfoTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.work_mode_layout, "field 'workmodeLayout' and method 'Click'");
    target.workmodeLayout = Utils.castView(view, R.id.work_mode_layout, "field 'workmodeLayout'", LinearLayout.class);
    workModeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.workmodeTxt = Utils.findRequiredViewAsType(source, R.id.work_mode_txt, "field 'workmodeTxt'", TextView.class);
    // sensormodeLayout is only looked up and type-checked; it has no listener and no saved
    // reference.
    target.sensormodeLayout = Utils.findRequiredViewAsType(source, R.id.sensor_mode_layout, "field 'sensormodeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.conditional_approach_layout, "field 'conditionalLayout' and method 'Click'");
    target.conditionalLayout = Utils.castView(view, R.id.conditional_approach_layout, "field 'conditionalLayout'", LinearLayout.class);
    conditionalApproachLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.conditionalTxt = Utils.findRequiredViewAsType(source, R.id.conditional_approach_txt, "field 'conditionalTxt'", TextView.class);
    // The layout must declare SwipeMenuRecyclerView or a subclass of it at this id; a plain
    // RecyclerView fails the type check and throws.
    target.recyclerViewSensor = Utils.findRequiredViewAsType(source, R.id.recyclerView_sensor, "field 'recyclerViewSensor'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_condition_layout, "field 'addconditionLayout' and method 'Click'");
    target.addconditionLayout = Utils.castView(view, R.id.add_condition_layout, "field 'addconditionLayout'", LinearLayout.class);
    addConditionLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_state_layout, "field 'changestateLayout' and method 'Click'");
    target.changestateLayout = Utils.castView(view, R.id.change_state_layout, "field 'changestateLayout'", LinearLayout.class);
    changeStateLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // powerStateImg must be an ImageView, and switchstateTxt must be a TextView.
    target.powerStateImg = Utils.findRequiredViewAsType(source, R.id.switch_power_state_img, "field 'powerStateImg'", ImageView.class);
    target.switchstateTxt = Utils.findRequiredViewAsType(source, R.id.switch_state_txt, "field 'switchstateTxt'", TextView.class);
    // The field is named delaytimeLayout, but the view comes from
    // change_state_before_delay_layout; when the layout ids change, they must be changed here too.
    view = Utils.findRequiredView(source, R.id.change_state_before_delay_layout, "field 'delaytimeLayout' and method 'Click'");
    target.delaytimeLayout = Utils.castView(view, R.id.change_state_before_delay_layout, "field 'delaytimeLayout'", LinearLayout.class);
    changeStateBeforeDelayLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.delaytimeTxt = Utils.findRequiredViewAsType(source, R.id.delay_time_txt, "field 'delaytimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_state_after_out_layout, "field 'outtimeLayout' and method 'Click'");
    target.outtimeLayout = Utils.castView(view, R.id.change_state_after_out_layout, "field 'outtimeLayout'", LinearLayout.class);
    changeStateAfterOutLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.outtimeTxt = Utils.findRequiredViewAsType(source, R.id.out_time_txt, "field 'outtimeTxt'", TextView.class);
    // btnSave is bound to save_btn and typed as a TextView, so the layout can use any TextView
    // subclass there.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'btnSave' and method 'Click'");
    target.btnSave = Utils.castView(view, R.id.save_btn, "field 'btnSave'", TextView.class);
    saveBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.planmodeLayout = Utils.findRequiredViewAsType(source, R.id.plan_mode_layout, "field 'planmodeLayout'", LinearLayout.class);
    // recyclerViewPlan is read from the generic id recyclerView, while the sensor list uses
    // recyclerView_sensor, so the two lists depend on these two distinct ids.
    target.recyclerViewPlan = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerViewPlan'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_plan_btn, "field 'btnAddPlan' and method 'Click'");
    target.btnAddPlan = Utils.castView(view, R.id.add_plan_btn, "field 'btnAddPlan'", TextView.class);
    addPlanBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_plan_btn, "field 'btnQuickPlan' and method 'Click'");
    target.btnQuickPlan = Utils.castView(view, R.id.quick_plan_btn, "field 'btnQuickPlan'", TextView.class);
    quickPlanBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // The field repeatLayout comes from repeat_detection_layout; its label is repeatDetectionTxt,
    // found just after it.
    view = Utils.findRequiredView(source, R.id.repeat_detection_layout, "field 'repeatLayout' and method 'Click'");
    target.repeatLayout = Utils.castView(view, R.id.repeat_detection_layout, "field 'repeatLayout'", LinearLayout.class);
    repeatDetectionLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.repeatDetectionTxt = Utils.findRequiredViewAsType(source, R.id.repeat_detection_txt, "field 'repeatDetectionTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cycle_days_select_layout, "field 'cycledaysLayout' and method 'Click'");
    target.cycledaysLayout = Utils.castView(view, R.id.cycle_days_select_layout, "field 'cycledaysLayout'", LinearLayout.class);
    cycleDaysSelectLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // The field and id spelling crcle is used as it stands, and it must match the layout id
    // exactly for the lookup to succeed.
    target.crcledaysTxt = Utils.findRequiredViewAsType(source, R.id.crcle_days_txt, "field 'crcledaysTxt'", TextView.class);
    // nextplandateTxt is the last required lookup; if it is missing, the constructor throws after
    // the earlier fields and listeners have already been set.
    target.nextplandateTxt = Utils.findRequiredViewAsType(source, R.id.next_plan_date_txt, "field 'nextplandateTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    SwitchModeSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null stops the activity from keeping views after unbind; the code must
    // not read these fields afterwards.
    target.remarkLayout = null;
    target.remarkInfoTxt = null;
    target.workmodeLayout = null;
    target.workmodeTxt = null;
    target.sensormodeLayout = null;
    target.conditionalLayout = null;
    target.conditionalTxt = null;
    target.recyclerViewSensor = null;
    target.addconditionLayout = null;
    target.changestateLayout = null;
    target.powerStateImg = null;
    target.switchstateTxt = null;
    target.delaytimeLayout = null;
    target.delaytimeTxt = null;
    target.outtimeLayout = null;
    target.outtimeTxt = null;
    target.btnSave = null;
    target.planmodeLayout = null;
    target.recyclerViewPlan = null;
    target.btnAddPlan = null;
    target.btnQuickPlan = null;
    target.repeatLayout = null;
    target.repeatDetectionTxt = null;
    target.cycledaysLayout = null;
    target.crcledaysTxt = null;
    target.nextplandateTxt = null;

    // Setting each listener to null drops the captured target, so the views no longer keep the
    // activity reachable, and the saved reference is cleared right after.
    remarkLayoutClickView.setOnClickListener(null);
    remarkLayoutClickView = null;
    workModeLayoutClickView.setOnClickListener(null);
    workModeLayoutClickView = null;
    conditionalApproachLayoutClickView.setOnClickListener(null);
    conditionalApproachLayoutClickView = null;
    addConditionLayoutClickView.setOnClickListener(null);
    addConditionLayoutClickView = null;
    changeStateLayoutClickView.setOnClickListener(null);
    changeStateLayoutClickView = null;
    changeStateBeforeDelayLayoutClickView.setOnClickListener(null);
    changeStateBeforeDelayLayoutClickView = null;
    changeStateAfterOutLayoutClickView.setOnClickListener(null);
    changeStateAfterOutLayoutClickView = null;
    saveBtnClickView.setOnClickListener(null);
    saveBtnClickView = null;
    addPlanBtnClickView.setOnClickListener(null);
    addPlanBtnClickView = null;
    quickPlanBtnClickView.setOnClickListener(null);
    quickPlanBtnClickView = null;
    repeatDetectionLayoutClickView.setOnClickListener(null);
    repeatDetectionLayoutClickView = null;
    cycleDaysSelectLayoutClickView.setOnClickListener(null);
    cycleDaysSelectLayoutClickView = null;
  }
}
