/*
 * Connects SetFragment to its inflated layout. The constructor looks up seven views by id and
 * stores them in the fragment's fields, then gives five clickable rows listeners that forward each
 * tap to target.OnClick. unbind undoes this by clearing the fields and detaching the listeners. It
 * may run once, and a second call throws.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.f4pro.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class SetFragment_ViewBinding implements Unbinder {
  private SetFragment target;

  private View rlNameView;

  private View rlUpdateView;

  private View rlFlowView;

  private View tvRemoveView;

  private View rlSerialView;

  /**
   * findRequiredViewAsType and findRequiredView fail when an id is missing from source or a view
   * has the wrong class, so the layout must contain every id bound here.
   */
  public SetFragment_ViewBinding(final SetFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_device = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'iv_device'", ImageView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.tv_current_version = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tv_current_version'", TextView.class);
    target.tv_firmware_version = Utils.findRequiredViewAsType(source, R.id.tv_firmware_version, "field 'tv_firmware_version'", TextView.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    // One local variable is reused for each row, and each row is also kept in a field so that
    // unbind can detach its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'OnClick'");
    rlNameView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'OnClick'");
    rlUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_flow, "method 'OnClick'");
    rlFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "method 'OnClick'");
    tvRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_serial, "method 'OnClick'");
    rlSerialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeat call fails on the check above.
    this.target = null;

    target.tv_title = null;
    target.iv_device = null;
    target.tv_nick_name = null;
    target.tv_current_version = null;
    target.tv_firmware_version = null;
    target.tv_update = null;
    target.tv_speed = null;

    // Removing the listeners stops the row views from keeping the fragment reachable after
    // unbinding.
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;
    rlFlowView.setOnClickListener(null);
    rlFlowView = null;
    tvRemoveView.setOnClickListener(null);
    tvRemoveView = null;
    rlSerialView.setOnClickListener(null);
    rlSerialView = null;
  }
}
