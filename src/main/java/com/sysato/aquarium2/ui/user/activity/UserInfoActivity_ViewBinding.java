/*
 * Wires the views of a UserInfoActivity layout into the activity's fields and sends clicks on
 * seven of them to its Click method, then undoes all of that on unbind. The two-argument
 * constructor looks up each id under the given root view and casts the result to the field's
 * declared type. For clickable views it also keeps the view in a private field, so unbind can
 * detach that view's listener later. The constructor must run before unbind, and unbind may run
 * only once, because a second call throws.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The other six View fields below
   * serve the same purpose.
   */
  private View nickLayoutView;

  private View sexLayoutView;

  private View countryLayoutView;

  private View btnSaveView;

  private View accountLayoutView;

  private View phoneLayoutView;

  private View userheadView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The quoted text only names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.nickname_layout, "field 'nickLayout' and method 'Click'");
    // castView throws if the view found at this id is not a LinearLayout.
    target.nickLayout = Utils.castView(view, R.id.nickname_layout, "field 'nickLayout'", LinearLayout.class);
    nickLayoutView = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread
    // re-enables clicks, then hands the view to Click. Click must tell the seven clickable views
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // Found and cast in one step. Views bound this way get no listener and so have no matching
    // View field.
    target.nicknameTxt = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'nicknameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sexLayout, "field 'sexLayout' and method 'Click'");
    target.sexLayout = Utils.castView(view, R.id.sexLayout, "field 'sexLayout'", LinearLayout.class);
    sexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.sexTxt = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'sexTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.country_layout, "field 'countryLayout' and method 'Click'");
    target.countryLayout = Utils.castView(view, R.id.country_layout, "field 'countryLayout'", LinearLayout.class);
    countryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.locationTxt = Utils.findRequiredViewAsType(source, R.id.edit_country, "field 'locationTxt'", TextView.class);
    target.imgLocation = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'imgLocation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnSave' and method 'Click'");
    target.btnSave = Utils.castView(view, R.id.btn_add, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_layout, "field 'accountLayout' and method 'Click'");
    target.accountLayout = Utils.castView(view, R.id.account_layout, "field 'accountLayout'", LinearLayout.class);
    accountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.accountTxt = Utils.findRequiredViewAsType(source, R.id.account_txt, "field 'accountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phoneLayout, "field 'phoneLayout' and method 'Click'");
    target.phoneLayout = Utils.castView(view, R.id.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
    phoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.phonenumTxt = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phonenumTxt'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.userhead, "field 'userhead' and method 'Click'");
    target.userhead = Utils.castView(view, R.id.userhead, "field 'userhead'", CircleImageView.class);
    userheadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // profileEditTxt is the only EditText here. Every other plain lookup is typed TextView,
    // ImageView or LinearLayout.
    target.profileEditTxt = Utils.findRequiredViewAsType(source, R.id.personal_profile_edit, "field 'profileEditTxt'", EditText.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
  }

  /**
   * Clears the activity's view fields first, then detaches and drops each stored clickable view.
   * The anonymous listeners capture target, so removing them leaves no listener holding the
   * activity.
   */
  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Guards against a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickLayout = null;
    target.nicknameTxt = null;
    target.sexLayout = null;
    target.sexTxt = null;
    target.countryLayout = null;
    target.locationTxt = null;
    target.imgLocation = null;
    target.btnSave = null;
    target.accountLayout = null;
    target.accountTxt = null;
    target.phoneLayout = null;
    target.phonenumTxt = null;
    target.parentLayout = null;
    target.userhead = null;
    target.profileEditTxt = null;
    target.tv_size = null;

    nickLayoutView.setOnClickListener(null);
    nickLayoutView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    countryLayoutView.setOnClickListener(null);
    countryLayoutView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    accountLayoutView.setOnClickListener(null);
    accountLayoutView = null;
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    userheadView.setOnClickListener(null);
    userheadView = null;
  }
}
