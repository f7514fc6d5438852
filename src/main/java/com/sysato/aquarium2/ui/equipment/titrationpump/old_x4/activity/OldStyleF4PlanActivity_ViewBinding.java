/*
 * Connects the activity's layout views to its fields and click handler. The two-argument
 * constructor finds each required view by id under source (the window's decor view when the
 * one-argument constructor is used), casts it and assigns the activity field. Four views,
 * iv_right3, tv_right, tv_set_total and rl_cycle, get a debouncing listener that forwards to
 * target.onClick, and are kept in fields so unbind can detach them. unbind clears every field and
 * listener and may run once; a second call throws IllegalStateException.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.widget.WaveView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class OldStyleF4PlanActivity_ViewBinding implements Unbinder {
  private OldStyleF4PlanActivity target;

  private View ivRight3Click;

  private View tvRightClick;

  private View tvSetTotalClick;

  private View rlCycleClick;

  public OldStyleF4PlanActivity_ViewBinding(OldStyleF4PlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OldStyleF4PlanActivity_ViewBinding(final OldStyleF4PlanActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave, "field 'waveView'", WaveView.class);
    target.tv_daily_add = Utils.findRequiredViewAsType(source, R.id.tv_daily_add, "field 'tv_daily_add'", TextView.class);
    target.tv_remain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tv_remain'", TextView.class);
    target.tv_day_left = Utils.findRequiredViewAsType(source, R.id.tv_day_left, "field 'tv_day_left'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_percentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tv_percentage'", TextView.class);
    // The description names both the field and the onClick method, so a missing id reports both in
    // its error.
    View view = Utils.findRequiredView(source, R.id.iv_right3, "field 'iv_right3' and method 'onClick'");
    target.iv_right3 = Utils.castView(view, R.id.iv_right3, "field 'iv_right3'", ImageView.class);
    ivRight3Click = view;
    // The ButterKnife debouncing listener drops repeat clicks that arrive before it re-enables
    // itself, so a double tap does not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightClick = view;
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
    // tv_set_total and rl_cycle have no activity field; only their click is bound, and the view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_set_total, "method 'onClick'");
    tvSetTotalClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cycle, "method 'onClick'");
    rlCycleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OldStyleF4PlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.tv_title = null;
    target.waveView = null;
    target.tv_daily_add = null;
    target.tv_remain = null;
    target.tv_day_left = null;
    target.tv_total = null;
    target.tv_percentage = null;
    target.iv_right3 = null;
    target.tv_right = null;
    target.tv_cycle_time = null;
    target.tv_week = null;
    target.recyclerView = null;
    target.tv_no_plan = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    ivRight3Click.setOnClickListener(null);
    ivRight3Click = null;
    tvRightClick.setOnClickListener(null);
    tvRightClick = null;
    tvSetTotalClick.setOnClickListener(null);
    tvSetTotalClick = null;
    rlCycleClick.setOnClickListener(null);
    rlCycleClick = null;
  }
}
