/*
 * Connects the delay and timeout screen to its layout. The constructor finds each required view in
 * the source view and assigns it to the activity's fields. Clicks on the four setting rows go to
 * the activity's Click method through debounced listeners. The four rows are also kept here so
 * unbind can remove their listeners; unbind clears fields and listeners once and throws if called
 * again.
 */
package com.sysato.aquarium2.ui.equipment.changewater.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class ChangeWaterTimeoutActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null value marks the bindings as already cleared.
   */
  private ChangeWaterTimeoutActivity target;

  /**
   * Kept apart from the activity's fields so the listeners can still be removed after those fields
   * are nulled.
   */
  private View saltDelayLayoutView;

  private View freshDelayLayoutView;

  private View saltTimeoutLayoutView;

  private View freshTimeoutLayoutView;

  public ChangeWaterTimeoutActivity_ViewBinding(ChangeWaterTimeoutActivity target) {
    // Uses the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeWaterTimeoutActivity_ViewBinding(final ChangeWaterTimeoutActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // LinearLayout; each message names the field.
    view = Utils.findRequiredView(source, R.id.salt_delay_layout, "field 'saltDelayLayout' and method 'Click'");
    target.saltDelayLayout = Utils.castView(view, R.id.salt_delay_layout, "field 'saltDelayLayout'", LinearLayout.class);
    saltDelayLayoutView = view;
    // The debouncing listener ignores a tap that arrives while the previous one is still pending,
    // so a quick double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.delayAddSaltTxt = Utils.findRequiredViewAsType(source, R.id.delay_add_salt, "field 'delayAddSaltTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fresh_delay_layout, "field 'freshDelayLayout' and method 'Click'");
    target.freshDelayLayout = Utils.castView(view, R.id.fresh_delay_layout, "field 'freshDelayLayout'", LinearLayout.class);
    freshDelayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.delayAddFreshTxt = Utils.findRequiredViewAsType(source, R.id.delay_add_fresh, "field 'delayAddFreshTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.salt_timeout_layout, "field 'saltTimeoutLayout' and method 'Click'");
    target.saltTimeoutLayout = Utils.castView(view, R.id.salt_timeout_layout, "field 'saltTimeoutLayout'", LinearLayout.class);
    saltTimeoutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // The salt timeout label is found under the timeout_add_sea id rather than a salt-named one,
    // so layout edits must keep that id.
    target.timeoutAddSaltTxt = Utils.findRequiredViewAsType(source, R.id.timeout_add_sea, "field 'timeoutAddSaltTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fresh_timeout_layout, "field 'freshTimeoutLayout' and method 'Click'");
    target.freshTimeoutLayout = Utils.castView(view, R.id.fresh_timeout_layout, "field 'freshTimeoutLayout'", LinearLayout.class);
    freshTimeoutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.timeoutAddFreshTxt = Utils.findRequiredViewAsType(source, R.id.timeout_add_fresh, "field 'timeoutAddFreshTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeWaterTimeoutActivity target = this.target;
    // Refuses a second unbind instead of failing later on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saltDelayLayout = null;
    target.delayAddSaltTxt = null;
    target.freshDelayLayout = null;
    target.delayAddFreshTxt = null;
    target.saltTimeoutLayout = null;
    target.timeoutAddSaltTxt = null;
    target.freshTimeoutLayout = null;
    target.timeoutAddFreshTxt = null;

    // Clearing the listeners drops their references to the activity, so the rows cannot keep it
    // alive.
    saltDelayLayoutView.setOnClickListener(null);
    saltDelayLayoutView = null;
    freshDelayLayoutView.setOnClickListener(null);
    freshDelayLayoutView = null;
    saltTimeoutLayoutView.setOnClickListener(null);
    saltTimeoutLayoutView = null;
    freshTimeoutLayoutView.setOnClickListener(null);
    freshTimeoutLayoutView = null;
  }
}
