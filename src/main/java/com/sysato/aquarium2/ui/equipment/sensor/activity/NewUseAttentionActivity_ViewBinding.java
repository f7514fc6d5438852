/*
 * Connects NewUseAttentionActivity to its layout. The constructor looks up the five views by id,
 * throws if any is missing or of the wrong type, and routes taps on tv_ok to OnClick. unbind
 * reverses this and may run only once per binding.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class NewUseAttentionActivity_ViewBinding implements Unbinder {
  private NewUseAttentionActivity target;

  private View viewTvOk;

  public NewUseAttentionActivity_ViewBinding(NewUseAttentionActivity target) {
    // Uses the window's decor view, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewUseAttentionActivity_ViewBinding(final NewUseAttentionActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_att1 = Utils.findRequiredViewAsType(source, R.id.tv_att1, "field 'tv_att1'", TextView.class);
    target.tv_att3 = Utils.findRequiredViewAsType(source, R.id.tv_att3, "field 'tv_att3'", TextView.class);
    target.iv_progress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'iv_progress'", ImageView.class);
    target.tv_atten_title = Utils.findRequiredViewAsType(source, R.id.tv_atten_title, "field 'tv_atten_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'OnClick'");
    viewTvOk = view;
    // Debouncing drops a rapid second tap, so OnClick does not start polling or send the command
    // twice for one press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewUseAttentionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_att1 = null;
    target.tv_att3 = null;
    target.iv_progress = null;
    target.tv_atten_title = null;

    // Removing the listener frees the button from its reference to the activity.
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
