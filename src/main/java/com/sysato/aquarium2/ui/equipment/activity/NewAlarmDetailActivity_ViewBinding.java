/*
 * Binds the alarm detail screen's views to fields of NewAlarmDetailActivity and sends clicks on
 * line_alarm3 to its OnClick. The constructor looks up each id in the source view, which throws if
 * a view is missing or has the wrong type. unbind clears those fields and removes the click
 * listener, and it may run only once per binding.
 */
package com.sysato.aquarium2.ui.equipment.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class NewAlarmDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null target means the bindings are already cleared.
   */
  private NewAlarmDetailActivity target;

  /**
   * line_alarm3 has no field on the activity; it is kept here only so unbind can detach its
   * listener.
   */
  private View lineAlarm3View;

  public NewAlarmDetailActivity_ViewBinding(NewAlarmDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewAlarmDetailActivity_ViewBinding(final NewAlarmDetailActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_alert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tv_alert'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_aisle = Utils.findRequiredViewAsType(source, R.id.tv_aisle, "field 'tv_aisle'", TextView.class);
    target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
    target.tv_detail_content = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tv_detail_content'", TextView.class);
    target.line_alarm1 = Utils.findRequiredViewAsType(source, R.id.line_alarm1, "field 'line_alarm1'", LinearLayout.class);
    target.tv_title_value1 = Utils.findRequiredViewAsType(source, R.id.tv_title_value1, "field 'tv_title_value1'", TextView.class);
    target.line_alarm2 = Utils.findRequiredViewAsType(source, R.id.line_alarm2, "field 'line_alarm2'", LinearLayout.class);
    target.tv_title_value2 = Utils.findRequiredViewAsType(source, R.id.tv_title_value2, "field 'tv_title_value2'", TextView.class);
    // Found as a plain View, since only its clicks are used and no typed field needs it.
    View view = Utils.findRequiredView(source, R.id.line_alarm3, "method 'OnClick'");
    lineAlarm3View = view;
    // The debouncing listener ignores a second click until the main thread re-enables clicks, so a
    // quick double tap opens the linked screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewAlarmDetailActivity target = this.target;
    // A second unbind throws rather than clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_alert = null;
    target.tv_source = null;
    target.tv_value = null;
    target.tv_date = null;
    target.tv_time = null;
    target.tv_aisle = null;
    target.tv_device = null;
    target.tv_detail_content = null;
    target.line_alarm1 = null;
    target.tv_title_value1 = null;
    target.line_alarm2 = null;
    target.tv_title_value2 = null;

    // Removing the listener drops the view's reference to the activity, which the anonymous
    // listener class holds.
    lineAlarm3View.setOnClickListener(null);
    lineAlarm3View = null;
  }
}
