/*
 * Butter Knife binding for the flow-calibration activity. The constructor looks up the three views
 * by id, stores them in the activity's fields and routes clicks on the add and start buttons to
 * the activity's Click method. unbind reverses all of this and can run only once.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class FlowCalibrationActivity_ViewBinding implements Unbinder {
  private FlowCalibrationActivity target;

  private View viewBtnAdd;

  private View viewBtnStart;

  public FlowCalibrationActivity_ViewBinding(FlowCalibrationActivity target) {
    // Without an explicit source view, the lookup runs on the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FlowCalibrationActivity_ViewBinding(final FlowCalibrationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnSuper' and method 'Click'");
    target.btnSuper = Utils.castView(view, R.id.btn_add, "field 'btnSuper'", TextView.class);
    viewBtnAdd = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so a fast double tap gives a single Click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.calitimeTxt = Utils.findRequiredViewAsType(source, R.id.cali_time, "field 'calitimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'Click'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", TextView.class);
    viewBtnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FlowCalibrationActivity target = this.target;
    // A second call throws instead of failing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSuper = null;
    target.calitimeTxt = null;
    target.btnStart = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
  }
}
