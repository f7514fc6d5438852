/*
 * Connects VoltageChannelSetActivity's annotated fields to views from its layout and routes clicks
 * on the four layout rows to its Click method. The constructor looks up each required view by id,
 * casts it and assigns it, and sets click listeners where a method is bound. unbind reverses this
 * by clearing the fields and removing the listeners.
 */
package com.sysato.aquarium2.ui.equipment.voltage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class VoltageChannelSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private VoltageChannelSetActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View remarkLayoutView;
  private View strengthLayoutView;
  private View deviceSelectLayoutView;
  private View suggestStrengthLayoutView;

  public VoltageChannelSetActivity_ViewBinding(VoltageChannelSetActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VoltageChannelSetActivity_ViewBinding(final VoltageChannelSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error when the id is absent. The text names the field and
    // method, so the error identifies which binding broke.
    view = Utils.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout' and method 'Click'");
    target.remarkLayout = Utils.castView(view, R.id.remark_layout, "field 'remarkLayout'", LinearLayout.class);
    remarkLayoutView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run its
    // pending work, so a fast double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.remarkTxt = Utils.findRequiredViewAsType(source, R.id.remark_txt, "field 'remarkTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.strength_layout, "field 'strengthLayout' and method 'Click'");
    target.strengthLayout = Utils.castView(view, R.id.strength_layout, "field 'strengthLayout'", LinearLayout.class);
    strengthLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.strengthTxt = Utils.findRequiredViewAsType(source, R.id.strength_txt, "field 'strengthTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_select_layout, "field 'deviceSelectLayout' and method 'Click'");
    target.deviceSelectLayout = Utils.castView(view, R.id.device_select_layout, "field 'deviceSelectLayout'", LinearLayout.class);
    deviceSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.deviceTypeTxt = Utils.findRequiredViewAsType(source, R.id.device_type_txt, "field 'deviceTypeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sugget_strength_layout, "field 'suggestStrengthLayout' and method 'Click'");
    target.suggestStrengthLayout = Utils.castView(view, R.id.sugget_strength_layout, "field 'suggestStrengthLayout'", LinearLayout.class);
    suggestStrengthLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.suggestStrengthTxt = Utils.findRequiredViewAsType(source, R.id.sugget_strength_txt, "field 'suggestStrengthTxt'", TextView.class);
    // Stored as a plain View, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    VoltageChannelSetActivity target = this.target;
    // A second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.remarkLayout = null;
    target.remarkTxt = null;
    target.strengthLayout = null;
    target.strengthTxt = null;
    target.deviceSelectLayout = null;
    target.deviceTypeTxt = null;
    target.suggestStrengthLayout = null;
    target.suggestStrengthTxt = null;
    target.viewLine = null;
    target.imgArrow = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    remarkLayoutView.setOnClickListener(null);
    remarkLayoutView = null;
    strengthLayoutView.setOnClickListener(null);
    strengthLayoutView = null;
    deviceSelectLayoutView.setOnClickListener(null);
    deviceSelectLayoutView = null;
    suggestStrengthLayoutView.setOnClickListener(null);
    suggestStrengthLayoutView = null;
  }
}
