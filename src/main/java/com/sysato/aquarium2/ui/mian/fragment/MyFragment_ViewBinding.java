/*
 * Connects MyFragment to its inflated layout. The constructor looks up each required view and
 * stores it in the fragment's matching field. For every id in the fragment's @OnClick list it also
 * attaches a debouncing click listener that forwards to MyFragment.onClick. Each view that gets a
 * listener is also held in a private field here so unbind can detach it later. unbind reverses
 * this work by clearing the fragment fields and the click listeners, and it can run only once per
 * binder.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.sysato.aquarium2.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings have already been cleared.
   */
  private MyFragment target;

  /**
   * Each of these keeps a view that received a click listener so unbind can remove it. This
   * includes edit_img and tutorial_layout, which have no fragment field.
   */
  private View setLayoutClickView;
  private View feedbackLayoutClickView;
  private View editBtnClickView;
  private View loginClickView;
  private View shopLayoutClickView;
  private View userImgClickView;
  private View worksLayoutClickView;
  private View fansLayoutClickView;
  private View attentionLayoutClickView;
  private View labelLayoutClickView;
  private View biologicalLayoutClickView;
  private View teachHelpLayoutClickView;
  private View msgImageViewClickView;
  private View editImgClickView;
  private View tutorialLayoutClickView;

  /**
   * Lookups run in layout-id order. Any id missing from source makes findRequiredView throw with
   * the field or method description in its message, so a layout without one of these ids fails
   * here instead of leaving a null field.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used where the view also needs a listener; castView
    // throws if the view is not the declared class.
    view = Utils.findRequiredView(source, R.id.set_layout, "field 'setLayout' and method 'onClick'");
    target.setLayout = Utils.castView(view, R.id.set_layout, "field 'setLayout'", LinearLayout.class);
    setLayoutClickView = view;
    // The debouncing listener drops repeated taps that arrive before an earlier click has been
    // re-enabled on the main thread, then passes the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "field 'LayoutFeedback' and method 'onClick'");
    target.LayoutFeedback = Utils.castView(view, R.id.feedback_layout, "field 'LayoutFeedback'", LinearLayout.class);
    feedbackLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and type-checked in one call and get no listener.
    target.scenenumTxt = Utils.findRequiredViewAsType(source, R.id.scene_num_txt, "field 'scenenumTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'editBtn' and method 'onClick'");
    target.editBtn = Utils.castView(view, R.id.edit_btn, "field 'editBtn'", LinearLayout.class);
    editBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.login, "field 'btnLogin'", TextView.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'usernameTxt'", TextView.class);
    target.onloginLayout = Utils.findRequiredViewAsType(source, R.id.on_login_layout, "field 'onloginLayout'", LinearLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shop_layout, "field 'shopLayout' and method 'onClick'");
    target.shopLayout = Utils.castView(view, R.id.shop_layout, "field 'shopLayout'", LinearLayout.class);
    shopLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // userhead is bound without a listener; the clickable avatar is the separate user id.
    target.userhead = Utils.findRequiredViewAsType(source, R.id.userhead, "field 'userhead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.user, "field 'userImg' and method 'onClick'");
    target.userImg = Utils.castView(view, R.id.user, "field 'userImg'", CircleImageView.class);
    userImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myLayout = Utils.findRequiredViewAsType(source, R.id.my_relayout, "field 'myLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.works_layout, "field 'worksLayout' and method 'onClick'");
    target.worksLayout = Utils.castView(view, R.id.works_layout, "field 'worksLayout'", LinearLayout.class);
    worksLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.workCountTxt = Utils.findRequiredViewAsType(source, R.id.workCount, "field 'workCountTxt'", TextView.class);
    target.reHeadLayout = Utils.findRequiredViewAsType(source, R.id.re_head, "field 'reHeadLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fans_layout, "field 'fansLayout' and method 'onClick'");
    target.fansLayout = Utils.castView(view, R.id.fans_layout, "field 'fansLayout'", LinearLayout.class);
    fansLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fansCountTxt = Utils.findRequiredViewAsType(source, R.id.fansCount, "field 'fansCountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attention_layout, "field 'attentionLayout' and method 'onClick'");
    target.attentionLayout = Utils.castView(view, R.id.attention_layout, "field 'attentionLayout'", LinearLayout.class);
    attentionLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.attentionCountTxt = Utils.findRequiredViewAsType(source, R.id.attentionCount, "field 'attentionCountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.label_layout, "field 'labelLayout' and method 'onClick'");
    target.labelLayout = Utils.castView(view, R.id.label_layout, "field 'labelLayout'", LinearLayout.class);
    labelLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.biological_layout, "field 'biologicalLayout' and method 'onClick'");
    target.biologicalLayout = Utils.castView(view, R.id.biological_layout, "field 'biologicalLayout'", LinearLayout.class);
    biologicalLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teachnologhy_help_layout, "field 'teachHelpLayout' and method 'onClick'");
    target.teachHelpLayout = Utils.castView(view, R.id.teachnologhy_help_layout, "field 'teachHelpLayout'", LinearLayout.class);
    teachHelpLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The message badge view is both a field target and a click source, so it appears in both
    // lists cleared by unbind.
    view = Utils.findRequiredView(source, R.id.message, "field 'msgImageView' and method 'onClick'");
    target.msgImageView = Utils.castView(view, R.id.message, "field 'msgImageView'", BGABadgeImageView.class);
    msgImageViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edit_img and tutorial_layout carry only a click binding, so their views are kept here but
    // never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.edit_img, "method 'onClick'");
    editImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tutorial_layout, "method 'onClick'");
    tutorialLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second unbind sees null
    // and throws IllegalStateException.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 23 bound fragment fields are nulled so the fragment no longer holds references into the
    // destroyed view tree.
    target.setLayout = null;
    target.LayoutFeedback = null;
    target.scenenumTxt = null;
    target.editBtn = null;
    target.btnLogin = null;
    target.usernameTxt = null;
    target.onloginLayout = null;
    target.headLayout = null;
    target.shopLayout = null;
    target.userhead = null;
    target.userImg = null;
    target.myLayout = null;
    target.worksLayout = null;
    target.workCountTxt = null;
    target.reHeadLayout = null;
    target.fansLayout = null;
    target.fansCountTxt = null;
    target.attentionLayout = null;
    target.attentionCountTxt = null;
    target.labelLayout = null;
    target.biologicalLayout = null;
    target.teachHelpLayout = null;
    target.msgImageView = null;

    // Listeners are removed from all 15 click views and the references dropped, so those views
    // stop calling back into the fragment.
    setLayoutClickView.setOnClickListener(null);
    setLayoutClickView = null;
    feedbackLayoutClickView.setOnClickListener(null);
    feedbackLayoutClickView = null;
    editBtnClickView.setOnClickListener(null);
    editBtnClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    shopLayoutClickView.setOnClickListener(null);
    shopLayoutClickView = null;
    userImgClickView.setOnClickListener(null);
    userImgClickView = null;
    worksLayoutClickView.setOnClickListener(null);
    worksLayoutClickView = null;
    fansLayoutClickView.setOnClickListener(null);
    fansLayoutClickView = null;
    attentionLayoutClickView.setOnClickListener(null);
    attentionLayoutClickView = null;
    labelLayoutClickView.setOnClickListener(null);
    labelLayoutClickView = null;
    biologicalLayoutClickView.setOnClickListener(null);
    biologicalLayoutClickView = null;
    teachHelpLayoutClickView.setOnClickListener(null);
    teachHelpLayoutClickView = null;
    msgImageViewClickView.setOnClickListener(null);
    msgImageViewClickView = null;
    editImgClickView.setOnClickListener(null);
    editImgClickView = null;
    tutorialLayoutClickView.setOnClickListener(null);
    tutorialLayoutClickView = null;
  }
}
