/*
 * Connects VoltageChannelActivity's view fields to its layout and sends clicks on five views to
 * the activity's single Click method. The views cover the mode selector, the manual intensity
 * controls (minus and plus, a vertical seek bar, two progress bars, strength and percent labels)
 * and the plan list with its empty hints and add button. The constructor finds and casts each view
 * by id, and attaches click listeners where needed. unbind clears every field and listener, and
 * may be called only once.
 */
package com.sysato.aquarium2.ui.equipment.voltage.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaywei.PureVerticalSeekBar;
import com.sysato.aquarium2.R;

public class VoltageChannelActivity_ViewBinding implements Unbinder {
  private VoltageChannelActivity target;

  /**
   * Only the five clickable views are kept here, since they alone have listeners that unbind must
   * detach.
   */
  private View selectModeLayoutView;
  private View channelSetTxtView;
  private View imgMinusView;
  private View imgPlusView;
  private View floatAddBtnView;

  /**
   * Searches the window's decor view, so toolbar ids such as maintoolbar_title must exist in the
   * activity's full view tree.
   */
  public VoltageChannelActivity_ViewBinding(VoltageChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoltageChannelActivity_ViewBinding(final VoltageChannelActivity target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a click listener.
    View view;
    // A missing or wrongly typed view throws, with a message naming the field and the Click
    // method.
    view = Utils.findRequiredView(source, R.id.select_mode_layout, "field 'selectModeLayout' and method 'Click'");
    target.selectModeLayout = Utils.castView(view, R.id.select_mode_layout, "field 'selectModeLayout'", LinearLayout.class);
    selectModeLayoutView = view;
    // All five listeners call the same Click method, so Click must tell the views apart by their
    // ids. The debouncing base class ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // The title text lives in the toolbar layout, so this binding depends on that layout being
    // included on the screen.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.maintoolbar_title, "field 'titleTxt'", TextView.class);
    target.arrowImg = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrowImg'", ImageView.class);
    target.modeNameTxt = Utils.findRequiredViewAsType(source, R.id.mode_name_txt, "field 'modeNameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.channel_set_txt, "field 'channelSetTxt' and method 'Click'");
    target.channelSetTxt = Utils.castView(view, R.id.channel_set_txt, "field 'channelSetTxt'", TextView.class);
    channelSetTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.manualLayout = Utils.findRequiredViewAsType(source, R.id.manual_layout, "field 'manualLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_minus, "field 'imgMinus' and method 'Click'");
    target.imgMinus = Utils.castView(view, R.id.img_minus, "field 'imgMinus'", ImageView.class);
    imgMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_plus, "field 'imgPlus' and method 'Click'");
    target.imgPlus = Utils.castView(view, R.id.img_plus, "field 'imgPlus'", ImageView.class);
    imgPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.manualStrengthTxt = Utils.findRequiredViewAsType(source, R.id.manual_strength_txt, "field 'manualStrengthTxt'", TextView.class);
    target.percentTxt = Utils.findRequiredViewAsType(source, R.id.manual_percent_txt, "field 'percentTxt'", TextView.class);
    // Two ProgressBar fields are bound from separate ids, progress_bar and view_progress, so they
    // are distinct widgets.
    target.rxRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'rxRoundProgressBar'", ProgressBar.class);
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'viewProgress'", ProgressBar.class);
    // The vertical seek bar is a class from the com.jaywei package, and the cast fails if the
    // layout declares a different widget under this id.
    target.manualSeekBar = Utils.findRequiredViewAsType(source, R.id.manual_seekbar, "field 'manualSeekBar'", PureVerticalSeekBar.class);
    target.planModeLayout = Utils.findRequiredViewAsType(source, R.id.plan_mode_layout, "field 'planModeLayout'", FrameLayout.class);
    target.noPlanHintTxt = Utils.findRequiredViewAsType(source, R.id.no_plan_hint_txt, "field 'noPlanHintTxt'", TextView.class);
    target.noPlanHintTxt2 = Utils.findRequiredViewAsType(source, R.id.no_plan_hint_txt2, "field 'noPlanHintTxt2'", TextView.class);
    target.planNumTxt = Utils.findRequiredViewAsType(source, R.id.plan_num_txt, "field 'planNumTxt'", TextView.class);
    // viewline and headLine are bound as plain View with no cast, so any widget type is accepted
    // for those ids.
    target.viewline = Utils.findRequiredView(source, R.id.view_line, "field 'viewline'");
    target.planRecyclerView = Utils.findRequiredViewAsType(source, R.id.plan_recyclerview, "field 'planRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.float_add_btn, "field 'floatAddBtn' and method 'Click'");
    target.floatAddBtn = Utils.castView(view, R.id.float_add_btn, "field 'floatAddBtn'", ImageButton.class);
    floatAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // headLine is bound last and is not clickable, so it has no stored view or listener.
    target.headLine = Utils.findRequiredView(source, R.id.head_line, "field 'headLine'");
  }

  @Override
  public void unbind() {
    VoltageChannelActivity target = this.target;
    // A second call throws instead of silently re-nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a failure further down still leaves this binding marked as
    // unbound.
    this.target = null;

    target.selectModeLayout = null;
    target.titleTxt = null;
    target.arrowImg = null;
    target.modeNameTxt = null;
    target.channelSetTxt = null;
    target.manualLayout = null;
    target.imgMinus = null;
    target.imgPlus = null;
    target.manualStrengthTxt = null;
    target.percentTxt = null;
    target.rxRoundProgressBar = null;
    target.viewProgress = null;
    target.manualSeekBar = null;
    target.planModeLayout = null;
    target.noPlanHintTxt = null;
    target.noPlanHintTxt2 = null;
    target.planNumTxt = null;
    target.viewline = null;
    target.planRecyclerView = null;
    target.floatAddBtn = null;
    target.headLine = null;

    // Listeners are removed from the stored view references, not from the activity fields, because
    // those fields were nulled just above.
    selectModeLayoutView.setOnClickListener(null);
    selectModeLayoutView = null;
    channelSetTxtView.setOnClickListener(null);
    channelSetTxtView = null;
    imgMinusView.setOnClickListener(null);
    imgMinusView = null;
    imgPlusView.setOnClickListener(null);
    imgPlusView = null;
    floatAddBtnView.setOnClickListener(null);
    floatAddBtnView = null;
  }
}
