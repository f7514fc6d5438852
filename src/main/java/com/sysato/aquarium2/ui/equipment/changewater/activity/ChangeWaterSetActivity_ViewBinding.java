/*
 * Wires the change-water settings screen to its layout. The constructor looks up each required
 * view in the source view and stores it on the activity's fields. Clicks on four layouts and on
 * the unbind button go to the activity's Click method through debounced listeners. The clickable
 * views are also kept here so unbind can detach their listeners later. Unbind clears all of this
 * once, and a second call throws.
 */
package com.sysato.aquarium2.ui.equipment.changewater.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class ChangeWaterSetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it and uses the null to detect a
   * repeated call.
   */
  private ChangeWaterSetActivity target;

  /**
   * Views that got click listeners are held separately because unbind must clear their listeners
   * after the activity's fields have been nulled.
   */
  private View remarkLayoutView;

  private View programUpdateLayoutView;

  private View verIntroLayoutView;

  private View timeoutLayoutView;

  private View unbindBtnView;

  public ChangeWaterSetActivity_ViewBinding(ChangeWaterSetActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeWaterSetActivity_ViewBinding(final ChangeWaterSetActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, and the message names the
    // field.
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.deviceImg, "field 'deviceImg'", ImageView.class);
    target.currVerTxt = Utils.findRequiredViewAsType(source, R.id.current_version_txt, "field 'currVerTxt'", TextView.class);
    View view;
    // Each clickable layout is found once, cast for the field and kept as a plain View for
    // listener removal. All of them share the single Click handler, which tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout' and method 'Click'");
    target.remarkLayout = Utils.castView(view, R.id.remark_layout, "field 'remarkLayout'", LinearLayout.class);
    remarkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.remarkTxt = Utils.findRequiredViewAsType(source, R.id.remark_info_txt, "field 'remarkTxt'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.version_introduction_layout, "field 'verIntroLayout' and method 'Click'");
    target.verIntroLayout = Utils.castView(view, R.id.version_introduction_layout, "field 'verIntroLayout'", LinearLayout.class);
    verIntroLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeout_layout, "field 'timeoutLayout' and method 'Click'");
    target.timeoutLayout = Utils.castView(view, R.id.timeout_layout, "field 'timeoutLayout'", LinearLayout.class);
    timeoutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.timeoutTxt = Utils.findRequiredViewAsType(source, R.id.timeout_txt, "field 'timeoutTxt'", TextView.class);
    target.snTxt = Utils.findRequiredViewAsType(source, R.id.serial_number_txt, "field 'snTxt'", TextView.class);
    // The unbind button has no field on the activity; only its click listener is bound, so unbind
    // only detaches the listener.
    view = Utils.findRequiredView(source, R.id.unbind_btn, "method 'Click'");
    unbindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeWaterSetActivity target = this.target;
    // Guards against unbinding twice, such as an explicit unbind followed by another during
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceImg = null;
    target.currVerTxt = null;
    target.remarkLayout = null;
    target.remarkTxt = null;
    target.programUpdateLayout = null;
    target.updateTxt = null;
    target.verIntroLayout = null;
    target.timeoutLayout = null;
    target.timeoutTxt = null;
    target.snTxt = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    remarkLayoutView.setOnClickListener(null);
    remarkLayoutView = null;
    programUpdateLayoutView.setOnClickListener(null);
    programUpdateLayoutView = null;
    verIntroLayoutView.setOnClickListener(null);
    verIntroLayoutView = null;
    timeoutLayoutView.setOnClickListener(null);
    timeoutLayoutView = null;
    unbindBtnView.setOnClickListener(null);
    unbindBtnView = null;
  }
}
