/*
 * Looks up the views of an EffectiveTimeActivity under a root view, assigns them to its fields,
 * and sends clicks on tv_right and the three rows to OnClick. unbind later reverses both steps and
 * may run only once.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class EffectiveTimeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to reject a second call.
   */
  private EffectiveTimeActivity target;

  /**
   * The four click targets are kept here so unbind can detach their listeners.
   */
  private View tvRightView;
  private View rlModelView;
  private View rlStartView;
  private View rlEndView;

  public EffectiveTimeActivity_ViewBinding(EffectiveTimeActivity target) {
    // Uses the decor view as the root, so the activity's whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public EffectiveTimeActivity_ViewBinding(final EffectiveTimeActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // One lookup both fills tv_right and attaches the debounced click, which drops rapid repeat
    // taps. A missing id throws, with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'OnClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    // rg_group is only assigned here; the activity attaches its own checked-change listener.
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
    target.rb_all_day = Utils.findRequiredViewAsType(source, R.id.rb_all_day, "field 'rb_all_day'", RadioButton.class);
    target.rb_custom = Utils.findRequiredViewAsType(source, R.id.rb_custom, "field 'rb_custom'", RadioButton.class);
    target.line_time = Utils.findRequiredViewAsType(source, R.id.line_time, "field 'line_time'", LinearLayout.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    // The three rows are bound only for clicks, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.rl_model, "method 'OnClick'");
    rlModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start, "method 'OnClick'");
    rlStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end, "method 'OnClick'");
    rlEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EffectiveTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from reaching views after unbinding.
    target.tv_title = null;
    target.tv_right = null;
    target.tv_model = null;
    target.rg_group = null;
    target.rb_all_day = null;
    target.rb_custom = null;
    target.line_time = null;
    target.tv_start = null;
    target.tv_end = null;

    // The listeners capture target, so removing them breaks the link from each view back to the
    // activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    rlModelView.setOnClickListener(null);
    rlModelView = null;
    rlStartView.setOnClickListener(null);
    rlStartView = null;
    rlEndView.setOnClickListener(null);
    rlEndView = null;
  }
}
