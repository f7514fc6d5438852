/*
 * Attaches the four views of MonitorUpdateStateActivity to its fields and detaches them again.
 * Construction fills the fields from a root view, and unbind clears both the fields and the held
 * activity, so the bindings can be released only once.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class MonitorUpdateStateActivity_ViewBinding implements Unbinder {
  private MonitorUpdateStateActivity target;

  public MonitorUpdateStateActivity_ViewBinding(MonitorUpdateStateActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be in the window
    // when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  public MonitorUpdateStateActivity_ViewBinding(MonitorUpdateStateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type. A layout
    // missing any of these four views therefore fails here, not later.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_update_state = Utils.findRequiredViewAsType(source, R.id.tv_update_state, "field 'tv_update_state'", TextView.class);
    target.tv_update_content = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'tv_update_content'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
  }

  @Override
  public void unbind() {
    MonitorUpdateStateActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_update_state = null;
    target.tv_update_content = null;
    target.tv_back = null;
  }
}
