/*
 * Looks up each of RegisterActivity's bound views under a root view and stores it in the matching
 * field, then sets those fields back to null on unbind. The one-argument constructor uses the
 * activity's window decor view as the root, so the layout must already be set when binding runs.
 * Every lookup is required, so a missing id fails the whole binding at once.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is not found under source, with the quoted field description in
   * the message; findRequiredViewAsType also checks the view's type.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'usernameTxt'", TextView.class);
    target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.user_name_edit, "field 'usernameEdit'", EditText.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwdEdit'", EditText.class);
    target.pwdTxt = Utils.findRequiredViewAsType(source, R.id.pwd_txt, "field 'pwdTxt'", TextView.class);
    target.surepwdEdit = Utils.findRequiredViewAsType(source, R.id.sure_pwd_edit, "field 'surepwdEdit'", EditText.class);
    target.registerErrorTxt = Utils.findRequiredViewAsType(source, R.id.register_error_hint_txt, "field 'registerErrorTxt'", TextView.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", TextView.class);
    target.username_layout = Utils.findRequiredViewAsType(source, R.id.username_layout, "field 'username_layout'", LinearLayout.class);
    // viewline is declared as a plain View, so the untyped lookup is enough here.
    target.viewline = Utils.findRequiredView(source, R.id.view_line, "field 'viewline'");
    target.oldpageLayout = Utils.findRequiredViewAsType(source, R.id.old_page_layout, "field 'oldpageLayout'", LinearLayout.class);
    target.resetLayout = Utils.findRequiredViewAsType(source, R.id.reset_success_layout, "field 'resetLayout'", LinearLayout.class);
    target.backLoginTxt = Utils.findRequiredViewAsType(source, R.id.btn_back_login, "field 'backLoginTxt'", TextView.class);
    target.backusernameTxt = Utils.findRequiredViewAsType(source, R.id.username_txt, "field 'backusernameTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is set to null first, so a second unbind call fails here instead of running twice;
    // nulling the fields means the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameTxt = null;
    target.usernameEdit = null;
    target.pwdEdit = null;
    target.pwdTxt = null;
    target.surepwdEdit = null;
    target.registerErrorTxt = null;
    target.btnRegister = null;
    target.username_layout = null;
    target.viewline = null;
    target.oldpageLayout = null;
    target.resetLayout = null;
    target.backLoginTxt = null;
    target.backusernameTxt = null;
  }
}
