/*
 * Finds eight views of MaxSpectSetActivity by id, casts each to its field type and assigns it;
 * unbind sets the same fields back to null.
 */
package com.sysato.aquarium2.ui.equipment.light.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class MaxSpectSetActivity_ViewBinding implements Unbinder {
  private MaxSpectSetActivity target;

  /**
   * Searches under the window's decor view, so the content view must already be set or the
   * required lookups throw.
   */
  public MaxSpectSetActivity_ViewBinding(MaxSpectSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * No listeners are attached here; MaxSpectSetActivity wires its own clicks in initEventAndData,
   * so unbind does not have to detach any.
   */
  public MaxSpectSetActivity_ViewBinding(MaxSpectSetActivity target, View source) {
    this.target = target;

    target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remarkLayout'", LinearLayout.class);
    target.remarkTxt = Utils.findRequiredViewAsType(source, R.id.remark_info_txt, "field 'remarkTxt'", TextView.class);
    target.icv6SoftTxt = Utils.findRequiredViewAsType(source, R.id.icv6_software_ver_txt, "field 'icv6SoftTxt'", TextView.class);
    target.icv6HardTxt = Utils.findRequiredViewAsType(source, R.id.icv6_hardware_ver_txt, "field 'icv6HardTxt'", TextView.class);
    target.lightSoftTxt = Utils.findRequiredViewAsType(source, R.id.light_software_ver_txt, "field 'lightSoftTxt'", TextView.class);
    target.lightHardTxt = Utils.findRequiredViewAsType(source, R.id.light_hardware_ver_txt, "field 'lightHardTxt'", TextView.class);
    target.unbindTxt = Utils.findRequiredViewAsType(source, R.id.unbind_btn, "field 'unbindTxt'", TextView.class);
    target.snTxt = Utils.findRequiredViewAsType(source, R.id.serial_number_txt, "field 'snTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields are cleared, so a second unbind call throws
    // IllegalStateException instead of running again.
    MaxSpectSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remarkLayout = null;
    target.remarkTxt = null;
    target.icv6SoftTxt = null;
    target.icv6HardTxt = null;
    target.lightSoftTxt = null;
    target.lightHardTxt = null;
    target.unbindTxt = null;
    target.snTxt = null;
  }
}
