/*
 * Wires a TitrationTempFragment to its layout. The constructor looks up each required view under
 * the given root, stores it in the fragment's fields, and attaches debounced click listeners to
 * the refresh, minimum-set and maximum-set views; all three forward to the fragment's Click
 * method. Those three clickable views are also held here so that unbind can detach their
 * listeners. unbind may run once after construction: it nulls the fragment's view fields and
 * listeners, and a second call throws IllegalStateException.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.sysato.aquarium2.R;

public class TitrationTempFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private TitrationTempFragment target;

  /**
   * Held only so that unbind can remove the listener from the refresh view; the other two View
   * fields serve the same purpose for the set views.
   */
  private View view7f0904c7;

  private View view7f0900c9;

  private View view7f0900cc;

  public TitrationTempFragment_ViewBinding(final TitrationTempFragment target, View source) {
    this.target = target;

    View view;
    target.notshowTempTxt = Utils.findRequiredViewAsType(source, R.id.not_show_temp_txt, "field 'notshowTempTxt'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.liveTempTxt = Utils.findRequiredViewAsType(source, R.id.live_temperature, "field 'liveTempTxt'", TextView.class);
    // findRequiredView throws if refresh_btn is absent from source, with a message naming both the
    // field and Click, so a layout without this id fails at bind time rather than on a tap.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'btnRefresh' and method 'Click'");
    // castView checks that the found view is a TextView, and the uncast View is still kept in
    // view7f0904c7 for removing the listener later.
    target.btnRefresh = Utils.castView(view, R.id.refresh_btn, "field 'btnRefresh'", TextView.class);
    view7f0904c7 = view;
    // The debouncing listener suppresses rapid repeat taps before calling doClick, and it passes
    // the tapped view so that one Click method can serve all three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // From here on, views without a listener are only looked up and cast, so a missing id or a
    // wrong widget type fails immediately.
    target.currentDate = Utils.findRequiredViewAsType(source, R.id.current_date, "field 'currentDate'", TextView.class);
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.toggleBtn, "field 'toggleButton'", ToggleButton.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.temperature_linechart, "field 'lineChart'", LineChart.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.minValueTxt = Utils.findRequiredViewAsType(source, R.id.min_value, "field 'minValueTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.min_value_set, "field 'minValueSetTxt' and method 'Click'");
    target.minValueSetTxt = Utils.castView(view, R.id.min_value_set, "field 'minValueSetTxt'", TextView.class);
    view7f0900cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.maxValueTxt = Utils.findRequiredViewAsType(source, R.id.max_value, "field 'maxValueTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.max_value_set, "field 'maxValueSetTxt' and method 'Click'");
    target.maxValueSetTxt = Utils.castView(view, R.id.max_value_set, "field 'maxValueSetTxt'", TextView.class);
    view7f0900c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TitrationTempFragment target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views of this layout.
    target.notshowTempTxt = null;
    target.linearLayout = null;
    target.liveTempTxt = null;
    target.btnRefresh = null;
    target.currentDate = null;
    target.toggleButton = null;
    target.lineChart = null;
    target.recyclerView = null;
    target.minValueTxt = null;
    target.minValueSetTxt = null;
    target.maxValueTxt = null;
    target.maxValueSetTxt = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    view7f0904c7.setOnClickListener(null);
    view7f0904c7 = null;
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
  }
}
