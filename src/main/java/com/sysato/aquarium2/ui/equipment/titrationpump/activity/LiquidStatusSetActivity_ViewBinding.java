/*
 * Butter Knife binding for the liquid-status activity. It finds the two layouts, the volume text
 * and the toggle by id and assigns them to the activity's fields; unbind clears them. There are no
 * bound listeners, because the activity attaches its own in initEventAndData.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class LiquidStatusSetActivity_ViewBinding implements Unbinder {
  private LiquidStatusSetActivity target;

  public LiquidStatusSetActivity_ViewBinding(LiquidStatusSetActivity target) {
    // Without an explicit source view, the lookup runs on the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LiquidStatusSetActivity_ViewBinding(LiquidStatusSetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected class.
    target.volumeLayout = Utils.findRequiredViewAsType(source, R.id.all_volume_layout, "field 'volumeLayout'", LinearLayout.class);
    target.volumeTxt = Utils.findRequiredViewAsType(source, R.id.all_volume_txt, "field 'volumeTxt'", TextView.class);
    target.switchLayout = Utils.findRequiredViewAsType(source, R.id.switchLayout, "field 'switchLayout'", LinearLayout.class);
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.sensor_toggleBtn, "field 'toggleButton'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    LiquidStatusSetActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.volumeLayout = null;
    target.volumeTxt = null;
    target.switchLayout = null;
    target.toggleButton = null;
  }
}
