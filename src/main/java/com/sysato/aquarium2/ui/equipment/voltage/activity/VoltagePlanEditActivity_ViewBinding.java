/*
 * Connects the plan-edit screen's layout views to fields of VoltagePlanEditActivity and sends
 * clicks on eight of those views to the activity's single Click method, using ButterKnife's
 * debounced listeners. The constructor does all lookups at once, so the activity's layout must
 * already be inflated when it runs. Each lookup is required: a missing id or a view of the wrong
 * type fails with an exception whose message holds the quoted field description. unbind must be
 * called once, later, to clear the activity's fields and detach every click listener; a second
 * call throws.
 */
package com.sysato.aquarium2.ui.equipment.voltage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class VoltagePlanEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private VoltagePlanEditActivity target;

  /**
   * This and the other View fields keep each clickable view apart from the typed activity field so
   * that unbind can still remove its listener after the activity fields are nulled.
   */
  private View btnAddView;

  private View selectWorkWayLayoutView;

  private View startTimeLayoutView;

  private View endTimeLayoutView;

  private View slopeStartMinusImgView;

  private View slopeStartPlusImgView;

  private View slopeStopMinusImgView;

  private View slopeStopPlusImgView;

  /**
   * Searches from the window's decor view, so the activity's content view has to be set before
   * this constructor is used.
   */
  public VoltagePlanEditActivity_ViewBinding(VoltagePlanEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoltagePlanEditActivity_ViewBinding(final VoltagePlanEditActivity target, View source) {
    this.target = target;

    View view;
    // Two steps: findRequiredView fails if the id is absent, then castView fails if the view is
    // not a TextView; the quoted text only feeds those error messages.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'saveTxt' and method 'Click'");
    target.saveTxt = Utils.castView(view, R.id.btn_add, "field 'saveTxt'", TextView.class);
    btnAddView = view;
    // The debouncing listener drops extra clicks that arrive before the first one's handling has
    // run, so a quick double tap on save reaches Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_work_way_layout, "field 'selectWorkWayLayout' and method 'Click'");
    target.selectWorkWayLayout = Utils.castView(view, R.id.select_work_way_layout, "field 'selectWorkWayLayout'", LinearLayout.class);
    selectWorkWayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.workWayTxt = Utils.findRequiredViewAsType(source, R.id.work_way_txt, "field 'workWayTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_time_layout, "field 'startTimeLayout' and method 'Click'");
    target.startTimeLayout = Utils.castView(view, R.id.start_time_layout, "field 'startTimeLayout'", LinearLayout.class);
    startTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.startTimeTxt = Utils.findRequiredViewAsType(source, R.id.start_time_txt, "field 'startTimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_time_layout, "field 'endTimeLayout' and method 'Click'");
    target.endTimeLayout = Utils.castView(view, R.id.end_time_layout, "field 'endTimeLayout'", LinearLayout.class);
    endTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.endTimeTxt = Utils.findRequiredViewAsType(source, R.id.end_time_txt, "field 'endTimeTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.slopeLayout = Utils.findRequiredViewAsType(source, R.id.slope_layout, "field 'slopeLayout'", LinearLayout.class);
    // The slope section has a minus and a plus image for each end; all four share the same Click
    // handler, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.slope_start_minus_img, "field 'slopeStartMinusImg' and method 'Click'");
    target.startMinusImg = Utils.castView(view, R.id.slope_start_minus_img, "field 'slopeStartMinusImg'", ImageView.class);
    slopeStartMinusImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.slopeStartStrengthTxt = Utils.findRequiredViewAsType(source, R.id.slope_start_strength_txt, "field 'slopeStartStrengthTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.slope_start_plus_img, "field 'slopeStartPlusImg' and method 'Click'");
    target.startPlusImg = Utils.castView(view, R.id.slope_start_plus_img, "field 'slopeStartPlusImg'", ImageView.class);
    slopeStartPlusImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // Each slope end binds two progress bars and a seek bar with lookups only; no listeners are
    // set on them here.
    target.startProgressBar = Utils.findRequiredViewAsType(source, R.id.slope_start_progressbar, "field 'startProgressBar'", ProgressBar.class);
    target.startProgressReverse = Utils.findRequiredViewAsType(source, R.id.slope_start_reverse, "field 'startProgressReverse'", ProgressBar.class);
    target.startSeekBar = Utils.findRequiredViewAsType(source, R.id.slope_start_seekbar, "field 'startSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.slope_stop_minus_img, "field 'slopeStopMinusImg' and method 'Click'");
    target.stopMinusImg = Utils.castView(view, R.id.slope_stop_minus_img, "field 'slopeStopMinusImg'", ImageView.class);
    slopeStopMinusImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.slopeStopStrengthTxt = Utils.findRequiredViewAsType(source, R.id.slope_stop_strength_txt, "field 'slopeStopStrengthTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.slope_stop_plus_img, "field 'slopeStopPlusImg' and method 'Click'");
    target.stopPlusImg = Utils.castView(view, R.id.slope_stop_plus_img, "field 'slopeStopPlusImg'", ImageView.class);
    slopeStopPlusImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.stopProgressBar = Utils.findRequiredViewAsType(source, R.id.slope_stop_progressbar, "field 'stopProgressBar'", ProgressBar.class);
    target.stopProgressReverse = Utils.findRequiredViewAsType(source, R.id.slope_stop_reverse, "field 'stopProgressReverse'", ProgressBar.class);
    target.stopSeekBar = Utils.findRequiredViewAsType(source, R.id.slope_stop_seekbar, "field 'stopSeekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    // Copies the target and nulls the field before any other work, so a repeated unbind hits the
    // null check and throws instead of clearing twice.
    VoltagePlanEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released even if the activity
    // object outlives it.
    target.saveTxt = null;
    target.selectWorkWayLayout = null;
    target.workWayTxt = null;
    target.startTimeLayout = null;
    target.startTimeTxt = null;
    target.endTimeLayout = null;
    target.endTimeTxt = null;
    target.recyclerView = null;
    target.slopeLayout = null;
    target.startMinusImg = null;
    target.slopeStartStrengthTxt = null;
    target.startPlusImg = null;
    target.startProgressBar = null;
    target.startProgressReverse = null;
    target.startSeekBar = null;
    target.stopMinusImg = null;
    target.slopeStopStrengthTxt = null;
    target.stopPlusImg = null;
    target.stopProgressBar = null;
    target.stopProgressReverse = null;
    target.stopSeekBar = null;

    // Removing each listener drops the anonymous listener's reference to the activity; the View
    // fields are then nulled so this binding holds no views either.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    selectWorkWayLayoutView.setOnClickListener(null);
    selectWorkWayLayoutView = null;
    startTimeLayoutView.setOnClickListener(null);
    startTimeLayoutView = null;
    endTimeLayoutView.setOnClickListener(null);
    endTimeLayoutView = null;
    slopeStartMinusImgView.setOnClickListener(null);
    slopeStartMinusImgView = null;
    slopeStartPlusImgView.setOnClickListener(null);
    slopeStartPlusImgView = null;
    slopeStopMinusImgView.setOnClickListener(null);
    slopeStopMinusImgView = null;
    slopeStopPlusImgView.setOnClickListener(null);
    slopeStopPlusImgView = null;
  }
}
