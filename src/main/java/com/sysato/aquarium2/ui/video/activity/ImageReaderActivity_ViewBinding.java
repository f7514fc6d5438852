/*
 * Binds the image viewer's two views to ImageReaderActivity fields. Taps on the photo go to
 * img_photo and taps on the save button go to onClick, both through debouncing listeners. unbind,
 * allowed once, clears the fields and removes both listeners.
 */
package com.sysato.aquarium2.ui.video.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.widget.ZoomImageView;

public class ImageReaderActivity_ViewBinding implements Unbinder {
  private ImageReaderActivity target;

  private View photoClickView;

  private View saveClickView;

  public ImageReaderActivity_ViewBinding(ImageReaderActivity target) {
    // Searches the whole window's decor view, so call this after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ImageReaderActivity_ViewBinding(final ImageReaderActivity target, View source) {
    this.target = target;

    View view;
    // The photo view is both a bound field and a click target, so it is kept in photoClickView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'imgPhoto' and method 'img_photo'");
    target.imgPhoto = Utils.castView(view, R.id.img_photo, "field 'imgPhoto'", ZoomImageView.class);
    photoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_photo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ImageReaderActivity target = this.target;
    // A repeated unbind throws here instead of failing on the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.btnSave = null;

    photoClickView.setOnClickListener(null);
    photoClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
