/*
 * Binds OldStyleX4Activity's tab title and icon views into its fields and routes clicks on the
 * three tab rows to its OnClick method through debounced listeners. The one-argument constructor
 * binds against the window's decor view, so the layout must already be set before it runs. unbind
 * may be called once: it clears the activity's view fields and the listeners, and a second call
 * throws IllegalStateException.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.old_x4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class OldStyleX4Activity_ViewBinding implements Unbinder {
  private OldStyleX4Activity target;

  /**
   * The tab rows have no field in the activity, so they are kept here only so that unbind can
   * remove their listeners.
   */
  private View view7f090379;

  private View view7f0903b3;

  private View view7f090384;

  public OldStyleX4Activity_ViewBinding(OldStyleX4Activity target) {
    // The decor view is the window's root, so the lookups below can reach every id in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public OldStyleX4Activity_ViewBinding(final OldStyleX4Activity target, View source) {
    this.target = target;

    View view;
    target.tv_tab_plan_title = Utils.findRequiredViewAsType(source, R.id.tv_tab_plan_title, "field 'tv_tab_plan_title'", TextView.class);
    target.tv_tab_manual_title = Utils.findRequiredViewAsType(source, R.id.tv_tab_manual_title, "field 'tv_tab_manual_title'", TextView.class);
    target.tv_tab_set_title = Utils.findRequiredViewAsType(source, R.id.tv_tab_set_title, "field 'tv_tab_set_title'", TextView.class);
    target.iv_tab_plan = Utils.findRequiredViewAsType(source, R.id.iv_tab_plan, "field 'iv_tab_plan'", ImageView.class);
    target.iv_tab_manual = Utils.findRequiredViewAsType(source, R.id.iv_tab_manual, "field 'iv_tab_manual'", ImageView.class);
    target.iv_tab_set = Utils.findRequiredViewAsType(source, R.id.iv_tab_set, "field 'iv_tab_set'", ImageView.class);
    // This lookup fills no field; findRequiredView throws if the tab row is missing, with a
    // message naming OnClick.
    view = Utils.findRequiredView(source, R.id.line_tab_plan, "method 'OnClick'");
    view7f090379 = view;
    // All three rows forward to one OnClick, which switches on the passed view's id to pick the
    // tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_tab_manual, "method 'OnClick'");
    view7f0903b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_tab_set, "method 'OnClick'");
    view7f090384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OldStyleX4Activity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tab_plan_title = null;
    target.tv_tab_manual_title = null;
    target.tv_tab_set_title = null;
    target.iv_tab_plan = null;
    target.iv_tab_manual = null;
    target.iv_tab_set = null;

    // Detaching the listeners drops their captured reference to the activity.
    view7f090379.setOnClickListener(null);
    view7f090379 = null;
    view7f0903b3.setOnClickListener(null);
    view7f0903b3 = null;
    view7f090384.setOnClickListener(null);
    view7f090384 = null;
  }
}
