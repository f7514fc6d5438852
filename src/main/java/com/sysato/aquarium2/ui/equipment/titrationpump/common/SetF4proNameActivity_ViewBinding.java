/*
 * Binds SetF4proNameActivity's title, device name label and channel ListView from the layout. It
 * sends clicks on rl_name and iv_back to the activity's OnClick through DebouncingOnClickListener.
 * The one-argument constructor searches from the window's decor view. unbind sets those fields to
 * null, removes both listeners, and throws IllegalStateException if it is called a second time.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.common;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class SetF4proNameActivity_ViewBinding implements Unbinder {
  private SetF4proNameActivity target;

  /**
   * The two clicked views are held only so that unbind can remove their listeners.
   */
  private View view2131297616;

  private View view2131296988;

  public SetF4proNameActivity_ViewBinding(SetF4proNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetF4proNameActivity_ViewBinding(final SetF4proNameActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes these lookups fail, so the layout must
    // contain all three views.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.lv_f4pro_aisle = Utils.findRequiredViewAsType(source, R.id.lv_f4pro_aisle, "field 'lv_f4pro_aisle'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'OnClick'");
    view2131297616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetF4proNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_device_name = null;
    target.lv_f4pro_aisle = null;

    view2131297616.setOnClickListener(null);
    view2131297616 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
  }
}
