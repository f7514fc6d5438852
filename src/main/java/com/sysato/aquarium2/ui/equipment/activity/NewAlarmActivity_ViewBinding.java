/*
 * Binds the alarm list screen's views to fields of a NewAlarmActivity and routes clicks on four
 * views to its single OnClick method. The constructor looks up each id in the source view, which
 * throws if a view is missing or has the wrong type. It then fills the activity's fields and
 * attaches debouncing click listeners, keeping the clicked views in its own fields. unbind may run
 * once after construction: it clears the activity's fields, detaches the listeners and drops the
 * kept views.
 */
package com.sysato.aquarium2.ui.equipment.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class NewAlarmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private NewAlarmActivity target;

  /**
   * These four views are kept only so unbind can detach their listeners; line_filter, line_unread
   * and line_time have no field on the activity.
   */
  private View ivRightView;

  private View lineFilterView;

  private View lineUnreadView;

  private View lineTimeView;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * layout and the content view must already be set.
   */
  public NewAlarmActivity_ViewBinding(NewAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewAlarmActivity_ViewBinding(final NewAlarmActivity target, View source) {
    this.target = target;

    target.fl_select = Utils.findRequiredViewAsType(source, R.id.fl_select, "field 'fl_select'", FrameLayout.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    // iv_right is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and also kept for unbind.
    View view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'OnClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables them, so a
    // quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same OnClick, which must tell the views apart by the view
        // passed in.
        target.OnClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.line_no_alarm = Utils.findRequiredViewAsType(source, R.id.line_no_alarm, "field 'line_no_alarm'", LinearLayout.class);
    target.tv_unread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tv_unread'", TextView.class);
    target.iv_class = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'iv_class'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The local variable is reused for each click-only view; each one is stored in its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.line_filter, "method 'OnClick'");
    lineFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_unread, "method 'OnClick'");
    lineUnreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_time, "method 'OnClick'");
    lineTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewAlarmActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_select = null;
    target.view_line = null;
    target.tv_title = null;
    target.tv_sub_title = null;
    target.arrow = null;
    target.iv_right = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.line_no_alarm = null;
    target.tv_unread = null;
    target.iv_class = null;
    target.tv_time = null;

    // Removing the listeners drops each view's reference to the activity, which the anonymous
    // listener classes hold.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    lineFilterView.setOnClickListener(null);
    lineFilterView = null;
    lineUnreadView.setOnClickListener(null);
    lineUnreadView = null;
    lineTimeView.setOnClickListener(null);
    lineTimeView = null;
  }
}
