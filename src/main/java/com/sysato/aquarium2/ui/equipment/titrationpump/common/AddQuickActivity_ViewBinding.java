/*
 * Connects AddQuickActivity to its layout for ButterKnife. The constructor looks up the six
 * annotated views by id, assigns them to the activity's fields, and gives each of the four
 * clickable views a DebouncingOnClickListener that calls target.onClick. unbind undoes all of this
 * once, clearing the fields and detaching the listeners.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.common;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class AddQuickActivity_ViewBinding implements Unbinder {
  private AddQuickActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners later.
   */
  private View view7f090766;

  private View view7f090557;

  private View view7f090537;

  private View view7f09053b;

  public AddQuickActivity_ViewBinding(AddQuickActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  public AddQuickActivity_ViewBinding(final AddQuickActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is absent or the
    // view has another type.
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", CheckBox.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_ml = Utils.findRequiredViewAsType(source, R.id.tv_ml, "field 'tv_ml'", TextView.class);
    target.tv_single_ml = Utils.findRequiredViewAsType(source, R.id.tv_single_ml, "field 'tv_single_ml'", TextView.class);
    target.tv_anti = Utils.findRequiredViewAsType(source, R.id.tv_anti, "field 'tv_anti'", TextView.class);
    target.lv_plan_preview = Utils.findRequiredViewAsType(source, R.id.lv_plan_preview, "field 'lv_plan_preview'", ListView.class);
    // All four views route to the same onClick, which picks its action by view id.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view7f090766 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onClick'");
    view7f090557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'onClick'");
    view7f090537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_anti, "method 'onClick'");
    view7f09053b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddQuickActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_right = null;
    target.tv_time = null;
    target.tv_ml = null;
    target.tv_single_ml = null;
    target.tv_anti = null;
    target.lv_plan_preview = null;

    view7f090766.setOnClickListener(null);
    view7f090766 = null;
    view7f090557.setOnClickListener(null);
    view7f090557 = null;
    view7f090537.setOnClickListener(null);
    view7f090537 = null;
    view7f09053b.setOnClickListener(null);
    view7f09053b = null;
  }
}
