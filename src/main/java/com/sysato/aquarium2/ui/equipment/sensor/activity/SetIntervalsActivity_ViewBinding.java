/*
 * Binds the interval list view into SetIntervalsActivity's lv_time field and clears it again on
 * unbind. The lookup is required, so the layout must have lv_time as a ListView.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class SetIntervalsActivity_ViewBinding implements Unbinder {
  private SetIntervalsActivity target;

  public SetIntervalsActivity_ViewBinding(SetIntervalsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetIntervalsActivity_ViewBinding(SetIntervalsActivity target, View source) {
    this.target = target;

    target.lv_time = Utils.findRequiredViewAsType(source, R.id.lv_time, "field 'lv_time'", ListView.class);
  }

  @Override
  public void unbind() {
    SetIntervalsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This runs only after the null check, which makes a second unbind throw.
    target.lv_time = null;
  }
}
