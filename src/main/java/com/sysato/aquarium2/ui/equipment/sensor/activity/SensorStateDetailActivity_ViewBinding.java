/*
 * Binds the sensor detail screen's views, including the chart, the day, week and month radio
 * buttons, the list and the refresh layout, into fields of the activity. It sends taps on four
 * views to the activity's Click method. Every lookup is required, so the layout must contain each
 * id with the expected view type, or construction throws. unbind nulls the fields and detaches the
 * four listeners, and a second call throws.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.widget.MyListView;
import com.sysato.aquarium2.widget.chart.MyLineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SensorStateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are gone.
   */
  private SensorStateDetailActivity target;

  /**
   * These references exist only so unbind can detach the click listeners; they are never null
   * between construction and unbind.
   */
  private View btnAddClickView;
  private View ivNextClickView;
  private View tvTimeClickView;
  private View ivLastClickView;

  /**
   * Uses the decor view as the lookup root, so this must run after the content view has been set.
   */
  public SensorStateDetailActivity_ViewBinding(SensorStateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SensorStateDetailActivity_ViewBinding(final SensorStateDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The field btnEdit is bound to the view with id btn_add, so the field name and the id differ.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnEdit' and method 'Click'");
    target.btnEdit = Utils.castView(view, R.id.btn_add, "field 'btnEdit'", TextView.class);
    btnAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same Click method, which has to branch on the id of
        // the view it gets.
        target.Click(p0);
      }
    });
    target.sensorImg = Utils.findRequiredViewAsType(source, R.id.sensor_img, "field 'sensorImg'", ImageView.class);
    target.liveValue = Utils.findRequiredViewAsType(source, R.id.live_value, "field 'liveValue'", TextView.class);
    target.valueUnit = Utils.findRequiredViewAsType(source, R.id.value_unit, "field 'valueUnit'", TextView.class);
    target.sensorName = Utils.findRequiredViewAsType(source, R.id.sensor_name, "field 'sensorName'", TextView.class);
    target.sensorDescription = Utils.findRequiredViewAsType(source, R.id.sensor_description, "field 'sensorDescription'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", MyLineChart.class);
    // The radio group and its three buttons are only bound here; selection handling is not
    // attached in this class.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.rb_day = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rb_day'", RadioButton.class);
    target.rb_week = Utils.findRequiredViewAsType(source, R.id.rb_week, "field 'rb_week'", RadioButton.class);
    target.rb_month = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rb_month'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'iv_next' and method 'Click'");
    target.iv_next = Utils.castView(view, R.id.iv_next, "field 'iv_next'", ImageView.class);
    ivNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'Click'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.line_temp_help = Utils.findRequiredViewAsType(source, R.id.line_temp_help, "field 'line_temp_help'", LinearLayout.class);
    target.tv_help_time = Utils.findRequiredViewAsType(source, R.id.tv_help_time, "field 'tv_help_time'", TextView.class);
    target.tv_help_temp = Utils.findRequiredViewAsType(source, R.id.tv_help_temp, "field 'tv_help_temp'", TextView.class);
    target.tv_help_normal = Utils.findRequiredViewAsType(source, R.id.tv_help_normal, "field 'tv_help_normal'", TextView.class);
    target.buttom_value_name = Utils.findRequiredViewAsType(source, R.id.buttom_value_name, "field 'buttom_value_name'", TextView.class);
    target.lv_temp = Utils.findRequiredViewAsType(source, R.id.lv_temp, "field 'lv_temp'", MyListView.class);
    // refreshLayout must be a SmartRefreshLayout; a different view type under this id makes the
    // cast in the lookup fail.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // iv_last is looked up only for its click and is not stored in any activity field, so unbind
    // has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.iv_last, "method 'Click'");
    ivLastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SensorStateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before any field is reset, so a repeat call fails at the null
    // check above.
    this.target = null;

    target.btnEdit = null;
    target.sensorImg = null;
    target.liveValue = null;
    target.valueUnit = null;
    target.sensorName = null;
    target.sensorDescription = null;
    target.mChart = null;
    target.group = null;
    target.rb_day = null;
    target.rb_week = null;
    target.rb_month = null;
    target.iv_next = null;
    target.tv_time = null;
    target.line_temp_help = null;
    target.tv_help_time = null;
    target.tv_help_temp = null;
    target.tv_help_normal = null;
    target.buttom_value_name = null;
    target.lv_temp = null;
    target.refreshLayout = null;

    // Removing the listeners drops their captured reference to the activity.
    btnAddClickView.setOnClickListener(null);
    btnAddClickView = null;
    ivNextClickView.setOnClickListener(null);
    ivNextClickView = null;
    tvTimeClickView.setOnClickListener(null);
    tvTimeClickView = null;
    ivLastClickView.setOnClickListener(null);
    ivLastClickView = null;
  }
}
