/*
 * Connects the pump mode screen's seven menu rows to the activity: each row is looked up by id,
 * cast to LinearLayout, stored on the matching field and given a debounced click listener that
 * forwards to the activity's single onClick, which then branches on the view id. The raw view of
 * each row is also kept here, so unbind can clear the activity's fields and then detach every
 * listener, letting the views stop referring to the activity.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class TitrationPumpModeActivity_ViewBinding implements Unbinder {
  private TitrationPumpModeActivity target;

  /**
   * One saved view per row, kept only so unbind can remove its listener.
   */
  private View manualModeView;
  private View automaticModeView;
  private View calibrationView;
  private View sensorSettingView;
  private View antiChemicalInterferenceView;
  private View nameSettingView;
  private View layoutDeleteView;

  public TitrationPumpModeActivity_ViewBinding(TitrationPumpModeActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TitrationPumpModeActivity_ViewBinding(final TitrationPumpModeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description names the
    // field and method so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.manual_mode, "field 'manualMode' and method 'onClick'");
    target.manualMode = Utils.castView(view, R.id.manual_mode, "field 'manualMode'", LinearLayout.class);
    manualModeView = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
    // handled, which keeps a rapid double tap from running onClick twice in one pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every remaining row repeats this pattern and shares target.onClick, so a new row also needs
    // its id in the activity's @OnClick list and a case in its switch.
    view = Utils.findRequiredView(source, R.id.automatic_mode, "field 'automaticMode' and method 'onClick'");
    target.automaticMode = Utils.castView(view, R.id.automatic_mode, "field 'automaticMode'", LinearLayout.class);
    automaticModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calibration, "field 'calibration' and method 'onClick'");
    target.calibration = Utils.castView(view, R.id.calibration, "field 'calibration'", LinearLayout.class);
    calibrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sensor_setting, "field 'sensorSetting' and method 'onClick'");
    target.sensorSetting = Utils.castView(view, R.id.sensor_setting, "field 'sensorSetting'", LinearLayout.class);
    sensorSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anti_chemical_interference, "field 'antiChemicalInterference' and method 'onClick'");
    target.antiChemicalInterference = Utils.castView(view, R.id.anti_chemical_interference, "field 'antiChemicalInterference'", LinearLayout.class);
    antiChemicalInterferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_setting, "field 'nameSetting' and method 'onClick'");
    target.nameSetting = Utils.castView(view, R.id.name_setting, "field 'nameSetting'", LinearLayout.class);
    nameSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_delete, "field 'layoutDelete' and method 'onClick'");
    target.layoutDelete = Utils.castView(view, R.id.layout_delete, "field 'layoutDelete'", LinearLayout.class);
    layoutDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TitrationPumpModeActivity target = this.target;
    // Unbinding twice throws here rather than failing later on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the listeners are removed afterwards through the views saved in
    // this class, since the target's fields are already null.
    target.manualMode = null;
    target.automaticMode = null;
    target.calibration = null;
    target.sensorSetting = null;
    target.antiChemicalInterference = null;
    target.nameSetting = null;
    target.layoutDelete = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    manualModeView.setOnClickListener(null);
    manualModeView = null;
    automaticModeView.setOnClickListener(null);
    automaticModeView = null;
    calibrationView.setOnClickListener(null);
    calibrationView = null;
    sensorSettingView.setOnClickListener(null);
    sensorSettingView = null;
    antiChemicalInterferenceView.setOnClickListener(null);
    antiChemicalInterferenceView = null;
    nameSettingView.setOnClickListener(null);
    nameSettingView = null;
    layoutDeleteView.setOnClickListener(null);
    layoutDeleteView = null;
  }
}
