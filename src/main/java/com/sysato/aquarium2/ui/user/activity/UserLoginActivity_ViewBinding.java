/*
 * Binds UserLoginActivity's views by id under a root view into the activity's fields, casting each
 * to the field's type, and forwards clicks on six of them to the activity's Click method. The
 * clickable views are also held in private fields so unbind can detach their listeners. unbind
 * sets the activity's ten view fields to null and removes those listeners. It may be called only
 * once, after construction.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class UserLoginActivity_ViewBinding implements Unbinder {
  private UserLoginActivity target;

  private View backLayoutView;

  private View forgetPasswordView;

  private View btnLoginView;

  private View btnRegisterView;

  private View aquariumtermTxtView;

  private View privacytermTxtView;

  /**
   * Looks up views under the window's decor view, so the activity's layout must already be set.
   */
  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserLoginActivity_ViewBinding(final UserLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if backLayout is missing under source. The quoted text only feeds that error message.
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'Click'");
    // castView throws if the view found is not a LinearLayout.
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener ignores a second click that arrives before the main thread
    // re-enables clicks. Click then branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // password, version, aboutSysato and phone get no listener, so they have no View field of
    // their own.
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgetPassword, "field 'forgetPassword' and method 'Click'");
    target.forgetPassword = Utils.castView(view, R.id.forgetPassword, "field 'forgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'Click'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'Click'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", TextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.aboutSysato = Utils.findRequiredViewAsType(source, R.id.aboutSysato, "field 'aboutSysato'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aquarium_service_terms_txt, "field 'aquariumtermTxt' and method 'Click'");
    target.aquariumtermTxt = Utils.castView(view, R.id.aquarium_service_terms_txt, "field 'aquariumtermTxt'", TextView.class);
    aquariumtermTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_txt, "field 'privacytermTxt' and method 'Click'");
    target.privacytermTxt = Utils.castView(view, R.id.privacy_policy_txt, "field 'privacytermTxt'", TextView.class);
    privacytermTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserLoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, any read of these fields from the activity sees null.
    target.backLayout = null;
    target.password = null;
    target.forgetPassword = null;
    target.btnLogin = null;
    target.btnRegister = null;
    target.version = null;
    target.aboutSysato = null;
    target.phone = null;
    target.aquariumtermTxt = null;
    target.privacytermTxt = null;

    // Removing each listener breaks the reference the anonymous listener holds to the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    aquariumtermTxtView.setOnClickListener(null);
    aquariumtermTxtView = null;
    privacytermTxtView.setOnClickListener(null);
    privacytermTxtView = null;
  }
}
