/*
 * Looks up the views of F4ProPlanActivity's layout from a root view and stores them in the
 * activity's fields, checking each one's type. It also routes clicks on iv_right3, tv_set_total
 * and rl_cycle to the activity's single onClick method. unbind reverses this by nulling every
 * field and detaching the three listeners. It may run only once per binding.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.widget.WaveView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class F4ProPlanActivity_ViewBinding implements Unbinder {
  private F4ProPlanActivity target;

  private View view7f090306;

  private View view7f090773;

  private View view7f090542;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity, or the required lookups below fail.
   */
  public F4ProPlanActivity_ViewBinding(F4ProPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public F4ProPlanActivity_ViewBinding(final F4ProPlanActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave, "field 'waveView'", WaveView.class);
    target.tv_daily_add = Utils.findRequiredViewAsType(source, R.id.tv_daily_add, "field 'tv_daily_add'", TextView.class);
    target.tv_remain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tv_remain'", TextView.class);
    target.tv_day_left = Utils.findRequiredViewAsType(source, R.id.tv_day_left, "field 'tv_day_left'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_percentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tv_percentage'", TextView.class);
    // iv_right3 is both a field and a click target, so it is fetched as a plain View, then cast,
    // and the raw View is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_right3, "field 'iv_right3' and method 'onClick'");
    target.iv_right3 = Utils.castView(view, R.id.iv_right3, "field 'iv_right3'", ImageView.class);
    view7f090306 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled. It then passes the clicked view to target.onClick, which must tell the three views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_cycle_time = Utils.findRequiredViewAsType(source, R.id.tv_cycle_time, "field 'tv_cycle_time'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.tv_no_plan = Utils.findRequiredViewAsType(source, R.id.tv_no_plan, "field 'tv_no_plan'", TextView.class);
    // tv_set_total and rl_cycle only receive click listeners and are not stored on the activity.
    // Their View references here are the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.tv_set_total, "method 'onClick'");
    view7f090773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cycle, "method 'onClick'");
    view7f090542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    F4ProPlanActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.waveView = null;
    target.tv_daily_add = null;
    target.tv_remain = null;
    target.tv_day_left = null;
    target.tv_total = null;
    target.tv_percentage = null;
    target.iv_right3 = null;
    target.tv_cycle_time = null;
    target.tv_week = null;
    target.recyclerView = null;
    target.tv_no_plan = null;

    // Each anonymous listener captures target, so removing the listeners drops the views'
    // references back to the activity.
    view7f090306.setOnClickListener(null);
    view7f090306 = null;
    view7f090773.setOnClickListener(null);
    view7f090773 = null;
    view7f090542.setOnClickListener(null);
    view7f090542 = null;
  }
}
