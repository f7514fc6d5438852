/*
 * Binds PlanFragment's layout views to its fields and routes clicks on iv_right3, tv_set_total and
 * rl_cycle to its onClick, then undoes all of this in unbind. Every lookup is required, so a
 * layout missing any of these ids fails at bind time with the quoted field description. The three
 * clickable views are kept in fields so unbind can detach their listeners. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.x1pro.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.widget.WaveView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PlanFragment_ViewBinding implements Unbinder {
  private PlanFragment target;

  private View ivRight3View;

  private View tvSetTotalView;

  private View rlCycleView;

  public PlanFragment_ViewBinding(final PlanFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave, "field 'waveView'", WaveView.class);
    target.tv_daily_add = Utils.findRequiredViewAsType(source, R.id.tv_daily_add, "field 'tv_daily_add'", TextView.class);
    target.tv_remain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tv_remain'", TextView.class);
    target.tv_day_left = Utils.findRequiredViewAsType(source, R.id.tv_day_left, "field 'tv_day_left'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_percentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tv_percentage'", TextView.class);
    // iv_right3 is both a field and a click target, so it is found once as a View, cast for the
    // field, and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.iv_right3, "field 'iv_right3' and method 'onClick'");
    target.iv_right3 = Utils.castView(view, R.id.iv_right3, "field 'iv_right3'", ImageView.class);
    ivRight3View = view;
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
    // tv_set_total and rl_cycle have no fields; they are bound only for clicks, and onClick tells
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_set_total, "method 'onClick'");
    tvSetTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cycle, "method 'onClick'");
    rlCycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlanFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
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

    // Clearing the listeners stops these views from holding on to the fragment through the click
    // callbacks.
    ivRight3View.setOnClickListener(null);
    ivRight3View = null;
    tvSetTotalView.setOnClickListener(null);
    tvSetTotalView = null;
    rlCycleView.setOnClickListener(null);
    rlCycleView = null;
  }
}
