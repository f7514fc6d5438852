/*
 * Looks up the views of a ConditionalParamActivity under a root view, assigns them to the
 * activity's fields, and sends clicks on five of them to the activity's OnClick method. unbind
 * later reverses both steps. The constructor must run before the activity touches those fields,
 * and unbind may run only once.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class ConditionalParamActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it and uses null to detect a second call.
   */
  private ConditionalParamActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners, including tv_normal
   * and tv_alarm, which have no field on the activity.
   */
  private View lessThanView;
  private View betweenView;
  private View moreThanView;
  private View normalView;
  private View alarmView;

  public ConditionalParamActivity_ViewBinding(ConditionalParamActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's whole layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ConditionalParamActivity_ViewBinding(final ConditionalParamActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
    target.line_complex = Utils.findRequiredViewAsType(source, R.id.line_complex, "field 'line_complex'", LinearLayout.class);
    target.line_liquid = Utils.findRequiredViewAsType(source, R.id.line_liquid, "field 'line_liquid'", LinearLayout.class);
    View view;
    // One lookup serves two purposes: the view is cast into the rl_less_than field and also gets
    // the click listener. A missing id makes findRequiredView throw, with the description string
    // naming the field and method.
    view = Utils.findRequiredView(source, R.id.rl_less_than, "field 'rl_less_than' and method 'OnClick'");
    target.rl_less_than = Utils.castView(view, R.id.rl_less_than, "field 'rl_less_than'", RelativeLayout.class);
    lessThanView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to OnClick, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_between, "field 'rl_between' and method 'OnClick'");
    target.rl_between = Utils.castView(view, R.id.rl_between, "field 'rl_between'", RelativeLayout.class);
    betweenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_than, "field 'rl_more_than' and method 'OnClick'");
    target.rl_more_than = Utils.castView(view, R.id.rl_more_than, "field 'rl_more_than'", RelativeLayout.class);
    moreThanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_normal and tv_alarm are looked up only to receive clicks, so there is no cast and no
    // field assignment.
    view = Utils.findRequiredView(source, R.id.tv_normal, "method 'OnClick'");
    normalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alarm, "method 'OnClick'");
    alarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConditionalParamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from reaching views that no longer belong to it.
    target.tv_title = null;
    target.tv_from = null;
    target.line_complex = null;
    target.line_liquid = null;
    target.rl_less_than = null;
    target.rl_between = null;
    target.rl_more_than = null;

    // The anonymous listeners capture target, so removing them breaks the link from each view back
    // to the activity.
    lessThanView.setOnClickListener(null);
    lessThanView = null;
    betweenView.setOnClickListener(null);
    betweenView = null;
    moreThanView.setOnClickListener(null);
    moreThanView = null;
    normalView.setOnClickListener(null);
    normalView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
  }
}
