/*
 * Connects VideoDetailActivity's annotated fields to the views of its layout and routes taps on
 * the close and report icons to the activity's Click method. Construction looks up each view by
 * id, and Utils fails when a required view is missing or has the wrong type. The two clickable
 * views are kept in fields so that unbind can detach their listeners and clear every bound field.
 */
package com.sysato.aquarium2.ui.video.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  private View view7f090154;

  private View view7f090524;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_video_detail, "field 'closePage' and method 'Click'");
    target.closePage = Utils.castView(view, R.id.close_video_detail, "field 'closePage'", ImageView.class);
    view7f090154 = view;
    // The debouncing listener forwards the tapped view, and Click tells the two icons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_video, "field 'reportVideo' and method 'Click'");
    target.reportVideo = Utils.castView(view, R.id.report_video, "field 'reportVideo'", ImageView.class);
    view7f090524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.userhead, "field 'userHeadImg'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.username, "field 'userName'", TextView.class);
    target.upLocationTxt = Utils.findRequiredViewAsType(source, R.id.uplocation, "field 'upLocationTxt'", TextView.class);
    target.videoNmaeTxt = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoNmaeTxt'", TextView.class);
    target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionTxt'", TextView.class);
    target.petTxt = Utils.findRequiredViewAsType(source, R.id.pet, "field 'petTxt'", TextView.class);
    target.deviceTxt = Utils.findRequiredViewAsType(source, R.id.device, "field 'deviceTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closePage = null;
    target.reportVideo = null;
    target.userHeadImg = null;
    target.userName = null;
    target.upLocationTxt = null;
    target.videoNmaeTxt = null;
    target.descriptionTxt = null;
    target.petTxt = null;
    target.deviceTxt = null;

    // Removing the listeners stops these views from holding a reference back to the activity
    // through the anonymous listeners.
    view7f090154.setOnClickListener(null);
    view7f090154 = null;
    view7f090524.setOnClickListener(null);
    view7f090524 = null;
  }
}
