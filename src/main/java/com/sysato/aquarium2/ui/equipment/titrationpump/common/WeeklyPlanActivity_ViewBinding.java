/*
 * Binds WeeklyPlanActivity's views and the right title button's click by resource id, and undoes
 * those bindings in unbind.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.sysato.aquarium2.R;

public class WeeklyPlanActivity_ViewBinding implements Unbinder {
  private WeeklyPlanActivity target;

  private View tv_rightView;

  public WeeklyPlanActivity_ViewBinding(WeeklyPlanActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WeeklyPlanActivity_ViewBinding(final WeeklyPlanActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.line_weekly = Utils.findRequiredViewAsType(source, R.id.line_weekly, "field 'line_weekly'", LinearLayout.class);
    target.line_wv = Utils.findRequiredViewAsType(source, R.id.line_wv, "field 'line_wv'", LinearLayout.class);
    target.lv_weekly = Utils.findRequiredViewAsType(source, R.id.lv_weekly, "field 'lv_weekly'", ListView.class);
    target.wv_day = Utils.findRequiredViewAsType(source, R.id.wv_day, "field 'wv_day'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tv_rightView = view;
    // A debouncing listener forwards clicks on tv_right to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeeklyPlanActivity target = this.target;
    // A second unbind call throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.line_weekly = null;
    target.line_wv = null;
    target.lv_weekly = null;
    target.wv_day = null;

    // Detaches the click listener so the view no longer points at the activity.
    tv_rightView.setOnClickListener(null);
    tv_rightView = null;
  }
}
