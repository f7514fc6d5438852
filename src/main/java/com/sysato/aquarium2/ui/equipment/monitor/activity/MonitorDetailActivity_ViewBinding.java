/*
 * Looks up views in a Butterknife layout by resource id and writes them into fields of the given
 * MonitorDetailActivity. Ten of those views also get a click listener that forwards to the
 * activity's single Click method. The constructor does every lookup and listener hookup. unbind
 * reverses it once by nulling the activity's view fields and detaching each listener. Any required
 * id missing from the layout makes the constructor throw, so the activity's layout must contain
 * all of them before binding.
 */
package com.sysato.aquarium2.ui.equipment.monitor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class MonitorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it as the guard against a second call, so
   * it must stay the first thing cleared.
   */
  private MonitorDetailActivity target;

  /**
   * Keeps the ten clickable views separately from the activity fields. unbind nulls those fields
   * first, so it needs these to reach the views and remove their listeners.
   */
  private View remarkLayoutView;
  private View snLayoutView;
  private View programUpdateLayoutView;
  private View verIntroductLayoutView;
  private View timeSynchLayoutView;
  private View wifiSetLayoutView;
  private View audioOutLayoutView;
  private View logUploadLayoutView;
  private View unbindBtnView;
  private View screenTitleLayoutView;

  public MonitorDetailActivity_ViewBinding(MonitorDetailActivity target) {
    // Roots every lookup at the window's decor view, so the search covers the whole activity
    // window. The content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MonitorDetailActivity_ViewBinding(final MonitorDetailActivity target, View source) {
    this.target = target;

    // The quoted description only names the field in the exception thrown when the id is absent or
    // the view has the wrong type.
    target.monitorImg = Utils.findRequiredViewAsType(source, R.id.monitorImg, "field 'monitorImg'", ImageView.class);
    target.currentVerTxt = Utils.findRequiredViewAsType(source, R.id.current_version_txt, "field 'currentVerTxt'", TextView.class);
    View view;
    // Looked up and cast in two steps so the untyped View can be kept for listener removal. The
    // description names both the field and the method, since either one needs this view.
    view = Utils.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout' and method 'Click'");
    target.remarkLayout = Utils.castView(view, R.id.remark_layout, "field 'remarkLayout'", LinearLayout.class);
    remarkLayoutView = view;
    // Butterknife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap reaches Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same Click with the clicked view. Click must therefore tell
        // the views apart by id, for example R.id.remark_layout against R.id.sn_layout.
        target.Click(p0);
      }
    });

    target.remarkInfoTxt = Utils.findRequiredViewAsType(source, R.id.remark_info_txt, "field 'remarkInfoTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sn_layout, "field 'snLayout' and method 'Click'");
    target.snLayout = Utils.castView(view, R.id.sn_layout, "field 'snLayout'", LinearLayout.class);
    snLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });

    target.snTxt = Utils.findRequiredViewAsType(source, R.id.serial_number_txt, "field 'snTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.program_update_layout, "field 'programUpdateLayout' and method 'Click'");
    target.programUpdateLayout = Utils.castView(view, R.id.program_update_layout, "field 'programUpdateLayout'", LinearLayout.class);
    programUpdateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });

    target.updateProgram = Utils.findRequiredViewAsType(source, R.id.update_program, "field 'updateProgram'", TextView.class);
    // These labels are bound as plain fields with no listener. Taps on them reach Click only if
    // they sit inside a clickable layout bound here.
    target.timeSynch = Utils.findRequiredViewAsType(source, R.id.time_synch, "field 'timeSynch'", TextView.class);
    target.wifiSet = Utils.findRequiredViewAsType(source, R.id.wifi_set, "field 'wifiSet'", TextView.class);
    target.audioOut = Utils.findRequiredViewAsType(source, R.id.audio_out, "field 'audioOut'", TextView.class);
    target.logOut = Utils.findRequiredViewAsType(source, R.id.log_out, "field 'logOut'", TextView.class);
    target.programUpdateTxt = Utils.findRequiredViewAsType(source, R.id.program_update_txt, "field 'programUpdateTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version_introduction_layout, "field 'verIntroductLayout' and method 'Click'");
    target.verIntroductLayout = Utils.castView(view, R.id.version_introduction_layout, "field 'verIntroductLayout'", LinearLayout.class);
    verIntroductLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.time_synch_layout, "field 'timeSynchLayout' and method 'Click'");
    target.timeSynchLayout = Utils.castView(view, R.id.time_synch_layout, "field 'timeSynchLayout'", LinearLayout.class);
    timeSynchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.wifi_set_layout, "field 'wifiSetLayout' and method 'Click'");
    target.wifiSetLayout = Utils.castView(view, R.id.wifi_set_layout, "field 'wifiSetLayout'", LinearLayout.class);
    wifiSetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });

    // The layout id is audio_out_layout, but the activity field it fills is spelled
    // audiooutLayout; the description string must match that field name.
    view = Utils.findRequiredView(source, R.id.audio_out_layout, "field 'audiooutLayout' and method 'Click'");
    target.audiooutLayout = Utils.castView(view, R.id.audio_out_layout, "field 'audiooutLayout'", LinearLayout.class);
    audioOutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });

    target.audioOutTxt = Utils.findRequiredViewAsType(source, R.id.audio_out_txt, "field 'audioOutTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.log_upload_layout, "field 'logUploadLayout' and method 'Click'");
    target.logUploadLayout = Utils.castView(view, R.id.log_upload_layout, "field 'logUploadLayout'", LinearLayout.class);
    logUploadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });

    // Unlike the other clickable views, this one is cast to TextView rather than LinearLayout, so
    // the activity field must be a TextView or a subtype.
    view = Utils.findRequiredView(source, R.id.unbind_btn, "field 'btnUnbind' and method 'Click'");
    target.btnUnbind = Utils.castView(view, R.id.unbind_btn, "field 'btnUnbind'", TextView.class);
    unbindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.screen_title_layout, "field 'screentitleLayout' and method 'Click'");
    target.screentitleLayout = Utils.castView(view, R.id.screen_title_layout, "field 'screentitleLayout'", LinearLayout.class);
    screenTitleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });

    // Last lookup. If it throws, the listeners already attached above stay on their views, because
    // no binding object is returned to unbind them.
    target.screenTitleTtx = Utils.findRequiredViewAsType(source, R.id.screen_title_txt, "field 'screenTitleTtx'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before any other work makes a second unbind call
    // fail at the check instead of dereferencing cleared views.
    MonitorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the activity from holding views after unbinding. The
    // activity must not touch these fields again or it gets a NullPointerException.
    target.monitorImg = null;
    target.currentVerTxt = null;
    target.remarkLayout = null;
    target.remarkInfoTxt = null;
    target.snLayout = null;
    target.snTxt = null;
    target.programUpdateLayout = null;
    target.updateProgram = null;
    target.timeSynch = null;
    target.wifiSet = null;
    target.audioOut = null;
    target.logOut = null;
    target.programUpdateTxt = null;
    target.verIntroductLayout = null;
    target.timeSynchLayout = null;
    target.wifiSetLayout = null;
    target.audiooutLayout = null;
    target.audioOutTxt = null;
    target.logUploadLayout = null;
    target.btnUnbind = null;
    target.screentitleLayout = null;
    target.screenTitleTtx = null;

    // The ten stored views are non-null here, since the constructor assigns each one before it can
    // return. Each listener is removed before its reference is dropped, so no view keeps a
    // listener that calls back into the activity.
    remarkLayoutView.setOnClickListener(null);
    remarkLayoutView = null;
    snLayoutView.setOnClickListener(null);
    snLayoutView = null;
    programUpdateLayoutView.setOnClickListener(null);
    programUpdateLayoutView = null;
    verIntroductLayoutView.setOnClickListener(null);
    verIntroductLayoutView = null;
    timeSynchLayoutView.setOnClickListener(null);
    timeSynchLayoutView = null;
    wifiSetLayoutView.setOnClickListener(null);
    wifiSetLayoutView = null;
    audioOutLayoutView.setOnClickListener(null);
    audioOutLayoutView = null;
    logUploadLayoutView.setOnClickListener(null);
    logUploadLayoutView = null;
    unbindBtnView.setOnClickListener(null);
    unbindBtnView = null;
    screenTitleLayoutView.setOnClickListener(null);
    screenTitleLayoutView = null;
  }
}
