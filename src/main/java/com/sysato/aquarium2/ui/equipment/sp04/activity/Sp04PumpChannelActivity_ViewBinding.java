/*
 * Looks up every widget of the pump-channel screen by resource id under a given root view, stores
 * each one in a field of the Sp04PumpChannelActivity passed in, and wires 24 of them to a single
 * click handler, target.Click, through Butter Knife debouncing listeners. The constructor has to
 * run once the activity's content view exists, because every lookup is required and throws when an
 * id is absent or its view has an unexpected class. The object keeps the activity and a second
 * reference to each clickable view. unbind uses these to null the activity's widget fields and
 * detach every listener. After unbind the instance is spent, and a second unbind throws.
 */
package com.sysato.aquarium2.ui.equipment.sp04.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.widget.RxProgressBar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Implements Butter Knife's Unbinder, so whoever holds this object can release all bindings
 * through unbind.
 */
public class Sp04PumpChannelActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null also marks the
   * bindings as already cleared.
   */
  private Sp04PumpChannelActivity target;

  /**
   * One of 24 private View fields, one for each clickable widget. They are kept apart from the
   * activity's own fields because unbind nulls those first and still needs these to remove each
   * click listener.
   */
  private View copyVolumeImgView;

  private View circleDirImgView;

  private View volumeRotateSpeedLayoutView;

  private View volumeVelocityLayoutView;

  private View volumeValueTxtView;

  private View volumeTimeTxtView;

  private View totalWorkTimesLayoutView;

  private View cycletimesLayoutView;

  private View btnRestartView;

  private View btnVolumeStartView;

  private View manualWorkTimeTxtView;

  private View manualAddVolumeTxtView;

  private View manualRotateSpeedLayoutView;

  private View manualVelocitySpeedLayoutView;

  private View switchTimeOrVolumeImgView;

  private View sensorModeTgbView;

  private View selectModeLayoutView;

  private View conditionLayoutView;

  private View addConditionLayoutView;

  private View addLiquidByLayoutView;

  private View sensorRotateSpeedLayoutView;

  private View sensorVelocityLayoutView;

  private View intervalLayoutView;

  private View saveBtnView;

  /**
   * Uses the window's decor view as the search root, so each id below is looked up across the
   * whole window. If this runs before the content view is set, the required views are absent and
   * the first lookup throws.
   */
  public Sp04PumpChannelActivity_ViewBinding(Sp04PumpChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it. source is the root under
   * which all ids are searched, which lets a caller bind against a view other than the decor view.
   */
  public Sp04PumpChannelActivity_ViewBinding(final Sp04PumpChannelActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class. A missing
    // id or a view of another class raises IllegalStateException, and its message includes the
    // quoted description, here naming titleTxt.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.maintoolbar_title, "field 'titleTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.modenameTxt = Utils.findRequiredViewAsType(source, R.id.mode_name_txt, "field 'modenameTxt'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'imgArrow'", ImageView.class);
    // For clickable widgets the lookup and the cast are split. findRequiredView returns the raw
    // View, and that reference is both cast into the activity field and kept in a private field
    // for later listener removal. The description names the field and the method Click, so a
    // failure message points at both uses.
    View view = Utils.findRequiredView(source, R.id.copy_volume_img, "field 'copyVolumeImg' and method 'Click'");
    // The copy_volume_img id is held as a LinearLayout, so the layout must declare a LinearLayout
    // or a subclass under that id, or castView throws.
    target.copyVolumeImg = Utils.castView(view, R.id.copy_volume_img, "field 'copyVolumeImg'", LinearLayout.class);
    // The local variable view is reused for every clickable widget below, so it must be saved into
    // its own field here before the next lookup overwrites it.
    copyVolumeImgView = view;
    // DebouncingOnClickListener forwards a click to doClick only while a flag shared by all such
    // listeners is enabled. It then disables the flag and re-enables it on the next main-thread
    // pass, so a second tap on any of these 24 views within the same pass is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 24 listeners call the same target.Click with the clicked view. Click therefore has
        // to tell the sources apart, for example by p0.getId(), and any clickable view added here
        // needs its id handled there.
        target.Click(p0);
      }
    });
    // This view is held as ImageView, not LinearLayout, and otherwise follows the same find, cast,
    // save and listen sequence as the one above.
    view = Utils.findRequiredView(source, R.id.circle_direction_img, "field 'circleDirImg' and method 'Click'");
    target.circleDirImg = Utils.castView(view, R.id.circle_direction_img, "field 'circleDirImg'", ImageView.class);
    circleDirImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_rotate_speed_layout, "field 'volumeRotateSpeedLayout' and method 'Click'");
    target.volumeRotateSpeedLayout = Utils.castView(view, R.id.volume_rotate_speed_layout, "field 'volumeRotateSpeedLayout'", LinearLayout.class);
    volumeRotateSpeedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_velocity_layout, "field 'volumeVelocityLayout' and method 'Click'");
    target.volumeVelocityLayout = Utils.castView(view, R.id.volume_velocity_layout, "field 'volumeVelocityLayout'", LinearLayout.class);
    volumeVelocityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // Views bound with findRequiredViewAsType and no listener, such as this container and the
    // progress bar on the next line, are only read or changed by the activity's own code and never
    // reach Click.
    target.volumeLayout = Utils.findRequiredViewAsType(source, R.id.volume_layout, "field 'volumeLayout'", LinearLayout.class);
    target.volumeProgressBar = Utils.findRequiredViewAsType(source, R.id.volume_processbar, "field 'volumeProgressBar'", RxProgressBar.class);
    view = Utils.findRequiredView(source, R.id.volume_value_txt, "field 'volumeValueTxt' and method 'Click'");
    target.volumeValueTxt = Utils.castView(view, R.id.volume_value_txt, "field 'volumeValueTxt'", TextView.class);
    volumeValueTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // volumeValueDesTxt sits between two clickable text views but gets no listener, so taps on it
    // do nothing through this binding.
    target.volumeValueDesTxt = Utils.findRequiredViewAsType(source, R.id.volume_value_des_txt, "field 'volumeValueDesTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.volume_time_txt, "field 'volumeTimeTxt' and method 'Click'");
    target.volumeTimeTxt = Utils.castView(view, R.id.volume_time_txt, "field 'volumeTimeTxt'", TextView.class);
    volumeTimeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_work_times_layout, "field 'totalWorkTimesLayout' and method 'Click'");
    target.totalWorkTimesLayout = Utils.castView(view, R.id.total_work_times_layout, "field 'totalWorkTimesLayout'", LinearLayout.class);
    totalWorkTimesLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cycle_times_layout, "field 'cycletimesLayout' and method 'Click'");
    target.cycletimesLayout = Utils.castView(view, R.id.cycle_times_layout, "field 'cycletimesLayout'", LinearLayout.class);
    cycletimesLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // These five text views are display-only. Each cast fails at bind time if the layout puts a
    // non-TextView under the id.
    target.totalWorkTimesTxt = Utils.findRequiredViewAsType(source, R.id.cumulative_work_times_txt, "field 'totalWorkTimesTxt'", TextView.class);
    target.volumeRotateSppedTxt = Utils.findRequiredViewAsType(source, R.id.volume_rotate_speed_txt, "field 'volumeRotateSppedTxt'", TextView.class);
    target.volumeVelocityVlueTxt = Utils.findRequiredViewAsType(source, R.id.volume_velocity_value, "field 'volumeVelocityVlueTxt'", TextView.class);
    target.setworkTimesTxt = Utils.findRequiredViewAsType(source, R.id.set_work_times_txt, "field 'setworkTimesTxt'", TextView.class);
    target.volumeCycleNumTxt = Utils.findRequiredViewAsType(source, R.id.volume_cycles_num_txt, "field 'volumeCycleNumTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_restart, "field 'btnRestart' and method 'Click'");
    target.btnRestart = Utils.castView(view, R.id.btn_restart, "field 'btnRestart'", Button.class);
    btnRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // volumeProgress must be a DonutProgress from the circleprogress library. Another class under
    // volume_donutprogress makes the cast throw.
    target.volumeProgress = Utils.findRequiredViewAsType(source, R.id.volume_donutprogress, "field 'volumeProgress'", DonutProgress.class);
    view = Utils.findRequiredView(source, R.id.btn_volume_start, "field 'btnVolumeStart' and method 'Click'");
    target.btnVolumeStart = Utils.castView(view, R.id.btn_volume_start, "field 'btnVolumeStart'", Button.class);
    btnVolumeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });

    // From here the bindings cover the views whose ids start with manual_. They use the same
    // pattern as above: a required lookup and a field assignment, plus a saved reference and a
    // listener for clickable views.
    target.manualLayout = Utils.findRequiredViewAsType(source, R.id.manual_layout, "field 'manualLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.manual_work_time_txt, "field 'manualWorkTimeTxt' and method 'Click'");
    target.manualWorkTimeTxt = Utils.castView(view, R.id.manual_work_time_txt, "field 'manualWorkTimeTxt'", TextView.class);
    manualWorkTimeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manual_add_volume_txt, "field 'manualAddVolumeTxt' and method 'Click'");
    target.manualAddVolumeTxt = Utils.castView(view, R.id.manual_add_volume_txt, "field 'manualAddVolumeTxt'", TextView.class);
    manualAddVolumeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.manualRotateSpeedTxt = Utils.findRequiredViewAsType(source, R.id.manual_rotating_speed_value, "field 'manualRotateSpeedTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manual_rotate_speed_layout, "field 'manualRotateSpeedLayout' and method 'Click'");
    target.manualRotateSpeedLayout = Utils.castView(view, R.id.manual_rotate_speed_layout, "field 'manualRotateSpeedLayout'", LinearLayout.class);
    manualRotateSpeedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manual_velocity_layout, "field 'manualVelocitySpeedLayout' and method 'Click'");
    target.manualVelocitySpeedLayout = Utils.castView(view, R.id.manual_velocity_layout, "field 'manualVelocitySpeedLayout'", LinearLayout.class);
    manualVelocitySpeedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // The view under manual_switch_time_volume is held as ImageView and also routes to Click, so
    // that handler sees it by its own id.
    view = Utils.findRequiredView(source, R.id.manual_switch_time_volume, "field 'switchTimeOrVolumeImg' and method 'Click'");
    target.switchTimeOrVolumeImg = Utils.castView(view, R.id.manual_switch_time_volume, "field 'switchTimeOrVolumeImg'", ImageView.class);
    switchTimeOrVolumeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.manualVelocityTxt = Utils.findRequiredViewAsType(source, R.id.manual_velocity_value, "field 'manualVelocityTxt'", TextView.class);
    // buttomLayout is bound only as a LinearLayout reference, with no listener.
    target.buttomLayout = Utils.findRequiredViewAsType(source, R.id.buttom_layout, "field 'buttomLayout'", LinearLayout.class);
    // coverView is found with findRequiredView and no cast, so any View class under cover_view is
    // accepted. It still throws if the id is missing.
    target.coverView = Utils.findRequiredView(source, R.id.cover_view, "field 'coverView'");

    // sensorModeLayout is a container bound without a listener. The toggle and the sensor rows
    // follow it.
    target.sensorModeLayout = Utils.findRequiredViewAsType(source, R.id.sensor_mode_layout, "field 'sensorModeLayout'", LinearLayout.class);
    // The ToggleButton gets a plain click listener rather than a checked-change listener.
    // Android's CompoundButton flips its checked state inside performClick before the click
    // listener runs, so Click reads the new state.
    view = Utils.findRequiredView(source, R.id.snesor_mode_switch, "field 'sensorModeTgb' and method 'Click'");
    target.sensorModeTgb = Utils.castView(view, R.id.snesor_mode_switch, "field 'sensorModeTgb'", ToggleButton.class);
    sensorModeTgbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.ratateSpeedTxt = Utils.findRequiredViewAsType(source, R.id.rotating_speed_txt, "field 'ratateSpeedTxt'", TextView.class);
    target.velocityValueTxt = Utils.findRequiredViewAsType(source, R.id.velocity_txt, "field 'velocityValueTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_mode_layout, "field 'selectModeLayout' and method 'Click'");
    target.selectModeLayout = Utils.castView(view, R.id.select_mode_layout, "field 'selectModeLayout'", LinearLayout.class);
    selectModeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.conditional_approach_layout, "field 'conditionLayout' and method 'Click'");
    target.conditionLayout = Utils.castView(view, R.id.conditional_approach_layout, "field 'conditionLayout'", LinearLayout.class);
    conditionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.conditionApproachTxt = Utils.findRequiredViewAsType(source, R.id.conditional_approach_txt, "field 'conditionApproachTxt'", TextView.class);
    // Only the SwipeMenuRecyclerView reference is bound here. No adapter, layout manager or swipe
    // listener is set in this class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_sensor, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_condition_layout, "field 'addConditionLayout' and method 'Click'");
    target.addConditionLayout = Utils.castView(view, R.id.add_condition_layout, "field 'addConditionLayout'", LinearLayout.class);
    addConditionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_liquids_by_layout, "field 'addLiquidByLayout' and method 'Click'");
    target.addLiquidByLayout = Utils.castView(view, R.id.add_liquids_by_layout, "field 'addLiquidByLayout'", LinearLayout.class);
    addLiquidByLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sensor_rotate_speed_layout, "field 'sensorRotateSpeedLayout' and method 'Click'");
    target.sensorRotateSpeedLayout = Utils.castView(view, R.id.sensor_rotate_speed_layout, "field 'sensorRotateSpeedLayout'", LinearLayout.class);
    sensorRotateSpeedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sensor_velocity_layout, "field 'sensorVelocityLayout' and method 'Click'");
    target.sensorVelocityLayout = Utils.castView(view, R.id.sensor_velocity_layout, "field 'sensorVelocityLayout'", LinearLayout.class);
    sensorVelocityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });

    // byTimeOrVolumeTxt and byTimeTxt are display-only text views, so the cast must match
    // TextView.
    target.byTimeOrVolumeTxt = Utils.findRequiredViewAsType(source, R.id.by_time_or_volume_txt, "field 'byTimeOrVolumeTxt'", TextView.class);
    target.byTimeTxt = Utils.findRequiredViewAsType(source, R.id.by_time_txt, "field 'byTimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.intervals_layout, "field 'intervalLayout' and method 'Click'");
    target.intervalLayout = Utils.castView(view, R.id.intervals_layout, "field 'intervalLayout'", LinearLayout.class);
    intervalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // intervalsTxt has no listener. Taps on the interval row are handled through intervalLayout on
    // the lines above.
    target.intervalsTxt = Utils.findRequiredViewAsType(source, R.id.intervals_txt, "field 'intervalsTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'Click'");
    // saveBtn is held as a LinearLayout, not a Button, so taps on the whole container arrive at
    // Click with this layout as p0.
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", LinearLayout.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  /**
   * Tears down in a fixed order: first the activity reference, then every activity field, then
   * every listener through the saved View references.
   */
  @Override
  public void unbind() {
    // Copied to a local first, because the field is cleared two lines down and the rest of the
    // method still writes to the activity.
    Sp04PumpChannelActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently
    // returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any activity code that reads these fields gets null, so such code
    // has to run before unbind or check for null.
    target.titleTxt = null;
    target.toolbar = null;
    target.modenameTxt = null;
    target.imgArrow = null;
    target.copyVolumeImg = null;
    target.circleDirImg = null;
    target.volumeRotateSpeedLayout = null;

    target.volumeVelocityLayout = null;

    target.volumeLayout = null;
    target.volumeProgressBar = null;
    target.volumeValueTxt = null;
    target.volumeValueDesTxt = null;
    target.volumeTimeTxt = null;
    target.totalWorkTimesLayout = null;
    target.cycletimesLayout = null;
    target.totalWorkTimesTxt = null;
    target.volumeRotateSppedTxt = null;
    target.volumeVelocityVlueTxt = null;
    target.setworkTimesTxt = null;
    target.volumeCycleNumTxt = null;
    target.btnRestart = null;
    target.volumeProgress = null;
    target.btnVolumeStart = null;

    target.manualLayout = null;
    target.manualWorkTimeTxt = null;
    target.manualAddVolumeTxt = null;
    target.manualRotateSpeedTxt = null;
    target.manualRotateSpeedLayout = null;
    target.manualVelocitySpeedLayout = null;
    target.switchTimeOrVolumeImg = null;
    target.manualVelocityTxt = null;
    target.buttomLayout = null;
    target.coverView = null;

    target.sensorModeLayout = null;
    target.sensorModeTgb = null;
    target.ratateSpeedTxt = null;
    target.velocityValueTxt = null;

    target.selectModeLayout = null;
    target.conditionLayout = null;
    target.conditionApproachTxt = null;
    target.recyclerView = null;
    target.addConditionLayout = null;
    target.addLiquidByLayout = null;
    target.sensorRotateSpeedLayout = null;
    target.sensorVelocityLayout = null;
    target.byTimeOrVolumeTxt = null;
    target.byTimeTxt = null;
    target.intervalLayout = null;
    target.intervalsTxt = null;
    target.saveBtn = null;

    // Removing each listener breaks the link from the view to an anonymous listener that captured
    // the activity. A view that outlives the activity then no longer keeps it reachable through
    // this binding.
    copyVolumeImgView.setOnClickListener(null);
    copyVolumeImgView = null;
    circleDirImgView.setOnClickListener(null);
    circleDirImgView = null;
    volumeRotateSpeedLayoutView.setOnClickListener(null);
    volumeRotateSpeedLayoutView = null;
    volumeVelocityLayoutView.setOnClickListener(null);
    volumeVelocityLayoutView = null;
    volumeValueTxtView.setOnClickListener(null);
    volumeValueTxtView = null;
    volumeTimeTxtView.setOnClickListener(null);
    volumeTimeTxtView = null;
    totalWorkTimesLayoutView.setOnClickListener(null);
    totalWorkTimesLayoutView = null;
    cycletimesLayoutView.setOnClickListener(null);
    cycletimesLayoutView = null;
    btnRestartView.setOnClickListener(null);
    btnRestartView = null;
    btnVolumeStartView.setOnClickListener(null);
    btnVolumeStartView = null;
    manualWorkTimeTxtView.setOnClickListener(null);
    manualWorkTimeTxtView = null;
    manualAddVolumeTxtView.setOnClickListener(null);
    manualAddVolumeTxtView = null;
    manualRotateSpeedLayoutView.setOnClickListener(null);
    manualRotateSpeedLayoutView = null;
    manualVelocitySpeedLayoutView.setOnClickListener(null);
    manualVelocitySpeedLayoutView = null;
    switchTimeOrVolumeImgView.setOnClickListener(null);
    switchTimeOrVolumeImgView = null;
    sensorModeTgbView.setOnClickListener(null);
    sensorModeTgbView = null;
    selectModeLayoutView.setOnClickListener(null);
    selectModeLayoutView = null;
    conditionLayoutView.setOnClickListener(null);
    conditionLayoutView = null;
    addConditionLayoutView.setOnClickListener(null);
    addConditionLayoutView = null;
    addLiquidByLayoutView.setOnClickListener(null);
    addLiquidByLayoutView = null;
    sensorRotateSpeedLayoutView.setOnClickListener(null);
    sensorRotateSpeedLayoutView = null;
    sensorVelocityLayoutView.setOnClickListener(null);
    sensorVelocityLayoutView = null;
    intervalLayoutView.setOnClickListener(null);
    intervalLayoutView = null;
    // saveBtnView is the last of the 24 saved references. A new clickable view added to the
    // constructor also needs its listener removed and its field nulled here.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
