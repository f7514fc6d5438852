/*
 * Connects AddDeviceActivity's fields and clicks to its layout with ButterKnife. The constructor
 * looks up each bound view, stores it in the activity and routes the scan, input, search and
 * scan-button clicks to Click. unbind reverses this once, clearing the fields and listeners, and a
 * second call throws.
 */
package com.sysato.aquarium2.ui.equipment.monitor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  /**
   * Kept so unbind can remove the click listeners. scan_add_btn has only a method binding, so it
   * is stored here but not in the activity.
   */
  private View scanLayoutView;
  private View inputLayoutView;
  private View searchLayoutView;
  private View scanAddBtnView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, naming the field in
    // the message.
    target.addSetpLayout = Utils.findRequiredViewAsType(source, R.id.add_steps, "field 'addSetpLayout'", LinearLayout.class);
    target.addSceneImg = Utils.findRequiredViewAsType(source, R.id.add_scene_img, "field 'addSceneImg'", ImageView.class);
    target.addOkTxt = Utils.findRequiredViewAsType(source, R.id.add_ok_txt, "field 'addOkTxt'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.buttomLayout = Utils.findRequiredViewAsType(source, R.id.buttom_layout, "field 'buttomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.scan_layout, "field 'scanLayout' and method 'Click'");
    target.scanLayout = Utils.castView(view, R.id.scan_layout, "field 'scanLayout'", LinearLayout.class);
    scanLayoutView = view;
    // The debouncing listener filters rapid repeat clicks before calling Click, so one burst of
    // taps does not launch several child screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_layout, "field 'inputLayout' and method 'Click'");
    target.inputLayout = Utils.castView(view, R.id.input_layout, "field 'inputLayout'", LinearLayout.class);
    inputLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'Click'");
    target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.deviceListLayout = Utils.findRequiredViewAsType(source, R.id.device_list_layout, "field 'deviceListLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.scan_add_btn, "method 'Click'");
    scanAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addSetpLayout = null;
    target.addSceneImg = null;
    target.addOkTxt = null;
    target.headLayout = null;
    target.buttomLayout = null;
    target.scanLayout = null;
    target.inputLayout = null;
    target.searchLayout = null;
    target.deviceListLayout = null;
    target.recyclerView = null;

    // Listeners are removed so these views no longer call into the finished activity.
    scanLayoutView.setOnClickListener(null);
    scanLayoutView = null;
    inputLayoutView.setOnClickListener(null);
    inputLayoutView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    scanAddBtnView.setOnClickListener(null);
    scanAddBtnView = null;
  }
}
