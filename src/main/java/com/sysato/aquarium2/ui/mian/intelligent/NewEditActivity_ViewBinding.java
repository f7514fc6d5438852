/*
 * Attaches NewEditActivity's ten bound views, including the ClearEditTextView input and two
 * MySwipeMenuRecyclerView lists, to its fields by id, and sends taps on six views to the
 * activity's single OnClick handler. Only tv_right is both a field and a click source; the other
 * five clickable views have no field. If any id is missing from the layout, the constructor fails
 * at once. unbind reverses every field assignment and listener.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.widget.ClearEditTextView;
import com.sysato.aquarium2.widget.MySwipeMenuRecyclerView;

public class NewEditActivity_ViewBinding implements Unbinder {
  private NewEditActivity target;

  /**
   * References to the six clickable views, kept only so unbind can clear their listeners.
   */
  private View view7f090766;

  private View view7f0902dc;

  private View view7f09035b;

  private View view7f090382;

  private View view7f0902f2;

  private View view7f09030e;

  public NewEditActivity_ViewBinding(NewEditActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public NewEditActivity_ViewBinding(final NewEditActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // If the view is missing or of the wrong type, this description string appears in the
    // exception message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'OnClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view7f090766 = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a quick
    // double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", ClearEditTextView.class);
    target.tv_if = Utils.findRequiredViewAsType(source, R.id.tv_if, "field 'tv_if'", TextView.class);
    target.swipe1 = Utils.findRequiredViewAsType(source, R.id.swipe1, "field 'swipe1'", MySwipeMenuRecyclerView.class);
    target.swipe2 = Utils.findRequiredViewAsType(source, R.id.swipe2, "field 'swipe2'", MySwipeMenuRecyclerView.class);
    target.tv_eff = Utils.findRequiredViewAsType(source, R.id.tv_eff, "field 'tv_eff'", TextView.class);
    target.tv_effective_time = Utils.findRequiredViewAsType(source, R.id.tv_effective_time, "field 'tv_effective_time'", TextView.class);
    target.tv_repeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tv_repeat'", TextView.class);
    target.tv_run = Utils.findRequiredViewAsType(source, R.id.tv_run, "field 'tv_run'", TextView.class);
    // iv_back, line_effective, line_repeat, iv_if and iv_then_run only forward taps; OnClick tells
    // them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view7f0902dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_effective, "method 'OnClick'");
    view7f09035b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_repeat, "method 'OnClick'");
    view7f090382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_if, "method 'OnClick'");
    view7f0902f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_then_run, "method 'OnClick'");
    view7f09030e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewEditActivity target = this.target;
    // Throws on a second unbind, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.et_input = null;
    target.tv_if = null;
    target.swipe1 = null;
    target.swipe2 = null;
    target.tv_eff = null;
    target.tv_effective_time = null;
    target.tv_repeat = null;
    target.tv_run = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold
    // listeners that capture the activity.
    view7f090766.setOnClickListener(null);
    view7f090766 = null;
    view7f0902dc.setOnClickListener(null);
    view7f0902dc = null;
    view7f09035b.setOnClickListener(null);
    view7f09035b = null;
    view7f090382.setOnClickListener(null);
    view7f090382 = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f09030e.setOnClickListener(null);
    view7f09030e = null;
  }
}
