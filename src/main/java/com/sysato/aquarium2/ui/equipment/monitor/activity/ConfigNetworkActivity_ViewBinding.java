/*
 * Binds ConfigNetworkActivity's views and click handlers. The constructor looks up each annotated
 * view under the source view, assigns it to the activity's field, and routes taps on btn_help,
 * tv_set, iv_back and line_flicker to its OnClick. The four clickable views are kept so unbind can
 * remove their listeners. unbind may run once; it nulls the activity's fields and this binder's
 * references.
 */
package com.sysato.aquarium2.ui.equipment.monitor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class ConfigNetworkActivity_ViewBinding implements Unbinder {
  private ConfigNetworkActivity target;

  private View btnHelpView;

  private View tvSetView;

  private View ivBackView;

  private View lineFlickerView;

  public ConfigNetworkActivity_ViewBinding(ConfigNetworkActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ConfigNetworkActivity_ViewBinding(final ConfigNetworkActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_help, "field 'btn_help' and method 'OnClick'");
    target.btn_help = Utils.castView(view, R.id.btn_help, "field 'btn_help'", ImageView.class);
    btnHelpView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap does not run OnClick twice and skip a step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.line_config = Utils.findRequiredViewAsType(source, R.id.line_config, "field 'line_config'", LinearLayout.class);
    target.tv_signal = Utils.findRequiredViewAsType(source, R.id.tv_signal, "field 'tv_signal'", TextView.class);
    target.line_conn_wifi = Utils.findRequiredViewAsType(source, R.id.line_conn_wifi, "field 'line_conn_wifi'", LinearLayout.class);
    target.line_conn_routing = Utils.findRequiredViewAsType(source, R.id.line_conn_routing, "field 'line_conn_routing'", LinearLayout.class);
    target.line_success = Utils.findRequiredViewAsType(source, R.id.line_success, "field 'line_success'", LinearLayout.class);
    target.iv_controller = Utils.findRequiredViewAsType(source, R.id.iv_controller, "field 'iv_controller'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tv_set' and method 'OnClick'");
    target.tv_set = Utils.castView(view, R.id.tv_set, "field 'tv_set'", TextView.class);
    tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_flicker = Utils.findRequiredViewAsType(source, R.id.tv_flicker, "field 'tv_flicker'", TextView.class);
    target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
    // iv_back and line_flicker have no field, only the click binding, so only the view reference
    // is kept here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_flicker, "method 'OnClick'");
    lineFlickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfigNetworkActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.btn_help = null;
    target.line_config = null;
    target.tv_signal = null;
    target.line_conn_wifi = null;
    target.line_conn_routing = null;
    target.line_success = null;
    target.iv_controller = null;
    target.tv_set = null;
    target.tv_flicker = null;
    target.iv_qr = null;

    // Listeners are removed before the references are dropped, so these views no longer reach the
    // activity through them.
    btnHelpView.setOnClickListener(null);
    btnHelpView = null;
    tvSetView.setOnClickListener(null);
    tvSetView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    lineFlickerView.setOnClickListener(null);
    lineFlickerView = null;
  }
}
