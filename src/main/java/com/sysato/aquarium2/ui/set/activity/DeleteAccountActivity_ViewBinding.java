/*
 * Connects DeleteAccountActivity to its layout. Binding finds tv_account and the tv_del view in
 * the root view, and debounced clicks on tv_del go to the activity's OnClick. The unbind method
 * undoes this and can run only once.
 */
package com.sysato.aquarium2.ui.set.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  private DeleteAccountActivity target;

  private View tvDelView;

  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
    // When only the activity is given, its window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'OnClick'");
    // The tv_del view is kept so that unbind can remove its listener.
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_account = null;

    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}
