/*
 * Binds the views of a layout to fields of a MaxspectLightActivity and sends clicks on sixteen of
 * those views to the activity's single Click(View) method. The constructor looks up each view by
 * id and assigns it to the activity, and for each clickable view it also keeps its own reference.
 * unbind() then uses those references to null the activity's fields and detach every listener.
 * Binding happens once per instance, and unbind() may be called only once, because it clears
 * target and throws when target is already null.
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;
import com.skydoves.colorpickerview.ColorPickerView;

/**
 * Each clickable view is bound in two steps. First an untyped required lookup, then castView. This
 * lets the same View both fill the typed activity field and receive the listener.
 */
public class MaxspectLightActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind(), and unbind() uses
   * null here to detect a second call.
   */
  private MaxspectLightActivity target;

  /**
   * viewSource through viewSource16 hold the views that received click listeners, so that unbind()
   * can remove those listeners. Views bound only as fields need no such reference.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  private View viewSource6;

  private View viewSource7;

  private View viewSource8;

  private View viewSource9;

  private View viewSource10;

  private View viewSource11;

  private View viewSource12;

  private View viewSource13;

  private View viewSource14;

  private View viewSource15;

  private View viewSource16;

  /**
   * Uses the window's decor view as the lookup root. The activity must already have its content
   * view set, or the required lookups below will fail.
   */
  public MaxspectLightActivity_ViewBinding(MaxspectLightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookup order does not matter to the result, but every id must exist under source with the
   * expected type. A missing or mistyped view throws at bind time, and the message names the
   * field, instead of leaving a null field to fail later.
   */
  public MaxspectLightActivity_ViewBinding(final MaxspectLightActivity target, View source) {
    this.target = target;

    // This single local is reused for each clickable view before that view is stored in its
    // numbered viewSource field.
    View view;
    // Plain field bindings use findRequiredViewAsType, which does the lookup and the cast in one
    // call.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description string lists both the field and the method, so that a lookup failure names
    // everything that depends on this id.
    view = Utils.findRequiredView(source, R.id.mode_select_layout, "field 'modeSelectLayout' and method 'Click'");
    target.modeSelectLayout = Utils.castView(view, R.id.mode_select_layout, "field 'modeSelectLayout'", LinearLayout.class);
    viewSource = view;
    // Every listener forwards to the same target.Click, so Click must tell the views apart by the
    // View it receives, for example by its id. The debouncing base class ignores a second click
    // that comes before the main thread re-enables clicks, which blocks double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // Bound with no listener, so the activity only sets its text.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.maintoolbar_title, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'setTxt' and method 'Click'");
    target.setTxt = Utils.castView(view, R.id.btn_set, "field 'setTxt'", TextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // These containers have no listeners, and the activity is left to switch their visibility
    // between the auto and manual modes.
    target.autoLayout = Utils.findRequiredViewAsType(source, R.id.auto_layout, "field 'autoLayout'", LinearLayout.class);
    target.playImg = Utils.findRequiredViewAsType(source, R.id.play_img, "field 'playImg'", ImageView.class);
    target.mamualLayout = Utils.findRequiredViewAsType(source, R.id.manual_layout, "field 'mamualLayout'", LinearLayout.class);
    target.manualseekLayout = Utils.findRequiredViewAsType(source, R.id.manual_seek_layout, "field 'manualseekLayout'", LinearLayout.class);
    target.manualColorLayout = Utils.findRequiredViewAsType(source, R.id.manual_color_layout, "field 'manualColorLayout'", RelativeLayout.class);
    // Yellow, orange, green, blue and purple each follow the same pattern: a clickable add image,
    // a progress text, a clickable minus image and a SeekBar. Only the two images get click
    // listeners here. Any SeekBar change listener has to be set by the activity itself.
    view = Utils.findRequiredView(source, R.id.yellow_add_img, "field 'yellowaddImg' and method 'Click'");
    target.yellowaddImg = Utils.castView(view, R.id.yellow_add_img, "field 'yellowaddImg'", ImageView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.yellowprogressTxt = Utils.findRequiredViewAsType(source, R.id.yellow_process_txt, "field 'yellowprogressTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yellow_minus_img, "field 'yellowminusImg' and method 'Click'");
    target.yellowminusImg = Utils.castView(view, R.id.yellow_minus_img, "field 'yellowminusImg'", ImageView.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.yellowSeekBar = Utils.findRequiredViewAsType(source, R.id.yellow_seekbar, "field 'yellowSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.orange_add_img, "field 'orangeaddImg' and method 'Click'");
    target.orangeaddImg = Utils.castView(view, R.id.orange_add_img, "field 'orangeaddImg'", ImageView.class);
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.orangeprogressTxt = Utils.findRequiredViewAsType(source, R.id.orange_process_txt, "field 'orangeprogressTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orange_minus_img, "field 'orangeminusImg' and method 'Click'");
    target.orangeminusImg = Utils.castView(view, R.id.orange_minus_img, "field 'orangeminusImg'", ImageView.class);
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.orangeSeekBar = Utils.findRequiredViewAsType(source, R.id.orange_seekbar, "field 'orangeSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.green_add_img, "field 'greenaddImg' and method 'Click'");
    target.greenaddImg = Utils.castView(view, R.id.green_add_img, "field 'greenaddImg'", ImageView.class);
    viewSource7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.greenprogressTxt = Utils.findRequiredViewAsType(source, R.id.green_process_txt, "field 'greenprogressTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.green_minus_img, "field 'greenminusImg' and method 'Click'");
    target.greenminusImg = Utils.castView(view, R.id.green_minus_img, "field 'greenminusImg'", ImageView.class);
    viewSource8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.greenSeekBar = Utils.findRequiredViewAsType(source, R.id.green_seekbar, "field 'greenSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.blue_add_img, "field 'blueaddImg' and method 'Click'");
    target.blueaddImg = Utils.castView(view, R.id.blue_add_img, "field 'blueaddImg'", ImageView.class);
    viewSource9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.blueprogressTxt = Utils.findRequiredViewAsType(source, R.id.blue_process_txt, "field 'blueprogressTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.blue_minus_img, "field 'blueminusImg' and method 'Click'");
    target.blueminusImg = Utils.castView(view, R.id.blue_minus_img, "field 'blueminusImg'", ImageView.class);
    viewSource10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.blueSeekBar = Utils.findRequiredViewAsType(source, R.id.blue_seekbar, "field 'blueSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.purple_add_img, "field 'purpleaddImg' and method 'Click'");
    target.purpleaddImg = Utils.castView(view, R.id.purple_add_img, "field 'purpleaddImg'", ImageView.class);
    viewSource11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.purpleprogressTxt = Utils.findRequiredViewAsType(source, R.id.purple_process_txt, "field 'purpleprogressTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.purple_minus_img, "field 'purpleminusImg' and method 'Click'");
    target.purpleminusImg = Utils.castView(view, R.id.purple_minus_img, "field 'purpleminusImg'", ImageView.class);
    viewSource12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.purpleSeekBar = Utils.findRequiredViewAsType(source, R.id.purple_seekbar, "field 'purpleSeekBar'", SeekBar.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.colorShowView = Utils.findRequiredView(source, R.id.color_show_view, "field 'colorShowView'");
    // The ColorPickerView comes from the skydoves library. Only its reference is stored here, and
    // no picker listener is attached.
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPickerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noplanTxt = Utils.findRequiredViewAsType(source, R.id.no_plan_hint, "field 'noplanTxt'", TextView.class);
    target.autobuttomLayout = Utils.findRequiredViewAsType(source, R.id.auto_buttom_layout, "field 'autobuttomLayout'", LinearLayout.class);
    // This field is a LinearLayout bound to the play_btn id, so the cast would fail if the layout
    // declared play_btn as a different widget type.
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'playLayout' and method 'Click'");
    target.playLayout = Utils.castView(view, R.id.play_btn, "field 'playLayout'", LinearLayout.class);
    viewSource13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_plan, "field 'addLayout' and method 'Click'");
    target.addLayout = Utils.castView(view, R.id.add_plan, "field 'addLayout'", LinearLayout.class);
    viewSource14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // The RadioGroup gets no checked-change listener. The two radio buttons below report taps
    // through Click instead.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.manual_radiogroup, "field 'radioGroup'", RadioGroup.class);
    // A click listener on a RadioButton fires on every tap, even when the button is already
    // checked, unlike a checked-change callback.
    view = Utils.findRequiredView(source, R.id.tab_mainlight, "field 'mainlightRB' and method 'Click'");
    target.mainlightRB = Utils.castView(view, R.id.tab_mainlight, "field 'mainlightRB'", RadioButton.class);
    viewSource15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_ambient_light, "field 'ambientRB' and method 'Click'");
    target.ambientRB = Utils.castView(view, R.id.tab_ambient_light, "field 'ambientRB'", RadioButton.class);
    viewSource16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MaxspectLightActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any further unbind() call fails at the check above.
    this.target = null;

    target.toolbar = null;
    target.modeSelectLayout = null;
    target.titleTxt = null;
    target.setTxt = null;
    target.autoLayout = null;
    target.playImg = null;
    target.mamualLayout = null;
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
    target.recyclerView = null;
    target.noplanTxt = null;
    target.autobuttomLayout = null;
    target.playLayout = null;
    target.addLayout = null;
    target.radioGroup = null;
    target.mainlightRB = null;
    target.ambientRB = null;

    // Each stored view is non-null here because the constructor assigned all sixteen or else
    // threw, so these calls cannot hit a null reference.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
    viewSource7.setOnClickListener(null);
    viewSource7 = null;
    viewSource8.setOnClickListener(null);
    viewSource8 = null;
    viewSource9.setOnClickListener(null);
    viewSource9 = null;
    viewSource10.setOnClickListener(null);
    viewSource10 = null;
    viewSource11.setOnClickListener(null);
    viewSource11 = null;
    viewSource12.setOnClickListener(null);
    viewSource12 = null;
    viewSource13.setOnClickListener(null);
    viewSource13 = null;
    viewSource14.setOnClickListener(null);
    viewSource14 = null;
    viewSource15.setOnClickListener(null);
    viewSource15 = null;
    viewSource16.setOnClickListener(null);
    viewSource16 = null;
  }
}
