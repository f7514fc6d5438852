/*
 * Binds AddSingleActivity's views. It fills tv_time and tv_ml from the layout and sends clicks on
 * tv_right, rl_start_time and rl_add to the activity's onClick through DebouncingOnClickListener.
 * The one-argument constructor searches from the window's decor view. unbind clears those fields
 * and listeners, and it can run only once: a second call throws IllegalStateException.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class AddSingleActivity_ViewBinding implements Unbinder {
  private AddSingleActivity target;

  /**
   * The clicked views are kept only so that unbind can remove their listeners.
   */
  private View view2131297623;

  private View view2131297591;

  private View view2131298150;

  public AddSingleActivity_ViewBinding(AddSingleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSingleActivity_ViewBinding(final AddSingleActivity target, View source) {
    this.target = target;

    View view;
    // These lookups fail when an id is missing from the layout or has the wrong type, so the
    // layout must contain both text views.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_ml = Utils.findRequiredViewAsType(source, R.id.tv_ml, "field 'tv_ml'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view2131298150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onClick'");
    view2131297623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'onClick'");
    view2131297591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_ml = null;

    view2131298150.setOnClickListener(null);
    view2131298150 = null;
    view2131297623.setOnClickListener(null);
    view2131297623 = null;
    view2131297591.setOnClickListener(null);
    view2131297591 = null;
  }
}
