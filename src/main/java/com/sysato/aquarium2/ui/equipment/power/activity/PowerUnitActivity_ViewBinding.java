/*
 * Finds PowerUnitActivity's four bound views by id and assigns them to its fields, then sets those
 * fields back to null on unbind.
 */
package com.sysato.aquarium2.ui.equipment.power.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PowerUnitActivity_ViewBinding implements Unbinder {
  private PowerUnitActivity target;

  @UiThread
  public PowerUnitActivity_ViewBinding(PowerUnitActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerUnitActivity_ViewBinding(PowerUnitActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of the wrong class fails here
    // rather than later in the activity.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'textView'", TextView.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.time_search, "field 'imgClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerUnitActivity target = this.target;
    // A second unbind throws; target is cleared before the fields, so this binding no longer holds
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.textView = null;
    target.imgClear = null;
  }
}
