/*
 * Binds the dynamic detail screen's layout views to fields of a DynamicDetailsActivity and sends
 * taps on seven of them to its single Click(View) method. The constructor finds each view by id
 * under a root view and throws at once if an id is missing or the view has the wrong type. It also
 * keeps each clickable view in its own field. unbind later nulls the activity's fields and removes
 * those listeners. Create the binding only after the activity's content view is set, and call
 * unbind at most once.
 */
package com.sysato.aquarium2.ui.video.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.widget.tag.TagContainerLayout;

public class DynamicDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and a second unbind call is caught by that
   * null check.
   */
  private DynamicDetailsActivity target;

  /**
   * Each *ClickView field keeps the view that received a listener, so unbind can still remove that
   * listener after the activity's own field has been cleared.
   */
  private View deleteClickView;

  private View headClickView;

  private View attentionClickView;

  private View likeClickView;

  private View collectionClickView;

  private View expressionClickView;

  private View sendClickView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window. If the
   * content view is not set yet, the required lookups throw.
   */
  public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, for example an inflated layout. target is final so the anonymous
   * listeners below can capture it.
   */
  public DynamicDetailsActivity_ViewBinding(final DynamicDetailsActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the exception that is thrown when the id is absent
    // from the root.
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.view, "field 'viewLayout'", LinearLayout.class);
    View view;
    // One lookup serves three uses: the field, the listener host and the saved click view. The
    // view is fetched untyped and cast separately, so a type mismatch is reported against the
    // field.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'imgReport' and method 'Click'");
    target.imgReport = Utils.castView(view, R.id.btn_delete, "field 'imgReport'", ImageView.class);
    deleteClickView = view;
    // A DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap reaches Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same Click(View) and pass the tapped view, so the activity
        // must tell the views apart by their id.
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userhead, "field 'headImg' and method 'Click'");
    target.headImg = Utils.castView(view, R.id.userhead, "field 'headImg'", ImageView.class);
    headClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // Views that take no listener are found and cast in a single step.
    target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.username, "field 'usernameTxt'", TextView.class);
    target.publishtimeTxt = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'publishtimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attention_btn, "field 'attentionTxt' and method 'Click'");
    target.attentionTxt = Utils.castView(view, R.id.attention_btn, "field 'attentionTxt'", TextView.class);
    attentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.description_txt, "field 'descriptionTxt'", TextView.class);
    target.addedLabelTxt = Utils.findRequiredViewAsType(source, R.id.add_label_txt, "field 'addedLabelTxt'", TextView.class);
    target.imgRecyclerView = Utils.findRequiredViewAsType(source, R.id.img_recyclerview, "field 'imgRecyclerView'", RecyclerView.class);
    // The video player is typed as the JZVideoPlayerStandard class. A view of another class under
    // this id makes the cast throw.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", JZVideoPlayerStandard.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagContainerLayout.class);
    // The whole like row is clickable, not just its icon, and the row goes to the same Click
    // method.
    view = Utils.findRequiredView(source, R.id.like_layout, "field 'likeLayout' and method 'Click'");
    target.likeLayout = Utils.castView(view, R.id.like_layout, "field 'likeLayout'", LinearLayout.class);
    likeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
    target.likenumTxt = Utils.findRequiredViewAsType(source, R.id.like_num_txt, "field 'likenumTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collection_layout, "field 'collectionLayout' and method 'Click'");
    target.collectionLayout = Utils.castView(view, R.id.collection_layout, "field 'collectionLayout'", LinearLayout.class);
    collectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    target.collectionTxt = Utils.findRequiredViewAsType(source, R.id.collection_txt, "field 'collectionTxt'", TextView.class);
    target.commentnumTxt = Utils.findRequiredViewAsType(source, R.id.comment_num_txt, "field 'commentnumTxt'", TextView.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recyclerview, "field 'commentRecyclerView'", RecyclerView.class);
    target.sendLayout = Utils.findRequiredViewAsType(source, R.id.send_layout, "field 'sendLayout'", LinearLayout.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_expression, "field 'imgExpress' and method 'Click'");
    target.imgExpress = Utils.castView(view, R.id.img_expression, "field 'imgExpress'", ImageView.class);
    expressionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_comment, "field 'btnSendComment' and method 'Click'");
    target.btnSendComment = Utils.castView(view, R.id.btn_send_comment, "field 'btnSendComment'", TextView.class);
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // The emoji panel views are only bound here. Any wiring for them is done by the activity.
    target.mEmojiFl = Utils.findRequiredViewAsType(source, R.id.fl_emoji, "field 'mEmojiFl'", FrameLayout.class);
    target.mEmojiVp = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'mEmojiVp'", ViewPager.class);
    target.mVpPointLl = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mVpPointLl'", LinearLayout.class);
    target.emojiTxt = Utils.findRequiredViewAsType(source, R.id.emoji_txt, "field 'emojiTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicDetailsActivity target = this.target;
    // A second unbind fails here, before it can reach the already-nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer refers to the activity even if a later step throws.
    this.target = null;

    // Nulls every field the constructor set, so the activity stops holding these views.
    target.viewLayout = null;
    target.imgReport = null;
    target.headImg = null;
    target.usernameTxt = null;
    target.publishtimeTxt = null;
    target.attentionTxt = null;
    target.descriptionTxt = null;
    target.addedLabelTxt = null;
    target.imgRecyclerView = null;
    target.videoPlayer = null;
    target.tagLayout = null;
    target.likeLayout = null;
    target.imgLike = null;
    target.likenumTxt = null;
    target.collectionLayout = null;
    target.imgCollection = null;
    target.collectionTxt = null;
    target.commentnumTxt = null;
    target.commentRecyclerView = null;
    target.sendLayout = null;
    target.commentEdit = null;
    target.imgExpress = null;
    target.btnSendComment = null;
    target.mEmojiFl = null;
    target.mEmojiVp = null;
    target.mVpPointLl = null;
    target.emojiTxt = null;

    // Each anonymous listener captured target. Removing the listener breaks the link from the view
    // back to the activity.
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    headClickView.setOnClickListener(null);
    headClickView = null;
    attentionClickView.setOnClickListener(null);
    attentionClickView = null;
    likeClickView.setOnClickListener(null);
    likeClickView = null;
    collectionClickView.setOnClickListener(null);
    collectionClickView = null;
    expressionClickView.setOnClickListener(null);
    expressionClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
  }
}
