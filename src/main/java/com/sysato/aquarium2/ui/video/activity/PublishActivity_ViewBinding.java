/*
 * Connects PublishActivity to its layout. The constructor looks up each bound view by id, stores
 * it in the activity's fields, and wires clicks on btn_add, add_label_layout and delete_video to
 * the activity's Click method through debouncing listeners. unbind reverses this by nulling the
 * fields and removing the three listeners, and it may be called only once.
 */
package com.sysato.aquarium2.ui.video.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.widget.tag.TagContainerLayout;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  /**
   * view7f0900d9, view7f09006b and view7f0901ad keep the btn_add, add_label_layout and
   * delete_video views so that unbind can remove their click listeners.
   */
  private View view7f0900d9;

  private View view7f09006b;

  private View view7f0901ad;

  /**
   * Uses the activity window's decor view as the root that all ids are searched under.
   */
  public PublishActivity_ViewBinding(PublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing under source, with the quoted field description in
    // the message.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'sendTxt' and method 'Click'");
    target.sendTxt = Utils.castView(view, R.id.btn_add, "field 'sendTxt'", TextView.class);
    view7f0900d9 = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
    // double tap on publish does not call Click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.editDescription = Utils.findRequiredViewAsType(source, R.id.edit_description, "field 'editDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_label_layout, "field 'addLabelLayout' and method 'Click'");
    target.addLabelLayout = Utils.castView(view, R.id.add_label_layout, "field 'addLabelLayout'", LinearLayout.class);
    view7f09006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.videoFrameLayout = Utils.findRequiredViewAsType(source, R.id.video_fram, "field 'videoFrameLayout'", FrameLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.delete_video, "field 'deleteVideo' and method 'Click'");
    target.deleteVideo = Utils.castView(view, R.id.delete_video, "field 'deleteVideo'", ImageView.class);
    view7f0901ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgLabel = Utils.findRequiredViewAsType(source, R.id.img_label, "field 'imgLabel'", ImageView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagContainerLayout.class);
  }

  @Override
  public void unbind() {
    PublishActivity target = this.target;
    // A second call throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendTxt = null;
    target.editDescription = null;
    target.addLabelLayout = null;
    target.videoFrameLayout = null;
    target.videoView = null;
    target.deleteVideo = null;
    target.recyclerView = null;
    target.imgLabel = null;
    target.tagLayout = null;

    // Clearing the listeners drops the views' references to target.
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
    view7f0901ad.setOnClickListener(null);
    view7f0901ad = null;
  }
}
