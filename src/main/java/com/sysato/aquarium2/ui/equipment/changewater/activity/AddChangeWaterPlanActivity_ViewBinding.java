/*
 * Connects the views of AddChangeWaterPlanActivity's layout to its fields, routes clicks on four
 * of them to its Click method, and undoes all of this in unbind. Each required view is looked up
 * by id from the source view and cast to the field's type. The text naming the field appears in
 * the error when the view is missing or of the wrong type. The four clickable views are kept in
 * fields so unbind can clear their listeners.
 */
package com.sysato.aquarium2.ui.equipment.changewater.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class AddChangeWaterPlanActivity_ViewBinding implements Unbinder {
  private AddChangeWaterPlanActivity target;

  private View view7f0900d9;

  private View view7f09060b;

  private View view7f0901dd;

  private View view7f0901ab;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public AddChangeWaterPlanActivity_ViewBinding(AddChangeWaterPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddChangeWaterPlanActivity_ViewBinding(final AddChangeWaterPlanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'saveTxt' and method 'Click'");
    target.saveTxt = Utils.castView(view, R.id.btn_add, "field 'saveTxt'", TextView.class);
    view7f0900d9 = view;
    // The debouncing listener ignores further taps until its reset has run on the main thread, so
    // a quick double tap calls Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time_layout, "field 'starttimeLayout' and method 'Click'");
    target.starttimeLayout = Utils.castView(view, R.id.start_time_layout, "field 'starttimeLayout'", LinearLayout.class);
    view7f09060b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // Views without click handling are looked up and cast in a single step.
    target.starttimeTxt = Utils.findRequiredViewAsType(source, R.id.start_time_txt, "field 'starttimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.drain_work_time_layout, "field 'draintimeLayout' and method 'Click'");
    target.draintimeLayout = Utils.castView(view, R.id.drain_work_time_layout, "field 'draintimeLayout'", LinearLayout.class);
    view7f0901dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.draintimeTxt = Utils.findRequiredViewAsType(source, R.id.drain_work_time_txt, "field 'draintimeTxt'", TextView.class);
    target.drainmaeTxt = Utils.findRequiredViewAsType(source, R.id.drain_work_name, "field 'drainmaeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_plan, "field 'deletePlanBtn' and method 'Click'");
    target.deletePlanBtn = Utils.castView(view, R.id.delete_plan, "field 'deletePlanBtn'", TextView.class);
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddChangeWaterPlanActivity target = this.target;
    // A second unbind call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Clears every bound field so the activity holds no view references after unbind.
    target.saveTxt = null;
    target.starttimeLayout = null;
    target.starttimeTxt = null;
    target.draintimeLayout = null;
    target.draintimeTxt = null;
    target.drainmaeTxt = null;
    target.deletePlanBtn = null;

    // Removes the click listeners so the views no longer call back into the activity.
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f09060b.setOnClickListener(null);
    view7f09060b = null;
    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
  }
}
