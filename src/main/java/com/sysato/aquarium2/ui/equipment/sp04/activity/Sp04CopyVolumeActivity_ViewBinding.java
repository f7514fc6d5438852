/*
 * Binds views of the Sp04CopyVolumeActivity layout into the activity's fields and sends clicks on
 * five of them to its Click method, using ButterKnife's Utils lookups. The constructor finds every
 * view under one root view. unbind later nulls those fields and detaches the listeners, and it may
 * succeed only once per binding.
 */
package com.sysato.aquarium2.ui.equipment.sp04.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.sysato.aquarium2.R;

/**
 * Holds the activity until unbind runs. A null value marks the binding as already released.
 */
public class Sp04CopyVolumeActivity_ViewBinding implements Unbinder {
  private Sp04CopyVolumeActivity target;

  /**
   * This field and the next four each keep one clickable view, so unbind can remove its listener
   * after the activity's own fields are nulled.
   */
  private View view7f090800;

  private View view7f0900e2;

  private View view7f090560;

  private View view7f0907d5;

  private View view7f0900f3;

  /**
   * Searches the window's decor view, so call it only after the content view is set, and every id
   * must be present in that content.
   */
  public Sp04CopyVolumeActivity_ViewBinding(Sp04CopyVolumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Sp04CopyVolumeActivity_ViewBinding(final Sp04CopyVolumeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view has another
    // class, so a layout mismatch fails here rather than on first use.
    view = Utils.findRequiredView(source, R.id.volume_layout, "field 'volumeLayout' and method 'Click'");
    target.volumeLayout = Utils.castView(view, R.id.volume_layout, "field 'volumeLayout'", LinearLayout.class);
    view7f090800 = view;
    // DebouncingOnClickListener suppresses a second click in the same quick burst. Click receives
    // the tapped view so it can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.volumeTxt = Utils.findRequiredViewAsType(source, R.id.volume_txt, "field 'volumeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty' and method 'Click'");
    target.btnEmpty = Utils.castView(view, R.id.btn_empty, "field 'btnEmpty'", Button.class);
    view7f0900e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // view1 and view2 are bound as plain View with no cast, so any widget type under these ids is
    // accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view1'");
    target.rotateNameTxt = Utils.findRequiredViewAsType(source, R.id.rotate_name_txt, "field 'rotateNameTxt'", TextView.class);
    target.rotateImng = Utils.findRequiredViewAsType(source, R.id.manual_rotating_speed_img, "field 'rotateImng'", ImageView.class);
    target.imgAnd = Utils.findRequiredViewAsType(source, R.id.img_and, "field 'imgAnd'", ImageView.class);
    target.velocityImg = Utils.findRequiredViewAsType(source, R.id.manual_velocity_img, "field 'velocityImg'", ImageView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view_line2, "field 'view2'");
    target.velocityNameTxt = Utils.findRequiredViewAsType(source, R.id.velocity_name_txt, "field 'velocityNameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rotate_speed_layout, "field 'rotateSpeedLayout' and method 'Click'");
    target.rotateSpeedLayout = Utils.castView(view, R.id.rotate_speed_layout, "field 'rotateSpeedLayout'", LinearLayout.class);
    view7f090560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.rotateSpeedTxt = Utils.findRequiredViewAsType(source, R.id.manual_rotating_speed_value, "field 'rotateSpeedTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velocity_layout, "field 'velocityLayout' and method 'Click'");
    target.velocityLayout = Utils.castView(view, R.id.velocity_layout, "field 'velocityLayout'", LinearLayout.class);
    view7f0907d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.velocityTxt = Utils.findRequiredViewAsType(source, R.id.manual_velocity_value, "field 'velocityTxt'", TextView.class);
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.volume_donutprogress, "field 'donutProgress'", DonutProgress.class);
    view = Utils.findRequiredView(source, R.id.btn_volume_start, "field 'btnStart' and method 'Click'");
    target.btnStart = Utils.castView(view, R.id.btn_volume_start, "field 'btnStart'", Button.class);
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Sp04CopyVolumeActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.volumeLayout = null;
    target.volumeTxt = null;
    target.btnEmpty = null;
    target.view1 = null;
    target.rotateNameTxt = null;
    target.rotateImng = null;
    target.imgAnd = null;
    target.velocityImg = null;
    target.view2 = null;
    target.velocityNameTxt = null;
    target.rotateSpeedLayout = null;
    target.rotateSpeedTxt = null;
    target.velocityLayout = null;
    target.velocityTxt = null;
    target.donutProgress = null;
    target.btnStart = null;

    // Clearing each listener drops the anonymous class's reference to the activity held by that
    // view.
    view7f090800.setOnClickListener(null);
    view7f090800 = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f090560.setOnClickListener(null);
    view7f090560 = null;
    view7f0907d5.setOnClickListener(null);
    view7f0907d5 = null;
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
  }
}
