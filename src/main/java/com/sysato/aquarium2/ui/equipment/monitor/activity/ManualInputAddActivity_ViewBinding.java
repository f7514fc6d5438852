/*
 * Binds ManualInputAddActivity's annotated fields to views found under a source view, and routes
 * clicks on btnAdd to Click through a debouncing listener. unbind clears those fields and the
 * listener, and it may run only once per binding.
 */
package com.sysato.aquarium2.ui.equipment.monitor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class ManualInputAddActivity_ViewBinding implements Unbinder {
  private ManualInputAddActivity target;

  private View btnAddView;

  public ManualInputAddActivity_ViewBinding(ManualInputAddActivity target) {
    // With no source given, lookups start from the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ManualInputAddActivity_ViewBinding(final ManualInputAddActivity target, View source) {
    this.target = target;

    View view;
    target.snEdit = Utils.findRequiredViewAsType(source, R.id.sn_edit, "field 'snEdit'", EditText.class);
    target.typeEdit = Utils.findRequiredViewAsType(source, R.id.type_edit, "field 'typeEdit'", EditText.class);
    // The required lookup throws if the id is missing, and its message names both the field and
    // the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'Click'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", TextView.class);
    // The view is kept here so unbind can detach the listener after the target's fields are
    // nulled.
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click();
      }
    });
    target.line = Utils.findRequiredView(source, R.id.blow_line, "field 'line'");
  }

  @Override
  public void unbind() {
    ManualInputAddActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snEdit = null;
    target.typeEdit = null;
    target.btnAdd = null;
    target.line = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
