/*
 * Connects X1ProMainActivity to its layout through ButterKnife. The constructor finds the six tab
 * title and icon views by id and stores them in the activity's fields. It also attaches a
 * debouncing click listener to each of the three tab rows, forwarding the click to the activity's
 * OnClick. The tab row views are kept in fields so unbind can detach their listeners and clear
 * every reference, after which this binding cannot be used again.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.x1pro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class X1ProMainActivity_ViewBinding implements Unbinder {
  private X1ProMainActivity target;

  private View view2131297167;
  private View view2131297166;
  private View view2131297168;

  /**
   * Uses the window's decor view as the root, so the lookups search the activity's whole view
   * tree.
   */
  public X1ProMainActivity_ViewBinding(X1ProMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public X1ProMainActivity_ViewBinding(final X1ProMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, and the quoted field name goes into the error message.
    target.tv_tab_plan_title = Utils.findRequiredViewAsType(source, R.id.tv_tab_plan_title, "field 'tv_tab_plan_title'", TextView.class);
    target.tv_tab_manual_title = Utils.findRequiredViewAsType(source, R.id.tv_tab_manual_title, "field 'tv_tab_manual_title'", TextView.class);
    target.tv_tab_set_title = Utils.findRequiredViewAsType(source, R.id.tv_tab_set_title, "field 'tv_tab_set_title'", TextView.class);
    target.iv_tab_plan = Utils.findRequiredViewAsType(source, R.id.iv_tab_plan, "field 'iv_tab_plan'", ImageView.class);
    target.iv_tab_manual = Utils.findRequiredViewAsType(source, R.id.iv_tab_manual, "field 'iv_tab_manual'", ImageView.class);
    target.iv_tab_set = Utils.findRequiredViewAsType(source, R.id.iv_tab_set, "field 'iv_tab_set'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_tab_plan, "method 'OnClick'");
    view2131297167 = view;
    // The debouncing listener drops a repeated click that arrives before the first has been
    // handled, so a double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_tab_manual, "method 'OnClick'");
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_tab_set, "method 'OnClick'");
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    X1ProMainActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tab_plan_title = null;
    target.tv_tab_manual_title = null;
    target.tv_tab_set_title = null;
    target.iv_tab_plan = null;
    target.iv_tab_manual = null;
    target.iv_tab_set = null;

    // Removing the listeners breaks the link from the tab rows back to the activity through the
    // anonymous listener classes.
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
  }
}
