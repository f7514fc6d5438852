/*
 * Connects RainforestSetActivity's fields to the views in its layout and routes clicks. The
 * constructor looks up each required view by id and stores it in the activity. For the four
 * clickable views it also installs a debouncing listener that calls the activity's Click. unbind
 * nulls every field and removes those listeners, and it may run only once.
 */
package com.sysato.aquarium2.ui.equipment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class RainforestSetActivity_ViewBinding implements Unbinder {
  private RainforestSetActivity target;

  /**
   * The clickable views are also held here because unbind clears the activity's fields first and
   * still needs the views to remove their listeners.
   */
  private View remarkInfoClickView;
  private View updateLayoutClickView;
  private View verIntroductClickView;
  private View unbindClickView;

  public RainforestSetActivity_ViewBinding(RainforestSetActivity target) {
    // Searches the window's decor view, so it has to run after the activity's content view is set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RainforestSetActivity_ViewBinding(final RainforestSetActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw when the id is missing or has the wrong
    // type, and the quoted description names the field in the error.
    target.sensorImg = Utils.findRequiredViewAsType(source, R.id.sensorImg, "field 'sensorImg'", ImageView.class);
    target.versionTxt = Utils.findRequiredViewAsType(source, R.id.current_version_txt, "field 'versionTxt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.remark_info_txt, "field 'remarkInfoTxt' and method 'Click'");
    target.remarkInfoTxt = Utils.castView(view, R.id.remark_info_txt, "field 'remarkInfoTxt'", TextView.class);
    remarkInfoClickView = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a fast double
    // tap on any of the bound views calls Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.program_update_layout, "field 'updateLayout' and method 'Click'");
    target.updateLayout = Utils.castView(view, R.id.program_update_layout, "field 'updateLayout'", LinearLayout.class);
    updateLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.programUpdateTxt = Utils.findRequiredViewAsType(source, R.id.program_update_txt, "field 'programUpdateTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version_introduction_txt, "field 'verIntroductTxt' and method 'Click'");
    target.verIntroductTxt = Utils.castView(view, R.id.version_introduction_txt, "field 'verIntroductTxt'", TextView.class);
    verIntroductClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unbind_btn, "field 'btnUnbind' and method 'Click'");
    target.btnUnbind = Utils.castView(view, R.id.unbind_btn, "field 'btnUnbind'", TextView.class);
    unbindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.snTxt = Utils.findRequiredViewAsType(source, R.id.serial_number_txt, "field 'snTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    RainforestSetActivity target = this.target;
    // Nulling target first makes a second unbind throw IllegalStateException instead of clearing
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sensorImg = null;
    target.versionTxt = null;
    target.remarkInfoTxt = null;
    target.updateLayout = null;
    target.programUpdateTxt = null;
    target.verIntroductTxt = null;
    target.btnUnbind = null;
    target.snTxt = null;

    remarkInfoClickView.setOnClickListener(null);
    remarkInfoClickView = null;
    updateLayoutClickView.setOnClickListener(null);
    updateLayoutClickView = null;
    verIntroductClickView.setOnClickListener(null);
    verIntroductClickView = null;
    unbindClickView.setOnClickListener(null);
    unbindClickView = null;
  }
}
