/*
 * ButterKnife Unbinder for the settings activity. The constructor finds each view by ID under a
 * root view, stores it in the activity's fields, and routes five clickable rows to the activity's
 * Click method. unbind clears those fields and listeners and may run only once.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class TitrationDemoSetActivity_ViewBinding implements Unbinder {
  private TitrationDemoSetActivity target;

  /**
   * Kept so unbind can remove the click listeners after the activity's fields are cleared.
   */
  private View remarkLayoutView;
  private View programUpdateLayoutView;
  private View verIntroductionLayoutView;
  private View liveTempLayoutView;
  private View unbindView;

  public TitrationDemoSetActivity_ViewBinding(TitrationDemoSetActivity target) {
    // With no root given, lookups run from the window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public TitrationDemoSetActivity_ViewBinding(final TitrationDemoSetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the ID is missing
    // or of another type, so layout changes surface here at bind time.
    target.sensorImg = Utils.findRequiredViewAsType(source, R.id.sensorImg, "field 'sensorImg'", ImageView.class);
    target.currentVerTxt = Utils.findRequiredViewAsType(source, R.id.current_version_txt, "field 'currentVerTxt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout' and method 'Click'");
    target.remarkLayout = Utils.castView(view, R.id.remark_layout, "field 'remarkLayout'", LinearLayout.class);
    remarkLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs a reset posted
    // by the first, so a double tap cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.remarkinfoTxt = Utils.findRequiredViewAsType(source, R.id.remark_info_txt, "field 'remarkinfoTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.program_update_layout, "field 'programUnpdateLayout' and method 'Click'");
    target.programUnpdateLayout = Utils.castView(view, R.id.program_update_layout, "field 'programUnpdateLayout'", LinearLayout.class);
    programUpdateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.updateProgramTxt = Utils.findRequiredViewAsType(source, R.id.program_update_txt, "field 'updateProgramTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version_introduction_layout, "field 'verIntroductionLayout' and method 'Click'");
    target.verIntroductionLayout = Utils.castView(view, R.id.version_introduction_layout, "field 'verIntroductionLayout'", LinearLayout.class);
    verIntroductionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_temp_layout, "field 'liveTempLayout' and method 'Click'");
    target.liveTempLayout = Utils.castView(view, R.id.live_temp_layout, "field 'liveTempLayout'", LinearLayout.class);
    liveTempLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.livetempTxt = Utils.findRequiredViewAsType(source, R.id.live_temp_txt, "field 'livetempTxt'", TextView.class);
    // Kept as a plain View because the field is declared as View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.snTxt = Utils.findRequiredViewAsType(source, R.id.serial_number_txt, "field 'snTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unbind_btn, "field 'unbindTxt' and method 'Click'");
    target.unbindTxt = Utils.castView(view, R.id.unbind_btn, "field 'unbindTxt'", TextView.class);
    unbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TitrationDemoSetActivity target = this.target;
    // A second call throws instead of clearing twice, since target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sensorImg = null;
    target.currentVerTxt = null;
    target.remarkLayout = null;
    target.remarkinfoTxt = null;
    target.programUnpdateLayout = null;
    target.updateProgramTxt = null;
    target.verIntroductionLayout = null;
    target.liveTempLayout = null;
    target.livetempTxt = null;
    target.line = null;
    target.snTxt = null;
    target.unbindTxt = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    remarkLayoutView.setOnClickListener(null);
    remarkLayoutView = null;
    programUpdateLayoutView.setOnClickListener(null);
    programUpdateLayoutView = null;
    verIntroductionLayoutView.setOnClickListener(null);
    verIntroductionLayoutView = null;
    liveTempLayoutView.setOnClickListener(null);
    liveTempLayoutView = null;
    unbindView.setOnClickListener(null);
    unbindView = null;
  }
}
