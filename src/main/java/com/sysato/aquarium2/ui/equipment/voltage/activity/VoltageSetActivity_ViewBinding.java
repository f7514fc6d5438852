/*
 * Connects the settings screen's layout views to fields of VoltageSetActivity and sends clicks on
 * five of them to the activity's single Click method through ButterKnife's debounced listeners.
 * Lookups happen in the constructor, so the layout must already be set; any missing or wrongly
 * typed view fails with an exception naming the field. unbind clears the fields and listeners and
 * may run only once.
 */
package com.sysato.aquarium2.ui.equipment.voltage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class VoltageSetActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private VoltageSetActivity target;

  /**
   * The clickable views are kept here as well so their listeners can be removed in unbind after
   * the activity fields are nulled.
   */
  private View remarkLayoutView;

  private View programUpdateLayoutView;

  private View versionIntroductionLayoutView;

  private View feedModeLayoutView;

  private View unBindBtnView;

  public VoltageSetActivity_ViewBinding(VoltageSetActivity target) {
    // Uses the window's decor view as the search root, which needs the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public VoltageSetActivity_ViewBinding(final VoltageSetActivity target, View source) {
    this.target = target;

    View view;
    // A display-only view, bound with a combined lookup and type check and no listener.
    target.currentVerTxt = Utils.findRequiredViewAsType(source, R.id.current_version_txt, "field 'currentVerTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout' and method 'Click'");
    target.remarkLayout = Utils.castView(view, R.id.remark_layout, "field 'remarkLayout'", LinearLayout.class);
    remarkLayoutView = view;
    // The debounced listener drops extra clicks made before the first one is handled, so a double
    // tap on these rows runs Click once.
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
    target.programUpdateTxt = Utils.findRequiredViewAsType(source, R.id.program_update_txt, "field 'programUpdateTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version_introduction_layout, "field 'verIntroductLayou' and method 'Click'");
    target.verIntroductLayou = Utils.castView(view, R.id.version_introduction_layout, "field 'verIntroductLayou'", LinearLayout.class);
    versionIntroductionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedmode_layout, "field 'feedModeLayout' and method 'Click'");
    target.feedModeLayout = Utils.castView(view, R.id.feedmode_layout, "field 'feedModeLayout'", LinearLayout.class);
    feedModeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.feedModeTxt = Utils.findRequiredViewAsType(source, R.id.feedmode_txt, "field 'feedModeTxt'", TextView.class);
    // The unbind button is bound as a TextView, and its clicks go through the same Click dispatch
    // as the layout rows.
    view = Utils.findRequiredView(source, R.id.unbind_btn, "field 'unBindBtn' and method 'Click'");
    target.unBindBtn = Utils.castView(view, R.id.unbind_btn, "field 'unBindBtn'", TextView.class);
    unBindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.snTxt = Utils.findRequiredViewAsType(source, R.id.serial_number_txt, "field 'snTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    VoltageSetActivity target = this.target;
    // The target is nulled before cleanup, so a second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentVerTxt = null;
    target.remarkLayout = null;
    target.remarkTxt = null;
    target.programUpdateLayout = null;
    target.programUpdateTxt = null;
    target.verIntroductLayou = null;
    target.feedModeLayout = null;
    target.feedModeTxt = null;
    target.unBindBtn = null;
    target.snTxt = null;

    // Listener removal drops the anonymous listeners, which each hold the activity.
    remarkLayoutView.setOnClickListener(null);
    remarkLayoutView = null;
    programUpdateLayoutView.setOnClickListener(null);
    programUpdateLayoutView = null;
    versionIntroductionLayoutView.setOnClickListener(null);
    versionIntroductionLayoutView = null;
    feedModeLayoutView.setOnClickListener(null);
    feedModeLayoutView = null;
    unBindBtnView.setOnClickListener(null);
    unBindBtnView = null;
  }
}
