/*
 * Wires LiquidTypeSetActivity's two image fields to views found under a root view, and sends taps
 * on two row views to its OnClick. The constructor does all the lookups and attaches the
 * listeners. unbind undoes them and may run only once per binding. The two row views are kept in
 * fields so unbind can detach their listeners.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class LiquidTypeSetActivity_ViewBinding implements Unbinder {
  private LiquidTypeSetActivity target;

  private View viewLineHigh;

  private View viewLineLow;

  public LiquidTypeSetActivity_ViewBinding(LiquidTypeSetActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LiquidTypeSetActivity_ViewBinding(final LiquidTypeSetActivity target, View source) {
    this.target = target;

    View view;
    target.iv_high = Utils.findRequiredViewAsType(source, R.id.iv_high, "field 'iv_high'", ImageView.class);
    target.iv_low = Utils.findRequiredViewAsType(source, R.id.iv_low, "field 'iv_low'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_high, "method 'OnClick'");
    viewLineHigh = view;
    // Butter Knife's debouncing listener drops repeat taps that arrive before the next frame, so a
    // quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_low, "method 'OnClick'");
    viewLineLow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiquidTypeSetActivity target = this.target;
    // A second unbind call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_high = null;
    target.iv_low = null;

    // Clearing the listener stops the row view from holding the anonymous listener, which refers
    // back to the activity.
    viewLineHigh.setOnClickListener(null);
    viewLineHigh = null;
    viewLineLow.setOnClickListener(null);
    viewLineLow = null;
  }
}
