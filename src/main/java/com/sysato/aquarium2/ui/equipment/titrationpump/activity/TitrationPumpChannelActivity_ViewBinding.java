/*
 * Connects the titration pump channel screen's layout to its activity: the constructor looks up
 * each required view under the root by id, casts it where a type is given, and stores it in the
 * activity's fields. Eight LinearLayout rows also get a debouncing click listener that forwards to
 * the activity's Click method, and each such row is also kept in a local field. unbind reverses
 * this by nulling every activity field and detaching those eight listeners. It is meant to be
 * called once, after the layout is inflated and before the views are used.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class TitrationPumpChannelActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private TitrationPumpChannelActivity target;

  /**
   * Only the rows that get a listener are held here, so unbind can remove their listeners; views
   * bound without a listener need no holder.
   */
  private View switchLayoutClickView;
  private View dayAddLayoutClickView;
  private View starttimeLayoutClickView;
  private View endtimeLayoutClickView;
  private View worktimeLayoutClickView;
  private View planLayoutClickView;
  private View weekworktimeLayoutClickView;
  private View cyclerLayoutClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public TitrationPumpChannelActivity_ViewBinding(TitrationPumpChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TitrationPumpChannelActivity_ViewBinding(final TitrationPumpChannelActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when no view with this id
    // exists under source.
    view = Utils.findRequiredView(source, R.id.switch_layout, "field 'switchLayout' and method 'Click'");
    // castView checks the found view against LinearLayout and fails with the field description if
    // the layout uses another type.
    target.switchLayout = Utils.castView(view, R.id.switch_layout, "field 'switchLayout'", LinearLayout.class);
    switchLayoutClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its previous click has been
    // released, so a fast double tap reaches Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight rows call the same Click method, which must tell them apart by the passed
        // view, for example by its id.
        target.Click(p0);
      }
    });
    // Text fields are found and type-checked in one step because they have no listener.
    target.switchTxt = Utils.findRequiredViewAsType(source, R.id.switch_txt, "field 'switchTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.day_add_layout, "field 'dayAddLayout' and method 'Click'");
    target.dayAddLayout = Utils.castView(view, R.id.day_add_layout, "field 'dayAddLayout'", LinearLayout.class);
    dayAddLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.dayAddTxt = Utils.findRequiredViewAsType(source, R.id.day_add_txt, "field 'dayAddTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_time_layout, "field 'starttimeLayout' and method 'Click'");
    target.starttimeLayout = Utils.castView(view, R.id.start_time_layout, "field 'starttimeLayout'", LinearLayout.class);
    starttimeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.starttimeTxt = Utils.findRequiredViewAsType(source, R.id.start_time_txt, "field 'starttimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_time_layout, "field 'endtimeLayout' and method 'Click'");
    target.endtimeLayout = Utils.castView(view, R.id.end_time_layout, "field 'endtimeLayout'", LinearLayout.class);
    endtimeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.endtimeTxt = Utils.findRequiredViewAsType(source, R.id.end_time_txt, "field 'endtimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.work_time_layout, "field 'worktimeLayout' and method 'Click'");
    target.worktimeLayout = Utils.castView(view, R.id.work_time_layout, "field 'worktimeLayout'", LinearLayout.class);
    worktimeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.worktimeTxt = Utils.findRequiredViewAsType(source, R.id.work_time_txt, "field 'worktimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plan_layout, "field 'planLayout' and method 'Click'");
    target.planLayout = Utils.castView(view, R.id.plan_layout, "field 'planLayout'", LinearLayout.class);
    planLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.planTxt = Utils.findRequiredViewAsType(source, R.id.plan_txt, "field 'planTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.week_work_time_layout, "field 'weekworktimeLayout' and method 'Click'");
    target.weekworktimeLayout = Utils.castView(view, R.id.week_work_time_layout, "field 'weekworktimeLayout'", LinearLayout.class);
    weekworktimeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.weekworktimeTxt = Utils.findRequiredViewAsType(source, R.id.week_work_time_txt, "field 'weekworktimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cycle_layout, "field 'cyclerLayout' and method 'Click'");
    target.cyclerLayout = Utils.castView(view, R.id.cycle_layout, "field 'cyclerLayout'", LinearLayout.class);
    cyclerLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.cycleTxt = Utils.findRequiredViewAsType(source, R.id.cycle_txt, "field 'cycleTxt'", TextView.class);
    target.hintTxt = Utils.findRequiredViewAsType(source, R.id.hint_txt, "field 'hintTxt'", TextView.class);
    // The separator lines are bound as plain View with no cast, so any view type in the layout is
    // accepted.
    target.linestarttime = Utils.findRequiredView(source, R.id.line_start_time, "field 'linestarttime'");
    target.lineendtime = Utils.findRequiredView(source, R.id.line_end_time, "field 'lineendtime'");
    target.lineplan = Utils.findRequiredView(source, R.id.line_plan, "field 'lineplan'");
    target.lineworktime = Utils.findRequiredView(source, R.id.line_work_time, "field 'lineworktime'");
    target.lineweekworktime = Utils.findRequiredView(source, R.id.line_week_work_time, "field 'lineweekworktime'");
    target.buttomLayout = Utils.findRequiredViewAsType(source, R.id.buttom_layout, "field 'buttomLayout'", LinearLayout.class);
    // The field name arrowImg differs from the id day_add_imgarrow it is bound to.
    target.arrowImg = Utils.findRequiredViewAsType(source, R.id.day_add_imgarrow, "field 'arrowImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a second unbind call
    // reaches the check and throws instead of clearing twice.
    TitrationPumpChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields stops it from holding views after unbinding.
    target.switchLayout = null;
    target.switchTxt = null;
    target.dayAddLayout = null;
    target.dayAddTxt = null;
    target.starttimeLayout = null;
    target.starttimeTxt = null;
    target.endtimeLayout = null;
    target.endtimeTxt = null;
    target.worktimeLayout = null;
    target.worktimeTxt = null;
    target.planLayout = null;
    target.planTxt = null;
    target.weekworktimeLayout = null;
    target.weekworktimeTxt = null;
    target.cyclerLayout = null;
    target.cycleTxt = null;
    target.hintTxt = null;
    target.linestarttime = null;
    target.lineendtime = null;
    target.lineplan = null;
    target.lineworktime = null;
    target.lineweekworktime = null;
    target.buttomLayout = null;
    target.arrowImg = null;

    // Removing the listener drops the anonymous listener, which captures target, from the view.
    switchLayoutClickView.setOnClickListener(null);
    switchLayoutClickView = null;
    dayAddLayoutClickView.setOnClickListener(null);
    dayAddLayoutClickView = null;
    starttimeLayoutClickView.setOnClickListener(null);
    starttimeLayoutClickView = null;
    endtimeLayoutClickView.setOnClickListener(null);
    endtimeLayoutClickView = null;
    worktimeLayoutClickView.setOnClickListener(null);
    worktimeLayoutClickView = null;
    planLayoutClickView.setOnClickListener(null);
    planLayoutClickView = null;
    weekworktimeLayoutClickView.setOnClickListener(null);
    weekworktimeLayoutClickView = null;
    cyclerLayoutClickView.setOnClickListener(null);
    cyclerLayoutClickView = null;
  }
}
