/*
 * Connects DisplaySetContentActivity to its layout. Binding finds the title, both labels and both
 * check images by id in the root view, failing if any is missing or has the wrong type. Debounced
 * clicks on line_mode1 and line_mode2 are routed to the activity's OnClick. The unbind method
 * clears these fields and listeners once, and a second call throws.
 */
package com.sysato.aquarium2.ui.set.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class DisplaySetContentActivity_ViewBinding implements Unbinder {
  private DisplaySetContentActivity target;

  private View lineMode1View;

  private View lineMode2View;

  public DisplaySetContentActivity_ViewBinding(DisplaySetContentActivity target) {
    // When only the activity is given, the window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public DisplaySetContentActivity_ViewBinding(final DisplaySetContentActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_mode1 = Utils.findRequiredViewAsType(source, R.id.tv_mode1, "field 'tv_mode1'", TextView.class);
    target.tv_mode2 = Utils.findRequiredViewAsType(source, R.id.tv_mode2, "field 'tv_mode2'", TextView.class);
    target.iv_mode1 = Utils.findRequiredViewAsType(source, R.id.iv_mode1, "field 'iv_mode1'", ImageView.class);
    target.iv_mode2 = Utils.findRequiredViewAsType(source, R.id.iv_mode2, "field 'iv_mode2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_mode1, "method 'OnClick'");
    // Both row views are kept so that unbind can remove their listeners.
    lineMode1View = view;
    // Clicks that follow each other too closely are dropped, so a quick double tap calls OnClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_mode2, "method 'OnClick'");
    lineMode2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DisplaySetContentActivity target = this.target;
    // The first unbind nulls target, so a repeated call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_mode1 = null;
    target.tv_mode2 = null;
    target.iv_mode1 = null;
    target.iv_mode2 = null;

    // Removing the listeners stops the rows from calling back into the activity.
    lineMode1View.setOnClickListener(null);
    lineMode1View = null;
    lineMode2View.setOnClickListener(null);
    lineMode2View = null;
  }
}
