/*
 * Butter Knife binding for Sp04PumpSetActivity. The constructor finds every annotated view in the
 * given root and assigns it to the matching activity field. It attaches debouncing listeners that
 * forward taps to Click on the seven clickable rows, and keeps its own references to those rows.
 * unbind clears the activity's fields, detaches the listeners through those references, and may
 * run only once per binding.
 */
package com.sysato.aquarium2.ui.equipment.sp04.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class Sp04PumpSetActivity_ViewBinding implements Unbinder {
  private Sp04PumpSetActivity target;

  /**
   * These are kept apart from the activity's fields because unbind nulls those fields first and
   * still needs these references to remove the listeners.
   */
  private View remarkLayoutView;
  private View programUpdateLayoutView;
  private View versionIntroLayoutView;
  private View emptyPumpLayoutView;
  private View flowrateCaliLayoutView;
  private View pumpTubeSetLayoutView;
  private View unBindView;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's content
   * are found.
   */
  public Sp04PumpSetActivity_ViewBinding(Sp04PumpSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Sp04PumpSetActivity_ViewBinding(final Sp04PumpSetActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.deviceImg, "field 'deviceImg'", ImageView.class);
    target.currentVerTxt = Utils.findRequiredViewAsType(source, R.id.current_version_txt, "field 'currentVerTxt'", TextView.class);
    target.snTxt = Utils.findRequiredViewAsType(source, R.id.serial_number_txt, "field 'snTxt'", TextView.class);
    // Clickable views are fetched as plain View, then cast. The same reference then serves the
    // field, the listener and unbind.
    view = Utils.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout' and method 'Click'");
    target.remarkLayout = Utils.castView(view, R.id.remark_layout, "field 'remarkLayout'", LinearLayout.class);
    remarkLayoutView = view;
    // DebouncingOnClickListener ignores taps that arrive before it re-enables, so a quick double
    // tap does not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.remarkInfoTxt = Utils.findRequiredViewAsType(source, R.id.remark_info_txt, "field 'remarkInfoTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.program_update_layout, "field 'programUpdateLayout' and method 'Click'");
    target.programUpdateLayout = Utils.castView(view, R.id.program_update_layout, "field 'programUpdateLayout'", LinearLayout.class);
    programUpdateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.updateTxt = Utils.findRequiredViewAsType(source, R.id.program_update_txt, "field 'updateTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version_introduction_layout, "field 'verIntroductLayout' and method 'Click'");
    target.verIntroductLayout = Utils.castView(view, R.id.version_introduction_layout, "field 'verIntroductLayout'", LinearLayout.class);
    versionIntroLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_pump_layout, "field 'emptyPumpLayout' and method 'Click'");
    target.emptyPumpLayout = Utils.castView(view, R.id.empty_pump_layout, "field 'emptyPumpLayout'", LinearLayout.class);
    emptyPumpLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flow_rate_calibration_layout, "field 'flowrateCaliLayout' and method 'Click'");
    target.flowrateCaliLayout = Utils.castView(view, R.id.flow_rate_calibration_layout, "field 'flowrateCaliLayout'", LinearLayout.class);
    flowrateCaliLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.flowrateCaliTxt = Utils.findRequiredViewAsType(source, R.id.flow_rate_calibration_txt, "field 'flowrateCaliTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pump_tube_set_layout, "field 'pumptubeSetLayout' and method 'Click'");
    target.pumptubeSetLayout = Utils.castView(view, R.id.pump_tube_set_layout, "field 'pumptubeSetLayout'", LinearLayout.class);
    pumpTubeSetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unbind_btn, "field 'unBindLayout' and method 'Click'");
    target.unBindLayout = Utils.castView(view, R.id.unbind_btn, "field 'unBindLayout'", TextView.class);
    unBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Sp04PumpSetActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.deviceImg = null;
    target.currentVerTxt = null;
    target.snTxt = null;
    target.remarkLayout = null;
    target.remarkInfoTxt = null;
    target.programUpdateLayout = null;
    target.updateTxt = null;
    target.verIntroductLayout = null;
    target.emptyPumpLayout = null;
    target.flowrateCaliLayout = null;
    target.flowrateCaliTxt = null;
    target.pumptubeSetLayout = null;
    target.unBindLayout = null;

    // Removing each listener drops its hold on target, since the anonymous listeners capture the
    // activity.
    remarkLayoutView.setOnClickListener(null);
    remarkLayoutView = null;
    programUpdateLayoutView.setOnClickListener(null);
    programUpdateLayoutView = null;
    versionIntroLayoutView.setOnClickListener(null);
    versionIntroLayoutView = null;
    emptyPumpLayoutView.setOnClickListener(null);
    emptyPumpLayoutView = null;
    flowrateCaliLayoutView.setOnClickListener(null);
    flowrateCaliLayoutView = null;
    pumpTubeSetLayoutView.setOnClickListener(null);
    pumpTubeSetLayoutView = null;
    unBindView.setOnClickListener(null);
    unBindView = null;
  }
}
