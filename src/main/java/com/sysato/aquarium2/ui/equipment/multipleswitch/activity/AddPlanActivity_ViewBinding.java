/*
 * Binds five views of an AddPlanActivity layout into the activity's fields through ButterKnife and
 * sends clicks on four of them to the activity's Click method. The constructor looks up each view
 * under a source view and casts it. It keeps a private reference to each clickable view so that
 * unbind can later remove its listener. unbind clears the activity fields and the listeners, and
 * it may run only once per binding.
 */
package com.sysato.aquarium2.ui.equipment.multipleswitch.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class AddPlanActivity_ViewBinding implements Unbinder {
  private AddPlanActivity target;

  private View view7f0900d9;

  private View view7f09060c;

  private View view7f090208;

  private View view7f090519;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public AddPlanActivity_ViewBinding(AddPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView fails when an id is absent, so every listed id must exist under source; the
   * description strings name the field and method in that failure message.
   */
  public AddPlanActivity_ViewBinding(final AddPlanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'saveTxt' and method 'Click'");
    target.saveTxt = Utils.castView(view, R.id.btn_add, "field 'saveTxt'", TextView.class);
    view7f0900d9 = view;
    // All four clickable views share the target's Click method, which must tell them apart by the
    // view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // repeatTxt gets no listener, so unbind needs no kept reference for it.
    target.repeatTxt = Utils.findRequiredViewAsType(source, R.id.repeat_method_txt, "field 'repeatTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_time_txt, "field 'starttimeTxt' and method 'Click'");
    target.starttimeTxt = Utils.castView(view, R.id.start_time_txt, "field 'starttimeTxt'", TextView.class);
    view7f09060c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_txt, "field 'endtimeTxt' and method 'Click'");
    target.endtimeTxt = Utils.castView(view, R.id.end_time_txt, "field 'endtimeTxt'", TextView.class);
    view7f090208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repeat_method_layout, "field 'repeatLayout' and method 'Click'");
    target.repeatLayout = Utils.castView(view, R.id.repeat_method_layout, "field 'repeatLayout'", LinearLayout.class);
    view7f090519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPlanActivity target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveTxt = null;
    target.repeatTxt = null;
    target.starttimeTxt = null;
    target.endtimeTxt = null;
    target.repeatLayout = null;

    // Listeners are removed through the kept view references, because the activity fields were
    // just set to null.
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f09060c.setOnClickListener(null);
    view7f09060c = null;
    view7f090208.setOnClickListener(null);
    view7f090208 = null;
    view7f090519.setOnClickListener(null);
    view7f090519 = null;
  }
}
