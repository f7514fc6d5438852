/*
 * Binds the views of an ORP calibration parameter screen and wires its next button, then releases
 * them on unbind. The single-argument constructor searches the activity's window decor view. The
 * two-argument constructor looks up each required view by id, which throws if the view is absent
 * or of the wrong type, and attaches a debouncing listener that forwards taps to the activity's
 * OnClick. A second unbind throws.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class NewOrpCalibrationParamActivity_ViewBinding implements Unbinder {
  private NewOrpCalibrationParamActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View view7f0800e3;

  public NewOrpCalibrationParamActivity_ViewBinding(NewOrpCalibrationParamActivity target) {
    // The decor view holds the whole window content, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public NewOrpCalibrationParamActivity_ViewBinding(final NewOrpCalibrationParamActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_mv = Utils.findRequiredViewAsType(source, R.id.et_mv, "field 'et_mv'", EditText.class);
    target.tv_mv = Utils.findRequiredViewAsType(source, R.id.tv_mv, "field 'tv_mv'", TextView.class);
    target.et_temp = Utils.findRequiredViewAsType(source, R.id.et_temp, "field 'et_temp'", EditText.class);
    target.tv_temp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tv_temp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'OnClick'");
    view7f0800e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewOrpCalibrationParamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.tv_title = null;
    target.et_mv = null;
    target.tv_mv = null;
    target.et_temp = null;
    target.tv_temp = null;

    view7f0800e3.setOnClickListener(null);
    view7f0800e3 = null;
  }
}
