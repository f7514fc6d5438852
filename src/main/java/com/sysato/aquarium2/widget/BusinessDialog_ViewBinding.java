/*
 * Fills BusinessDialog's three view fields from its layout and clears them again on unbind. The
 * one-argument constructor searches the dialog's decor view, so the content view must already be
 * set. findRequiredViewAsType throws when an id is missing or has the wrong view type.
 */
package com.sysato.aquarium2.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class BusinessDialog_ViewBinding implements Unbinder {
  private BusinessDialog target;

  public BusinessDialog_ViewBinding(BusinessDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessDialog_ViewBinding(BusinessDialog target, View source) {
    this.target = target;

    target.line_maint = Utils.findRequiredViewAsType(source, R.id.line_maint, "field 'line_maint'", LinearLayout.class);
    target.line_visitor = Utils.findRequiredViewAsType(source, R.id.line_visitor, "field 'line_visitor'", LinearLayout.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessDialog target = this.target;
    // The target is cleared on the first unbind, so any later call fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line_maint = null;
    target.line_visitor = null;
    target.tv_cancel = null;
  }
}
