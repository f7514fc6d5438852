/*
 * Connects the views of a MaxSpectAutoEditActivity to that activity's fields and sends taps on
 * twelve of them to its Click method, then undoes all of it in unbind. The constructor finds each
 * view by resource id under the source view and casts it to the field's type. For each clickable
 * view it also keeps a private reference so unbind can later detach that view's listener. unbind
 * may run only once: it clears target first, so a second call finds null and throws
 * IllegalStateException. After unbind, every bound field on the activity is null, so activity code
 * that touches those fields must not run afterward.
 */
package com.sysato.aquarium2.ui.equipment.light.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;
import com.skydoves.colorpickerview.ColorPickerView;

public class MaxSpectAutoEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays non-null from construction until unbind, and null is how
   * unbind detects a repeated call.
   */
  private MaxSpectAutoEditActivity target;

  /**
   * This field and the eleven like it hold the clickable views only. unbind needs them to remove
   * the listeners, because the activity's own fields are already nulled by then.
   */
  private View view7f090107;

  private View view7f090239;

  private View view7f090841;

  private View view7f090842;

  private View view7f09046a;

  private View view7f09046b;

  private View view7f090261;

  private View view7f090262;

  private View view7f0900c4;

  private View view7f0900c5;

  private View view7f0904e2;

  private View view7f0904e3;

  /**
   * Searches the whole window through its decor view, so it only works after the activity has set
   * its content view. ButterKnife's findRequiredView throws if an id is not found there.
   */
  public MaxSpectAutoEditActivity_ViewBinding(MaxSpectAutoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view follows the same steps: look it up, cast it into the activity field, keep
   * the private reference, then attach a listener. Views that are never tapped skip the last two
   * steps.
   */
  public MaxSpectAutoEditActivity_ViewBinding(final MaxSpectAutoEditActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.cancel_txt, "field 'cancelTxt' and method 'Click'");
    target.cancelTxt = Utils.castView(view, R.id.cancel_txt, "field 'cancelTxt'", TextView.class);
    view7f090107 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // has been reset on the main thread, so a quick double tap reaches Click once. Every listener
    // passes the tapped view, which is how the single Click method learns which button was
    // pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_txt, "field 'finishTxt' and method 'Click'");
    target.finishTxt = Utils.castView(view, R.id.finish_txt, "field 'finishTxt'", TextView.class);
    view7f090239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // Views without click handling are found and cast in one call, and no private reference is
    // kept because unbind only has to null the activity field.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.manual_radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.mainlightRB = Utils.findRequiredViewAsType(source, R.id.tab_mainlight, "field 'mainlightRB'", RadioButton.class);
    target.ambientRB = Utils.findRequiredViewAsType(source, R.id.tab_ambient_light, "field 'ambientRB'", RadioButton.class);
    target.manualseekLayout = Utils.findRequiredViewAsType(source, R.id.manual_seek_layout, "field 'manualseekLayout'", LinearLayout.class);
    target.manualColorLayout = Utils.findRequiredViewAsType(source, R.id.manual_color_layout, "field 'manualColorLayout'", RelativeLayout.class);
    // Five colour channels (yellow, orange, green, blue, purple) repeat the same block: add image,
    // progress text, minus image, seek bar. Only the two images get click listeners; the seek bar
    // and text are just assigned.
    view = Utils.findRequiredView(source, R.id.yellow_add_img, "field 'yellowaddImg' and method 'Click'");
    target.yellowaddImg = Utils.castView(view, R.id.yellow_add_img, "field 'yellowaddImg'", ImageView.class);
    view7f090841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.yellowprogressTxt = Utils.findRequiredViewAsType(source, R.id.yellow_process_txt, "field 'yellowprogressTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yellow_minus_img, "field 'yellowminusImg' and method 'Click'");
    target.yellowminusImg = Utils.castView(view, R.id.yellow_minus_img, "field 'yellowminusImg'", ImageView.class);
    view7f090842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.yellowSeekBar = Utils.findRequiredViewAsType(source, R.id.yellow_seekbar, "field 'yellowSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.orange_add_img, "field 'orangeaddImg' and method 'Click'");
    target.orangeaddImg = Utils.castView(view, R.id.orange_add_img, "field 'orangeaddImg'", ImageView.class);
    view7f09046a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.orangeprogressTxt = Utils.findRequiredViewAsType(source, R.id.orange_process_txt, "field 'orangeprogressTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orange_minus_img, "field 'orangeminusImg' and method 'Click'");
    target.orangeminusImg = Utils.castView(view, R.id.orange_minus_img, "field 'orangeminusImg'", ImageView.class);
    view7f09046b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.orangeSeekBar = Utils.findRequiredViewAsType(source, R.id.orange_seekbar, "field 'orangeSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.green_add_img, "field 'greenaddImg' and method 'Click'");
    target.greenaddImg = Utils.castView(view, R.id.green_add_img, "field 'greenaddImg'", ImageView.class);
    view7f090261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.greenprogressTxt = Utils.findRequiredViewAsType(source, R.id.green_process_txt, "field 'greenprogressTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.green_minus_img, "field 'greenminusImg' and method 'Click'");
    target.greenminusImg = Utils.castView(view, R.id.green_minus_img, "field 'greenminusImg'", ImageView.class);
    view7f090262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.greenSeekBar = Utils.findRequiredViewAsType(source, R.id.green_seekbar, "field 'greenSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.blue_add_img, "field 'blueaddImg' and method 'Click'");
    target.blueaddImg = Utils.castView(view, R.id.blue_add_img, "field 'blueaddImg'", ImageView.class);
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.blueprogressTxt = Utils.findRequiredViewAsType(source, R.id.blue_process_txt, "field 'blueprogressTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.blue_minus_img, "field 'blueminusImg' and method 'Click'");
    target.blueminusImg = Utils.castView(view, R.id.blue_minus_img, "field 'blueminusImg'", ImageView.class);
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.blueSeekBar = Utils.findRequiredViewAsType(source, R.id.blue_seekbar, "field 'blueSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.purple_add_img, "field 'purpleaddImg' and method 'Click'");
    target.purpleaddImg = Utils.castView(view, R.id.purple_add_img, "field 'purpleaddImg'", ImageView.class);
    view7f0904e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.purpleprogressTxt = Utils.findRequiredViewAsType(source, R.id.purple_process_txt, "field 'purpleprogressTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.purple_minus_img, "field 'purpleminusImg' and method 'Click'");
    target.purpleminusImg = Utils.castView(view, R.id.purple_minus_img, "field 'purpleminusImg'", ImageView.class);
    view7f0904e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.purpleSeekBar = Utils.findRequiredViewAsType(source, R.id.purple_seekbar, "field 'purpleSeekBar'", SeekBar.class);
    // Bound as a plain View with no cast, so any view type in the layout is accepted for this id.
    target.colorShowView = Utils.findRequiredView(source, R.id.color_show_view, "field 'colorShowView'");
    // The colour picker comes from the skydoves ColorPickerView library, and the cast fails if the
    // layout holds a different view class under this id.
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPickerView.class);
  }

  @Override
  public void unbind() {
    // A local copy is kept so the fields can still be cleared after this.target is set to null.
    MaxSpectAutoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all twenty-nine activity fields drops this binding's hold on the view tree, so the
    // activity no longer keeps destroyed views reachable.
    target.cancelTxt = null;
    target.finishTxt = null;
    target.radioGroup = null;
    target.mainlightRB = null;
    target.ambientRB = null;
    target.manualseekLayout = null;
    target.manualColorLayout = null;
    target.yellowaddImg = null;
    target.yellowprogressTxt = null;
    target.yellowminusImg = null;
    target.yellowSeekBar = null;
    target.orangeaddImg = null;
    target.orangeprogressTxt = null;
    target.orangeminusImg = null;
    target.orangeSeekBar = null;
    target.greenaddImg = null;
    target.greenprogressTxt = null;
    target.greenminusImg = null;
    target.greenSeekBar = null;
    target.blueaddImg = null;
    target.blueprogressTxt = null;
    target.blueminusImg = null;
    target.blueSeekBar = null;
    target.purpleaddImg = null;
    target.purpleprogressTxt = null;
    target.purpleminusImg = null;
    target.purpleSeekBar = null;
    target.colorShowView = null;
    target.colorPickerView = null;

    // Each listener is an anonymous class that captures target. Removing the listeners stops the
    // views from keeping the activity reachable through them.
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
    view7f090239.setOnClickListener(null);
    view7f090239 = null;
    view7f090841.setOnClickListener(null);
    view7f090841 = null;
    view7f090842.setOnClickListener(null);
    view7f090842 = null;
    view7f09046a.setOnClickListener(null);
    view7f09046a = null;
    view7f09046b.setOnClickListener(null);
    view7f09046b = null;
    view7f090261.setOnClickListener(null);
    view7f090261 = null;
    view7f090262.setOnClickListener(null);
    view7f090262 = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f0904e2.setOnClickListener(null);
    view7f0904e2 = null;
    view7f0904e3.setOnClickListener(null);
    view7f0904e3 = null;
  }
}
