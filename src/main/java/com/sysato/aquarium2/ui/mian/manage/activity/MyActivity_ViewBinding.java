/*
 * Connects MyActivity's layout to its fields and click handler. The constructor looks up four
 * views into the activity's fields. It then finds nine clickable views, keeps each in its own
 * field and points its listener at target.OnClick, which dispatches by view id. unbind undoes both
 * steps: it clears the activity's view fields, detaches each listener and drops every held
 * reference, and it may run only once.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds four views and routes nine clickable views to MyActivity.OnClick. scene_num_txt is bound as
 * a field only and gets no click listener here.
 */
public class MyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value here marks the bindings as already released.
   */
  private MyActivity target;

  /**
   * These nine fields are held only so unbind can remove their listeners later.
   */
  private View shopLayout;
  private View editImg;
  private View biologicalLayout;
  private View labelLayout;
  private View setLayout;
  private View feedbackLayout;
  private View user;
  private View message;
  private View worksLayout;

  public MyActivity_ViewBinding(MyActivity target) {
    // The decor view is the lookup root, so the activity's layout must already be in its window.
    this(target, target.getWindow().getDecorView());
  }

  public MyActivity_ViewBinding(final MyActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws during binding, so a layout change that breaks any
    // of these ids shows up at once.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user, "field 'userImg'", CircleImageView.class);
    target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'usernameTxt'", TextView.class);
    target.scene_num_txt = Utils.findRequiredViewAsType(source, R.id.scene_num_txt, "field 'scene_num_txt'", TextView.class);

    shopLayout = Utils.findRequiredView(source, R.id.shop_layout, "method 'OnClick'");
    // The debouncing listener ignores further clicks, on this or any other debounced view, until a
    // reset posted to the main thread runs. A quick double tap therefore usually starts one
    // screen.
    shopLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so OnClick can branch on its id.
        target.OnClick(p0);
      }
    });
    editImg = Utils.findRequiredView(source, R.id.edit_img, "method 'OnClick'");
    editImg.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    biologicalLayout = Utils.findRequiredView(source, R.id.biological_layout, "method 'OnClick'");
    biologicalLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    labelLayout = Utils.findRequiredView(source, R.id.label_layout, "method 'OnClick'");
    labelLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    setLayout = Utils.findRequiredView(source, R.id.set_layout, "method 'OnClick'");
    setLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    feedbackLayout = Utils.findRequiredView(source, R.id.feedback_layout, "method 'OnClick'");
    feedbackLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This is the same id as the userImg field bound above, so a tap on the avatar reaches the
    // user case of OnClick.
    user = Utils.findRequiredView(source, R.id.user, "method 'OnClick'");
    user.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    message = Utils.findRequiredView(source, R.id.message, "method 'OnClick'");
    message.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    worksLayout = Utils.findRequiredView(source, R.id.works_layout, "method 'OnClick'");
    worksLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.userImg = null;
    target.usernameTxt = null;
    target.scene_num_txt = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    shopLayout.setOnClickListener(null);
    shopLayout = null;
    editImg.setOnClickListener(null);
    editImg = null;
    biologicalLayout.setOnClickListener(null);
    biologicalLayout = null;
    labelLayout.setOnClickListener(null);
    labelLayout = null;
    setLayout.setOnClickListener(null);
    setLayout = null;
    feedbackLayout.setOnClickListener(null);
    feedbackLayout = null;
    user.setOnClickListener(null);
    user = null;
    message.setOnClickListener(null);
    message = null;
    worksLayout.setOnClickListener(null);
    worksLayout = null;
  }
}
