/*
 * Binds the activity's frameLayout field to the view with id frame_mian_content, found by default
 * in the window's decor view, and sets it back to null on unbind; unbind works once, and a second
 * call throws IllegalStateException.
 */
package com.sysato.aquarium2.ui.mian.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class ImportantActivity_ViewBinding implements Unbinder {
  private ImportantActivity target;

  public ImportantActivity_ViewBinding(ImportantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImportantActivity_ViewBinding(ImportantActivity target, View source) {
    this.target = target;

    // Binding fails at once if the id is missing or the view is not a FrameLayout.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_mian_content, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ImportantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
