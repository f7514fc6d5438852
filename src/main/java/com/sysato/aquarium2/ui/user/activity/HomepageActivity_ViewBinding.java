/*
 * ButterKnife binding for HomepageActivity. The constructor looks up every bound view under source
 * and assigns it to the activity's field. For the six clickable views it also installs a debounced
 * listener that forwards to Click. Those six views are kept in fields so unbind can detach their
 * listeners after clearing the activity's fields. Binding has to happen after the layout is set,
 * because every lookup is required.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sysato.aquarium2.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomepageActivity_ViewBinding implements Unbinder {
  private HomepageActivity target;

  /**
   * These fields exist only so unbind can remove the click listeners; each holds one of the six
   * clickable views.
   */
  private View view2131296406;

  private View view2131296409;

  private View view2131296410;

  private View view2131296747;

  private View view2131296809;

  private View view2131296812;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public HomepageActivity_ViewBinding(HomepageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomepageActivity_ViewBinding(final HomepageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the
    // description string only names the field in that error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.maintoolbar_title, "field 'titleTxt'", TextView.class);
    // Found first as a plain View so the same instance can be cast to the field type and also
    // given a listener; the cast fails with an error naming the field if the type does not match.
    view = Utils.findRequiredView(source, R.id.attention_num_txt, "field 'attentionNumTxt' and method 'Click'");
    target.attentionNumTxt = Utils.castView(view, R.id.attention_num_txt, "field 'attentionNumTxt'", TextView.class);
    view2131296409 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling Click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention_txt, "field 'attentionTxt' and method 'Click'");
    target.attentionTxt = Utils.castView(view, R.id.attention_txt, "field 'attentionTxt'", TextView.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_num_txt, "field 'fansnumTxt' and method 'Click'");
    target.fansnumTxt = Utils.castView(view, R.id.fans_num_txt, "field 'fansnumTxt'", TextView.class);
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fan_txt, "field 'fanTxt' and method 'Click'");
    target.fanTxt = Utils.castView(view, R.id.fan_txt, "field 'fanTxt'", TextView.class);
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'editBtn' and method 'Click'");
    target.editBtn = Utils.castView(view, R.id.edit_btn, "field 'editBtn'", LinearLayout.class);
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // Every listener calls the same Click, which tells the six views apart by id.
    view = Utils.findRequiredView(source, R.id.attention_btn, "field 'attentionBtn' and method 'Click'");
    target.attentionBtn = Utils.castView(view, R.id.attention_btn, "field 'attentionBtn'", TextView.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'circleImageView'", CircleImageView.class);
    target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'usernameTxt'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomepageActivity target = this.target;
    // A second unbind throws because target is already null; clearing it first marks the binding
    // as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so activity callbacks such
    // as the offset listener must check for null.
    target.appBarLayout = null;
    target.toolbar = null;
    target.titleTxt = null;
    target.attentionNumTxt = null;
    target.attentionTxt = null;
    target.fansnumTxt = null;
    target.fanTxt = null;
    target.editBtn = null;
    target.attentionBtn = null;
    target.circleImageView = null;
    target.usernameTxt = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Listeners are removed from the kept views so they stop calling into the activity after
    // unbind.
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
  }
}
