/*
 * Connects F4ProMainActivity to its layout. The constructor finds each required view by id under
 * source and casts it to the field's type. It then stores the view in the activity's fields, and
 * attaches click listeners on the three tab rows that forward to OnClick. The click views are kept
 * here so that unbind can later remove their listeners and clear every field. unbind may run only
 * once, and a second call throws.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.f4pro;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class F4ProMainActivity_ViewBinding implements Unbinder {
  private F4ProMainActivity target;

  private View lineTabPlanView;

  private View lineTabManualView;

  private View lineTabSetView;

  public F4ProMainActivity_ViewBinding(F4ProMainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public F4ProMainActivity_ViewBinding(final F4ProMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.line_tab_plan, "field 'line_tab_plan' and method 'OnClick'");
    target.line_tab_plan = Utils.castView(view, R.id.line_tab_plan, "field 'line_tab_plan'", LinearLayout.class);
    lineTabPlanView = view;
    // The debouncing listener drops rapid repeat clicks before they reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_tab_plan_title = Utils.findRequiredViewAsType(source, R.id.tv_tab_plan_title, "field 'tv_tab_plan_title'", TextView.class);
    target.tv_tab_manual_title = Utils.findRequiredViewAsType(source, R.id.tv_tab_manual_title, "field 'tv_tab_manual_title'", TextView.class);
    target.tv_tab_set_title = Utils.findRequiredViewAsType(source, R.id.tv_tab_set_title, "field 'tv_tab_set_title'", TextView.class);
    target.iv_tab_plan = Utils.findRequiredViewAsType(source, R.id.iv_tab_plan, "field 'iv_tab_plan'", ImageView.class);
    target.iv_tab_manual = Utils.findRequiredViewAsType(source, R.id.iv_tab_manual, "field 'iv_tab_manual'", ImageView.class);
    target.iv_tab_set = Utils.findRequiredViewAsType(source, R.id.iv_tab_set, "field 'iv_tab_set'", ImageView.class);
    // The manual and settings rows have no field, only a method binding, so only their listener
    // views are kept.
    view = Utils.findRequiredView(source, R.id.line_tab_manual, "method 'OnClick'");
    lineTabManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_tab_set, "method 'OnClick'");
    lineTabSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    F4ProMainActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's fields so they stop pointing at views after unbinding.
    target.line_tab_plan = null;
    target.tv_tab_plan_title = null;
    target.tv_tab_manual_title = null;
    target.tv_tab_set_title = null;
    target.iv_tab_plan = null;
    target.iv_tab_manual = null;
    target.iv_tab_set = null;

    // Removing the listeners keeps the views from holding the activity through their callbacks.
    lineTabPlanView.setOnClickListener(null);
    lineTabPlanView = null;
    lineTabManualView.setOnClickListener(null);
    lineTabManualView = null;
    lineTabSetView.setOnClickListener(null);
    lineTabSetView = null;
  }
}
