/*
 * Attaches IntelligentLogActivity's views to its fields by id and sends taps on four views
 * (iv_right, line_intell, line_sort and line_time) to the activity's single OnClick handler, which
 * tells them apart by the view passed in. The constructor does every lookup at once and fails at
 * once if an id is missing from the layout. unbind later clears the fields and detaches the
 * listeners.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class IntelligentLogActivity_ViewBinding implements Unbinder {
  private IntelligentLogActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the next three fields serve the same
   * purpose for the other clickable views.
   */
  private View view7f090304;

  private View view7f090364;

  private View view7f09038a;

  private View view7f090394;

  public IntelligentLogActivity_ViewBinding(IntelligentLogActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public IntelligentLogActivity_ViewBinding(final IntelligentLogActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // iv_right is both a bound field and a click source, so it is fetched once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'OnClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    view7f090304 = view;
    // ButterKnife's debouncing listener ignores further taps until the main thread re-enables it,
    // so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.line_list = Utils.findRequiredViewAsType(source, R.id.line_list, "field 'line_list'", LinearLayout.class);
    target.iv_intell_icon = Utils.findRequiredViewAsType(source, R.id.iv_intell_icon, "field 'iv_intell_icon'", ImageView.class);
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    target.iv_time = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'iv_time'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // These three views are click targets only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.line_intell, "method 'OnClick'");
    view7f090364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_sort, "method 'OnClick'");
    view7f09038a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_time, "method 'OnClick'");
    view7f090394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntelligentLogActivity target = this.target;
    // A second unbind call throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_right = null;
    target.line_list = null;
    target.iv_intell_icon = null;
    target.iv_sort = null;
    target.iv_time = null;
    target.tv_time = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that capture the activity.
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
    view7f090364.setOnClickListener(null);
    view7f090364 = null;
    view7f09038a.setOnClickListener(null);
    view7f09038a = null;
    view7f090394.setOnClickListener(null);
    view7f090394 = null;
  }
}
