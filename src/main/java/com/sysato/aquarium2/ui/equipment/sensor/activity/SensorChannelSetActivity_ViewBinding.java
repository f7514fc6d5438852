/*
 * Connects a SensorChannelSetActivity to its layout: each required view is looked up by id, cast
 * to its expected type and stored in the activity's fields, and eight clickable views get
 * listeners that all call the activity's single Click method. The binder keeps its own references
 * to those clickable views so that unbind can detach their listeners later. The constructor must
 * run after the activity's content view exists. unbind may run only once, and it clears both the
 * activity's fields and the binder's own references.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class SensorChannelSetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; its null state is what makes a second unbind
   * call fail.
   */
  private SensorChannelSetActivity target;

  /**
   * Binder-side references to every view given a click listener, so unbind can remove the
   * listeners; displayIntervalView has no matching field on the activity.
   */
  private View sensorNickLayoutView;
  private View maxValueLayoutView;
  private View minValueLayoutView;
  private View phsetButtomLayoutView;
  private View lineSalinityCaliView;
  private View lineTempCaliView;
  private View lineLiquidView;
  private View displayIntervalView;

  /**
   * Searches the activity's window decor view, so the layout must already be set; otherwise a
   * required id is not found and the lookup throws.
   */
  public SensorChannelSetActivity_ViewBinding(SensorChannelSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SensorChannelSetActivity_ViewBinding(final SensorChannelSetActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is absent from the
    // layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.sensor_nick_layout, "field 'sensorNickLayout' and method 'Click'");
    target.sensorNickLayout = Utils.castView(view, R.id.sensor_nick_layout, "field 'sensorNickLayout'", LinearLayout.class);
    sensorNickLayoutView = view;
    // Every clickable view in this binder routes to the same target.Click, so Click has to
    // dispatch on the view id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.nickTxt = Utils.findRequiredViewAsType(source, R.id.remark_info_txt, "field 'nickTxt'", TextView.class);
    target.toggleBtn = Utils.findRequiredViewAsType(source, R.id.toogleBtn, "field 'toggleBtn'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.max_value_layout, "field 'maxValueLayout' and method 'Click'");
    target.maxValueLayout = Utils.castView(view, R.id.max_value_layout, "field 'maxValueLayout'", LinearLayout.class);
    maxValueLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.maxValueTxt = Utils.findRequiredViewAsType(source, R.id.max_value, "field 'maxValueTxt'", TextView.class);
    target.maxValueName = Utils.findRequiredViewAsType(source, R.id.max_value_name, "field 'maxValueName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.min_value_layout, "field 'minValueLayout' and method 'Click'");
    target.minValueLayout = Utils.castView(view, R.id.min_value_layout, "field 'minValueLayout'", LinearLayout.class);
    minValueLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.minValueTxt = Utils.findRequiredViewAsType(source, R.id.min_value, "field 'minValueTxt'", TextView.class);
    target.minValueName = Utils.findRequiredViewAsType(source, R.id.min_value_name, "field 'minValueName'", TextView.class);
    // line1 and line2 are kept as plain View, so no cast is done and any view type fits.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.ph_sensor_set_buttom_layout, "field 'phsetButtomLayout' and method 'Click'");
    target.phsetButtomLayout = Utils.castView(view, R.id.ph_sensor_set_buttom_layout, "field 'phsetButtomLayout'", LinearLayout.class);
    phsetButtomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.constantValueTxt = Utils.findRequiredViewAsType(source, R.id.electrode_constant_value, "field 'constantValueTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_salinity_cali, "field 'line_salinity_cali' and method 'Click'");
    target.line_salinity_cali = Utils.castView(view, R.id.line_salinity_cali, "field 'line_salinity_cali'", LinearLayout.class);
    lineSalinityCaliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.tv_calibration = Utils.findRequiredViewAsType(source, R.id.tv_calibration, "field 'tv_calibration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_temp_cali, "field 'line_temp_cali' and method 'Click'");
    target.line_temp_cali = Utils.castView(view, R.id.line_temp_cali, "field 'line_temp_cali'", LinearLayout.class);
    lineTempCaliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // line_display_interval is bound as a field but gets no listener; the clickable
    // display_interval view is bound further down without a field.
    target.line_display_interval = Utils.findRequiredViewAsType(source, R.id.line_display_interval, "field 'line_display_interval'", LinearLayout.class);
    target.tv_interval = Utils.findRequiredViewAsType(source, R.id.tv_interval, "field 'tv_interval'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_liquid, "field 'line_liquid' and method 'Click'");
    target.line_liquid = Utils.castView(view, R.id.line_liquid, "field 'line_liquid'", LinearLayout.class);
    lineLiquidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.tv_liquid_type = Utils.findRequiredViewAsType(source, R.id.tv_liquid_type, "field 'tv_liquid_type'", TextView.class);
    // Only the click method is bound here, so this view is not stored on the activity and is
    // reachable only through displayIntervalView.
    view = Utils.findRequiredView(source, R.id.display_interval, "method 'Click'");
    displayIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SensorChannelSetActivity target = this.target;
    // A second unbind call, or one after the target was cleared, throws here instead of touching
    // the released views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binder never holds the activity again once
    // unbinding starts.
    this.target = null;

    target.sensorNickLayout = null;
    target.nickTxt = null;
    target.toggleBtn = null;
    target.maxValueLayout = null;
    target.maxValueTxt = null;
    target.maxValueName = null;
    target.minValueLayout = null;
    target.minValueTxt = null;
    target.minValueName = null;
    target.line1 = null;
    target.line2 = null;
    target.phsetButtomLayout = null;
    target.constantValueTxt = null;
    target.line_salinity_cali = null;
    target.tv_calibration = null;
    target.line_temp_cali = null;
    target.line_display_interval = null;
    target.tv_interval = null;
    target.line_liquid = null;
    target.tv_liquid_type = null;

    // The constructor assigns all eight listener views with no optional path, so none can be null
    // here while unbind runs for the first time.
    sensorNickLayoutView.setOnClickListener(null);
    sensorNickLayoutView = null;
    maxValueLayoutView.setOnClickListener(null);
    maxValueLayoutView = null;
    minValueLayoutView.setOnClickListener(null);
    minValueLayoutView = null;
    phsetButtomLayoutView.setOnClickListener(null);
    phsetButtomLayoutView = null;
    lineSalinityCaliView.setOnClickListener(null);
    lineSalinityCaliView = null;
    lineTempCaliView.setOnClickListener(null);
    lineTempCaliView = null;
    lineLiquidView.setOnClickListener(null);
    lineLiquidView = null;
    displayIntervalView.setOnClickListener(null);
    displayIntervalView = null;
  }
}
