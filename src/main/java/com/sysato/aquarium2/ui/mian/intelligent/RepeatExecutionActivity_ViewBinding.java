/*
 * Connects RepeatExecutionActivity to its layout. It looks up each annotated view by id under a
 * root view, casts it into the matching activity field, and sends clicks on the done label and the
 * two setting rows to the activity's single OnClick method. unbind undoes all of this and may run
 * only once.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class RepeatExecutionActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, which also marks that unbinding has
   * happened.
   */
  private RepeatExecutionActivity target;

  /**
   * The clicked views are kept here because unbind must remove their listeners after the activity
   * fields are already cleared.
   */
  private View tvRightView;

  private View rlIntervalTimeView;

  private View rlFrequencyView;

  public RepeatExecutionActivity_ViewBinding(RepeatExecutionActivity target) {
    // With no root given, the lookup starts from the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public RepeatExecutionActivity_ViewBinding(final RepeatExecutionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails at bind time rather than later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_right is both a field and a click source, so it is looked up once, then cast for the
    // field and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'OnClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // done does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_interval_time = Utils.findRequiredViewAsType(source, R.id.tv_interval_time, "field 'tv_interval_time'", TextView.class);
    target.tv_frequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tv_frequency'", TextView.class);
    target.line_frequency = Utils.findRequiredViewAsType(source, R.id.line_frequency, "field 'line_frequency'", LinearLayout.class);
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
    target.rb_start = Utils.findRequiredViewAsType(source, R.id.rb_start, "field 'rb_start'", RadioButton.class);
    target.rb_stop = Utils.findRequiredViewAsType(source, R.id.rb_stop, "field 'rb_stop'", RadioButton.class);
    target.cb_frequency = Utils.findRequiredViewAsType(source, R.id.cb_frequency, "field 'cb_frequency'", CheckBox.class);
    target.cb_send = Utils.findRequiredViewAsType(source, R.id.cb_send, "field 'cb_send'", CheckBox.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    // The two rows have no field in the activity. They are looked up only to attach the click
    // listener, and the description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_interval_time, "method 'OnClick'");
    rlIntervalTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_frequency, "method 'OnClick'");
    rlFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RepeatExecutionActivity target = this.target;
    // A second unbind call throws instead of failing on the null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.tv_interval_time = null;
    target.tv_frequency = null;
    target.line_frequency = null;
    target.rg_group = null;
    target.rb_start = null;
    target.rb_stop = null;
    target.cb_frequency = null;
    target.cb_send = null;
    target.tv_number = null;

    // Removing the listeners stops the anonymous click handlers from keeping the activity
    // reachable through these views.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    rlIntervalTimeView.setOnClickListener(null);
    rlIntervalTimeView = null;
    rlFrequencyView.setOnClickListener(null);
    rlFrequencyView = null;
  }
}
