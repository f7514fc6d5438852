/*
 * Connects LoginActivity's view fields and click handler to a layout. The constructor finds each
 * required view by id, casts it, stores it in the activity's field, and for clickable ids sets a
 * debouncing listener that forwards to the activity's onClick. It keeps each clickable view so
 * unbind can detach the listeners. unbind then clears every field and may run only once.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.widget.ClearEditTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to reject a second call.
   */
  private LoginActivity target;

  private View lineRegionView;

  private View tvRegistView;

  private View tvFindPwdView;

  private View tvLoginView;

  private View tvAgreementView;

  private View tvPrivacyPolicyView;

  private View tvLoginMethodView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.line_region, "field 'line_region' and method 'onClick'");
    target.line_region = Utils.castView(view, R.id.line_region, "field 'line_region'", LinearLayout.class);
    lineRegionView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick, so one tap on the
    // login button starts one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only located and cast into their fields.
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", ClearEditTextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", ClearEditTextView.class);
    target.cb_show = Utils.findRequiredViewAsType(source, R.id.cb_show, "field 'cb_show'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_method, "field 'tv_login_method' and method 'onClick'");
    target.tv_login_method = Utils.castView(view, R.id.tv_login_method, "field 'tv_login_method'", TextView.class);
    tvLoginMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_ok = Utils.findRequiredViewAsType(source, R.id.cb_ok, "field 'cb_ok'", CheckBox.class);
    // These ids have no field in the activity; only the view is kept here so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'onClick'");
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_pwd, "method 'onClick'");
    tvFindPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onClick'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line_region = null;
    target.tv_code = null;
    target.et_phone = null;
    target.password = null;
    target.cb_show = null;
    target.tv_login = null;
    target.tv_login_method = null;
    target.cb_ok = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    lineRegionView.setOnClickListener(null);
    lineRegionView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvLoginMethodView.setOnClickListener(null);
    tvLoginMethodView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    tvFindPwdView.setOnClickListener(null);
    tvFindPwdView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
