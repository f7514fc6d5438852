/*
 * Binds WIFISetStateActivity's title, Wi-Fi state icon and two text fields from a view tree, and
 * sends debounced clicks on tv_back to target.Click; unbind undoes both. The one-argument
 * constructor searches the window's decor view, so the activity's content view must already be set
 * or the required lookups throw. unbind works only once, because a second call finds target null
 * and throws.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class WIFISetStateActivity_ViewBinding implements Unbinder {
  private WIFISetStateActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view7f0906d4;

  public WIFISetStateActivity_ViewBinding(WIFISetStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WIFISetStateActivity_ViewBinding(final WIFISetStateActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_wifi_state = Utils.findRequiredViewAsType(source, R.id.iv_wifi_state, "field 'iv_wifi_state'", ImageView.class);
    target.tv_wifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tv_wifi'", TextView.class);
    target.tv_wifi_content = Utils.findRequiredViewAsType(source, R.id.tv_wifi_content, "field 'tv_wifi_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'Click'");
    view7f0906d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WIFISetStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields makes any repeat call fail at the check above.
    this.target = null;

    target.tv_title = null;
    target.iv_wifi_state = null;
    target.tv_wifi = null;
    target.tv_wifi_content = null;

    view7f0906d4.setOnClickListener(null);
    view7f0906d4 = null;
  }
}
