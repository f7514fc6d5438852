/*
 * Wires the sensor settings screen's views from a root view into the activity's fields, and routes
 * taps on five of them to the activity's single Click method. The constructor must run after the
 * activity's layout is in place, because every lookup is required and fails if its id or view type
 * does not match. unbind then clears the fields and detaches the listeners, and it can only be
 * called once.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class SensorSetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; setting it to null is what marks the binding as
   * cleared.
   */
  private SensorSetActivity target;

  /**
   * The five clickable views are kept here only so unbind can remove their listeners afterwards.
   */
  private View remarkLayoutClickView;
  private View programUpdateLayoutClickView;
  private View verIntroductionLayoutClickView;
  private View groupManageLayoutClickView;
  private View unbindBtnClickView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public SensorSetActivity_ViewBinding(SensorSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SensorSetActivity_ViewBinding(final SensorSetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted field name in its message, if the id is missing
    // or the view has another type.
    target.currentVerTxt = Utils.findRequiredViewAsType(source, R.id.current_version_txt, "field 'currentVerTxt'", TextView.class);
    target.imgSensor = Utils.findRequiredViewAsType(source, R.id.sensorImg, "field 'imgSensor'", ImageView.class);
    // A clickable view is looked up once, cast into its field, remembered for unbind, and given a
    // listener. The debouncing listener drops quick repeat taps.
    view = Utils.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout' and method 'Click'");
    target.remarkLayout = Utils.castView(view, R.id.remark_layout, "field 'remarkLayout'", LinearLayout.class);
    remarkLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same Click method with the tapped view, so Click has to tell
        // the views apart by their id.
        target.Click(p0);
      }
    });
    target.remarkInfoTxt = Utils.findRequiredViewAsType(source, R.id.remark_info_txt, "field 'remarkInfoTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.program_update_layout, "field 'programUpdateLayout' and method 'Click'");
    target.programUpdateLayout = Utils.castView(view, R.id.program_update_layout, "field 'programUpdateLayout'", LinearLayout.class);
    programUpdateLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.programupdateTxt = Utils.findRequiredViewAsType(source, R.id.program_update_txt, "field 'programupdateTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version_introduction_layout, "field 'verIntroductionLayout' and method 'Click'");
    target.verIntroductionLayout = Utils.castView(view, R.id.version_introduction_layout, "field 'verIntroductionLayout'", LinearLayout.class);
    verIntroductionLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_manage_layout, "field 'groupManageLayout' and method 'Click'");
    target.groupManageLayout = Utils.castView(view, R.id.group_manage_layout, "field 'groupManageLayout'", LinearLayout.class);
    groupManageLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unbind_btn, "field 'unbindBtn' and method 'Click'");
    target.unbindBtn = Utils.castView(view, R.id.unbind_btn, "field 'unbindBtn'", TextView.class);
    unbindBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.snTxt = Utils.findRequiredViewAsType(source, R.id.serial_number_txt, "field 'snTxt'", TextView.class);
    // line_x4_pro is bound as a field only and gets no click listener.
    target.line_x4_pro = Utils.findRequiredViewAsType(source, R.id.line_x4_pro, "field 'line_x4_pro'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SensorSetActivity target = this.target;
    // A second call fails here, because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentVerTxt = null;
    target.imgSensor = null;
    target.remarkLayout = null;
    target.remarkInfoTxt = null;
    target.programUpdateLayout = null;
    target.programupdateTxt = null;
    target.verIntroductionLayout = null;
    target.groupManageLayout = null;
    target.unbindBtn = null;
    target.snTxt = null;
    target.line_x4_pro = null;

    // The listeners are anonymous classes that capture the activity, so they are removed to stop
    // the views from keeping the activity alive.
    remarkLayoutClickView.setOnClickListener(null);
    remarkLayoutClickView = null;
    programUpdateLayoutClickView.setOnClickListener(null);
    programUpdateLayoutClickView = null;
    verIntroductionLayoutClickView.setOnClickListener(null);
    verIntroductionLayoutClickView = null;
    groupManageLayoutClickView.setOnClickListener(null);
    groupManageLayoutClickView = null;
    unbindBtnClickView.setOnClickListener(null);
    unbindBtnClickView = null;
  }
}
