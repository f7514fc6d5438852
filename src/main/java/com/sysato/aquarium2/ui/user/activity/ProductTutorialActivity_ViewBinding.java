/*
 * Connects ProductTutorialActivity to its views. The constructor looks up the name text and the
 * three row views, failing if any is missing, and routes each row's clicks to the activity's
 * OnClick. unbind then clears those references and listeners. It may be called only once per
 * binding.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class ProductTutorialActivity_ViewBinding implements Unbinder {
  private ProductTutorialActivity target;

  private View view7f09037a;

  private View view7f09037f;

  private View view7f090397;

  public ProductTutorialActivity_ViewBinding(ProductTutorialActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProductTutorialActivity_ViewBinding(final ProductTutorialActivity target, View source) {
    this.target = target;

    target.tv_tutorial_name = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_name, "field 'tv_tutorial_name'", TextView.class);
    view7f09037a = Utils.findRequiredView(source, R.id.line_product, "method 'OnClick'");
    // DebouncingOnClickListener drops repeated clicks arriving in quick succession, so a double
    // tap does not open the tutorial screen twice.
    view7f09037a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view7f09037f = Utils.findRequiredView(source, R.id.line_quick, "method 'OnClick'");
    view7f09037f.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view7f090397 = Utils.findRequiredView(source, R.id.line_void, "method 'OnClick'");
    view7f090397.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductTutorialActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tutorial_name = null;

    // Each listener is removed before its view reference is dropped, so the row views stop holding
    // the activity through the click handler.
    view7f09037a.setOnClickListener(null);
    view7f09037a = null;
    view7f09037f.setOnClickListener(null);
    view7f09037f = null;
    view7f090397.setOnClickListener(null);
    view7f090397 = null;
  }
}
