/*
 * Binds FilterDeviceActivity's views for ButterKnife. The constructor fills the five view fields.
 * It also attaches debounced click listeners to four views, all forwarding to the activity's
 * OnClick. unbind reverses this by nulling the fields, removing the listeners and dropping the
 * target. A second unbind throws.
 */
package com.sysato.aquarium2.ui.equipment.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class FilterDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and doubles as the marker that bindings were already released.
   */
  private FilterDeviceActivity target;

  /**
   * The four click views are kept only so unbind can detach their listeners.
   */
  private View viewTvCancel;

  private View viewTvDisplayAll;

  private View viewLineDevice;

  private View viewLineIntell;

  public FilterDeviceActivity_ViewBinding(FilterDeviceActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public FilterDeviceActivity_ViewBinding(final FilterDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the quoted field when the layout lacks the
    // id.
    target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
    target.view_device = Utils.findRequiredView(source, R.id.view_device, "field 'view_device'");
    target.tv_intell = Utils.findRequiredViewAsType(source, R.id.tv_intell, "field 'tv_intell'", TextView.class);
    target.view_intell = Utils.findRequiredView(source, R.id.view_intell, "field 'view_intell'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
    viewTvCancel = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so rapid taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_display_all, "method 'OnClick'");
    viewTvDisplayAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_device, "method 'OnClick'");
    viewLineDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_intell, "method 'OnClick'");
    viewLineIntell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterDeviceActivity target = this.target;
    // Guards against double unbinding; the target is nulled before the fields so a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_device = null;
    target.view_device = null;
    target.tv_intell = null;
    target.view_intell = null;
    target.viewPager = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvDisplayAll.setOnClickListener(null);
    viewTvDisplayAll = null;
    viewLineDevice.setOnClickListener(null);
    viewLineDevice = null;
    viewLineIntell.setOnClickListener(null);
    viewLineIntell = null;
  }
}
