/*
 * Looks up the views that QuickPlanActivity uses inside a view tree, stores them in the activity's
 * fields, and sends clicks on seven of them to the activity's single Click method. All lookups
 * happen in the constructor, so every id listed must exist in the layout with the expected type or
 * construction throws. unbind later clears the same fields and detaches the seven listeners, using
 * its own references to the clicked views because the activity's fields are already null by then.
 * Each instance can be unbound only once.
 */
package com.sysato.aquarium2.ui.equipment.multipleswitch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class QuickPlanActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value marks the binding as cleared, and unbind
   * checks for that.
   */
  private QuickPlanActivity target;

  /**
   * This and the other ...ClickView fields keep the views that have listeners, so unbind can still
   * reach them after it has set the activity's fields to null.
   */
  private View timeSearchClickView;

  private View btnAddClickView;

  private View starttimeLayoutClickView;

  private View endtimeLayoutClickView;

  private View intervalLengthLayoutClickView;

  private View singleWorkingTimeLayoutClickView;

  private View repeatLayoutClickView;

  /**
   * Searches the window's decor view, so the activity's content layout must already be set when
   * this runs; otherwise the required lookups find nothing and throw.
   */
  public QuickPlanActivity_ViewBinding(QuickPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root of the tree searched for every id, and target receives the results; it is
   * final so the anonymous listeners can capture it.
   */
  public QuickPlanActivity_ViewBinding(final QuickPlanActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message that ButterKnife throws when
    // the id is missing from source.
    view = Utils.findRequiredView(source, R.id.time_search, "field 'previewImg' and method 'Click'");
    // castView checks that the found view really is an ImageView and throws with the field
    // description if it is not.
    target.previewImg = Utils.castView(view, R.id.time_search, "field 'previewImg'", ImageView.class);
    timeSearchClickView = view;
    // A DebouncingOnClickListener ignores further clicks on any debounced view until the main
    // thread re-enables clicks, so a rapid double tap reaches Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view sends its click to the same target.Click and passes the tapped view as
        // p0.
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnSave' and method 'Click'");
    target.btnSave = Utils.castView(view, R.id.btn_add, "field 'btnSave'", TextView.class);
    btnAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.starttime_layout, "field 'starttimeLayout' and method 'Click'");
    target.starttimeLayout = Utils.castView(view, R.id.starttime_layout, "field 'starttimeLayout'", LinearLayout.class);
    starttimeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // Views that get no listener are found and type-checked in a single call, and no separate
    // reference is kept for them.
    target.startTimetxt = Utils.findRequiredViewAsType(source, R.id.start_time_txt, "field 'startTimetxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.endtime_layout, "field 'endtimeLayout' and method 'Click'");
    target.endtimeLayout = Utils.castView(view, R.id.endtime_layout, "field 'endtimeLayout'", LinearLayout.class);
    endtimeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.endTimeTxt = Utils.findRequiredViewAsType(source, R.id.end_time_txt, "field 'endTimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.interval_length_layout, "field 'intervalLenLayout' and method 'Click'");
    target.intervalLenLayout = Utils.castView(view, R.id.interval_length_layout, "field 'intervalLenLayout'", LinearLayout.class);
    intervalLengthLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.intervalLenTxt = Utils.findRequiredViewAsType(source, R.id.interval_length_txt, "field 'intervalLenTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.single_working_time_layout, "field 'singleWorkTimeLayout' and method 'Click'");
    target.singleWorkTimeLayout = Utils.castView(view, R.id.single_working_time_layout, "field 'singleWorkTimeLayout'", LinearLayout.class);
    singleWorkingTimeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.singleWorkTimeTxt = Utils.findRequiredViewAsType(source, R.id.single_working_time_txt, "field 'singleWorkTimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.repeat_layout, "field 'repeatLayout' and method 'Click'");
    target.repeatLayout = Utils.castView(view, R.id.repeat_layout, "field 'repeatLayout'", LinearLayout.class);
    repeatLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // lineRpeat is stored as a plain View, so no type check is done on it.
    target.lineRpeat = Utils.findRequiredView(source, R.id.line_repeat, "field 'lineRpeat'");
    target.repeatTxt = Utils.findRequiredViewAsType(source, R.id.repeat_txt, "field 'repeatTxt'", TextView.class);
    target.planpreviewTxt = Utils.findRequiredViewAsType(source, R.id.plan_preview_txt, "field 'planpreviewTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.singleWorkTxt = Utils.findRequiredViewAsType(source, R.id.single_work_txt, "field 'singleWorkTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    QuickPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding on to views after the binding is
    // released.
    target.previewImg = null;
    target.btnSave = null;
    target.starttimeLayout = null;
    target.startTimetxt = null;
    target.endtimeLayout = null;
    target.endTimeTxt = null;
    target.intervalLenLayout = null;
    target.intervalLenTxt = null;
    target.singleWorkTimeLayout = null;
    target.singleWorkTimeTxt = null;
    target.repeatLayout = null;
    target.lineRpeat = null;
    target.repeatTxt = null;
    target.planpreviewTxt = null;
    target.recyclerView = null;
    target.singleWorkTxt = null;

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer keep the activity reachable.
    timeSearchClickView.setOnClickListener(null);
    timeSearchClickView = null;
    btnAddClickView.setOnClickListener(null);
    btnAddClickView = null;
    starttimeLayoutClickView.setOnClickListener(null);
    starttimeLayoutClickView = null;
    endtimeLayoutClickView.setOnClickListener(null);
    endtimeLayoutClickView = null;
    intervalLengthLayoutClickView.setOnClickListener(null);
    intervalLengthLayoutClickView = null;
    singleWorkingTimeLayoutClickView.setOnClickListener(null);
    singleWorkingTimeLayoutClickView = null;
    repeatLayoutClickView.setOnClickListener(null);
    repeatLayoutClickView = null;
  }
}
