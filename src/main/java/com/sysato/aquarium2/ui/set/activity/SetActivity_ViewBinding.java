/*
 * Binds the settings screen's views into fields of a SetActivity and sends clicks on nine views to
 * the activity's single onClick method. The two-argument constructor looks up each id in the
 * source view, casts the views that are stored in fields to their widget types, and attaches a
 * DebouncingOnClickListener that forwards the clicked view to target.onClick. Because every view
 * shares that one handler, onClick has to tell them apart by view. Each clickable view is also
 * kept in a private field here so that unbind can detach its listener. unbind can run only once.
 */
package com.sysato.aquarium2.ui.set.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View clearDataLayoutView;

  private View changePasswordLayoutView;

  private View btnLogoutView;

  private View improveProgramBtnView;

  private View pushTestLayoutView;

  /**
   * This field and the three below it hold views bound only for clicks; the activity has no field
   * for them, so these references are the only handle unbind has on them.
   */
  private View lineDisplaySetView;

  private View checkUpdateLayoutView;

  private View lineAgreeView;

  private View linePrivacyView;

  public SetActivity_ViewBinding(SetActivity target) {
    // Searches from the window's decor view, so every id used below must be somewhere in the
    // activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws instead of returning null when the id is absent or the view
    // has another type. The quoted string only names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_data_layout, "field 'clearDataLayout' and method 'onClick'");
    // One lookup serves both the field and the click listener. castView checks that the view is a
    // LinearLayout before it is stored.
    target.clearDataLayout = Utils.castView(view, R.id.clear_data_layout, "field 'clearDataLayout'", LinearLayout.class);
    clearDataLayoutView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePasswordLayout, "field 'changePasswordLayout' and method 'onClick'");
    target.changePasswordLayout = Utils.castView(view, R.id.changePasswordLayout, "field 'changePasswordLayout'", LinearLayout.class);
    changePasswordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_user_txt, "field 'btnLogout' and method 'onClick'");
    // The view with the switch_user_txt id is stored in the btnLogout field, so onClick sees the
    // view carrying that id.
    target.btnLogout = Utils.castView(view, R.id.switch_user_txt, "field 'btnLogout'", TextView.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cacheTxt = Utils.findRequiredViewAsType(source, R.id.cache_txt, "field 'cacheTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.improvement_program_switchstate, "field 'improveProgramBtn' and method 'onClick'");
    target.improveProgramBtn = Utils.castView(view, R.id.improvement_program_switchstate, "field 'improveProgramBtn'", ToggleButton.class);
    improveProgramBtnView = view;
    // A ToggleButton flips its checked state as part of the click, so when onClick runs the new
    // state is already set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_test_layout, "field 'pushTestLayout' and method 'onClick'");
    target.pushTestLayout = Utils.castView(view, R.id.push_test_layout, "field 'pushTestLayout'", LinearLayout.class);
    pushTestLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.versionTxt = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'versionTxt'", TextView.class);
    target.tv_unaccount = Utils.findRequiredViewAsType(source, R.id.tv_unaccount, "field 'tv_unaccount'", TextView.class);
    // The remaining four views only get click forwarding; the description string accordingly names
    // no field.
    view = Utils.findRequiredView(source, R.id.line_display_set, "method 'onClick'");
    lineDisplaySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_update_layout, "method 'onClick'");
    checkUpdateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_agree, "method 'onClick'");
    lineAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_privacy, "method 'onClick'");
    linePrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Takes target into a local and clears the field before anything else, so a second unbind
    // reaches the null check and throws.
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity no longer holds these views;
    // activity code must not use them after unbinding.
    target.tv_title = null;
    target.clearDataLayout = null;
    target.changePasswordLayout = null;
    target.btnLogout = null;
    target.cacheTxt = null;
    target.improveProgramBtn = null;
    target.pushTestLayout = null;
    target.versionTxt = null;
    target.tv_unaccount = null;

    // Removes each listener before dropping the reference, because every listener captures the
    // activity as target.
    clearDataLayoutView.setOnClickListener(null);
    clearDataLayoutView = null;
    changePasswordLayoutView.setOnClickListener(null);
    changePasswordLayoutView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    improveProgramBtnView.setOnClickListener(null);
    improveProgramBtnView = null;
    pushTestLayoutView.setOnClickListener(null);
    pushTestLayoutView = null;
    lineDisplaySetView.setOnClickListener(null);
    lineDisplaySetView = null;
    checkUpdateLayoutView.setOnClickListener(null);
    checkUpdateLayoutView = null;
    lineAgreeView.setOnClickListener(null);
    lineAgreeView = null;
    linePrivacyView.setOnClickListener(null);
    linePrivacyView = null;
  }
}
