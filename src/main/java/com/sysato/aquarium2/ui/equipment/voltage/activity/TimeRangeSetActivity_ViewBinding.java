/*
 * Connects TimeRangeSetActivity's view fields to the views in its layout and sends clicks on the
 * two time rows and the save button to the activity's Click method. The constructor looks up each
 * id in the source view, casts it and assigns it to the activity field. Clickable views are also
 * kept here so unbind can detach their listeners. unbind clears the activity fields and listeners,
 * and may run only once.
 */
package com.sysato.aquarium2.ui.equipment.voltage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class TimeRangeSetActivity_ViewBinding implements Unbinder {
  private TimeRangeSetActivity target;

  /**
   * The three clickable views are held separately from the activity fields so their listeners can
   * be removed in unbind.
   */
  private View startTimeLayoutView;
  private View endTimeLayoutView;
  private View btnSaveView;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's view tree.
   */
  public TimeRangeSetActivity_ViewBinding(TimeRangeSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimeRangeSetActivity_ViewBinding(final TimeRangeSetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, and the message names the field and
    // method involved.
    view = Utils.findRequiredView(source, R.id.start_time_layout, "field 'startTimeLayout' and method 'Click'");
    target.startTimeLayout = Utils.castView(view, R.id.start_time_layout, "field 'startTimeLayout'", LinearLayout.class);
    startTimeLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens one picker, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.startTimeTxt = Utils.findRequiredViewAsType(source, R.id.start_time_txt, "field 'startTimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_time_layout, "field 'endTimeLayout' and method 'Click'");
    target.endTimeLayout = Utils.castView(view, R.id.end_time_layout, "field 'endTimeLayout'", LinearLayout.class);
    endTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.endTimeTxt = Utils.findRequiredViewAsType(source, R.id.end_time_txt, "field 'endTimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnSave' and method 'Click'");
    target.btnSave = Utils.castView(view, R.id.btn_add, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimeRangeSetActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTimeLayout = null;
    target.startTimeTxt = null;
    target.endTimeLayout = null;
    target.endTimeTxt = null;
    target.btnSave = null;

    startTimeLayoutView.setOnClickListener(null);
    startTimeLayoutView = null;
    endTimeLayoutView.setOnClickListener(null);
    endTimeLayoutView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
