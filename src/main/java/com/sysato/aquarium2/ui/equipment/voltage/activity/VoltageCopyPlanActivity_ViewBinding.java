/*
 * Connects VoltageCopyPlanActivity's view fields to views under a given root and routes clicks on
 * the three channel rows to its Click method. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup is required, so a missing view or one of the wrong
 * type makes the Utils call throw, naming the field in its message. unbind clears every field and
 * detaches the row listeners, and a second call throws.
 */
package com.sysato.aquarium2.ui.equipment.voltage.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class VoltageCopyPlanActivity_ViewBinding implements Unbinder {
  private VoltageCopyPlanActivity target;

  /**
   * Row views kept only so that unbind can remove their click listeners.
   */
  private View channel1View;
  private View channel2View;
  private View channel3View;

  public VoltageCopyPlanActivity_ViewBinding(VoltageCopyPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoltageCopyPlanActivity_ViewBinding(final VoltageCopyPlanActivity target, View source) {
    this.target = target;

    target.hintTxt = Utils.findRequiredViewAsType(source, R.id.hint_txt, "field 'hintTxt'", TextView.class);
    View view;
    // The description string appears only in the error thrown when the view is absent.
    view = Utils.findRequiredView(source, R.id.channel1_layout, "field 'channel1Layout' and method 'Click'");
    target.channel1Layout = Utils.castView(view, R.id.channel1_layout, "field 'channel1Layout'", LinearLayout.class);
    channel1View = view;
    // Debouncing listener drops further clicks that arrive before the previous one has been
    // handled, so one tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.channel2_layout, "field 'channel2Layout' and method 'Click'");
    target.channel2Layout = Utils.castView(view, R.id.channel2_layout, "field 'channel2Layout'", LinearLayout.class);
    channel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.channel3_layout, "field 'channel3Layout' and method 'Click'");
    target.channel3Layout = Utils.castView(view, R.id.channel3_layout, "field 'channel3Layout'", LinearLayout.class);
    channel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.nameTxt1 = Utils.findRequiredViewAsType(source, R.id.name_txt1, "field 'nameTxt1'", TextView.class);
    target.nameTxt2 = Utils.findRequiredViewAsType(source, R.id.name_txt2, "field 'nameTxt2'", TextView.class);
    target.nameTxt3 = Utils.findRequiredViewAsType(source, R.id.name_txt3, "field 'nameTxt3'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    VoltageCopyPlanActivity target = this.target;
    // A second unbind finds target null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so every later call reaches the check above.
    this.target = null;

    target.hintTxt = null;
    target.channel1Layout = null;
    target.channel2Layout = null;
    target.channel3Layout = null;
    target.nameTxt1 = null;
    target.nameTxt2 = null;
    target.nameTxt3 = null;
    target.checkBox = null;

    // Detaching the listeners stops them from calling Click on the released activity.
    channel1View.setOnClickListener(null);
    channel1View = null;
    channel2View.setOnClickListener(null);
    channel2View = null;
    channel3View.setOnClickListener(null);
    channel3View = null;
  }
}
