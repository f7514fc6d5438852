/*
 * Connects NewEcCalibrationParamActivity's five view fields to views found under a root view, and
 * routes taps on the next button to its OnClick. The constructor finds every view and fails at
 * once if one is missing or has the wrong type. unbind nulls the fields, removes the listener and
 * may run only once. The next button is kept in a field only so unbind can reach it.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class NewEcCalibrationParamActivity_ViewBinding implements Unbinder {
  private NewEcCalibrationParamActivity target;

  private View viewTvNext;

  public NewEcCalibrationParamActivity_ViewBinding(NewEcCalibrationParamActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public NewEcCalibrationParamActivity_ViewBinding(
      final NewEcCalibrationParamActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_us_cm = Utils.findRequiredViewAsType(source, R.id.et_us_cm, "field 'et_us_cm'", EditText.class);
    target.tv_us_cm = Utils.findRequiredViewAsType(source, R.id.tv_us_cm, "field 'tv_us_cm'", TextView.class);
    target.et_temp = Utils.findRequiredViewAsType(source, R.id.et_temp, "field 'et_temp'", EditText.class);
    target.tv_temp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tv_temp'", TextView.class);
    // The description string names the target method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'OnClick'");
    viewTvNext = view;
    // Butter Knife's debouncing listener ignores repeat taps before the next frame, which keeps a
    // double tap from starting NewEcReadyActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewEcCalibrationParamActivity target = this.target;
    // Bindings can be cleared only once. A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_us_cm = null;
    target.tv_us_cm = null;
    target.et_temp = null;
    target.tv_temp = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // anonymous class.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
