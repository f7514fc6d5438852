/*
 * ButterKnife view binding for OldStyleX4PlanFragment: the constructor looks up each bound view in
 * source, casts it to its field type and assigns it to the fragment, and unbind reverses that. The
 * arrow and title views both forward clicks to the fragment's OnClick through
 * DebouncingOnClickListener, and their View references are kept so that unbind can detach those
 * listeners. Lookups use the required-view helpers, so a layout that lacks any of the five ids
 * fails while binding instead of leaving a null field. unbind may run only once: target is cleared
 * first, so a second call throws IllegalStateException.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class OldStyleX4PlanFragment_ViewBinding implements Unbinder {
  private OldStyleX4PlanFragment target;

  /**
   * Kept only so that unbind can remove the click listeners; the fragment's own fields are simply
   * nulled.
   */
  private View arrowClickable;
  private View titleClickable;

  public OldStyleX4PlanFragment_ViewBinding(final OldStyleX4PlanFragment target, View source) {
    this.target = target;

    target.fl_select = Utils.findRequiredViewAsType(source, R.id.fl_select, "field 'fl_select'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.arrow, "field 'arrow' and method 'OnClick'");
    target.arrow = Utils.castView(view, R.id.arrow, "field 'arrow'", ImageView.class);
    arrowClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'OnClick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    titleClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.lv_f4pro_plan = Utils.findRequiredViewAsType(source, R.id.lv_f4pro_plan, "field 'lv_f4pro_plan'", ListView.class);
  }

  @Override
  public void unbind() {
    OldStyleX4PlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_select = null;
    target.arrow = null;
    target.tv_title = null;
    target.tv_sub_title = null;
    target.lv_f4pro_plan = null;

    arrowClickable.setOnClickListener(null);
    arrowClickable = null;
    titleClickable.setOnClickListener(null);
    titleClickable = null;
  }
}
