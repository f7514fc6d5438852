/*
 * Binds CommonCameraActivity's camera view field by id and clears it again on unbind; the
 * one-argument constructor searches the window's decor view.
 */
package com.sysato.aquarium2.ui.video.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.sysato.aquarium2.R;

public class CommonCameraActivity_ViewBinding implements Unbinder {
  private CommonCameraActivity target;

  public CommonCameraActivity_ViewBinding(CommonCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonCameraActivity_ViewBinding(CommonCameraActivity target, View source) {
    this.target = target;

    target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
  }

  @Override
  public void unbind() {
    CommonCameraActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jCameraView = null;
  }
}
