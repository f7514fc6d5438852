/*
 * Binds SetPwdActivity's layout views to its fields and sends clicks on the user name label and
 * the confirm button to the activity's onClick, which switches on the view id. Views are found
 * under a source view, by default the window's decor view. A missing view or one of the wrong type
 * fails as soon as binding runs. unbind nulls every field and removes both click listeners, and it
 * may be called only once.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.widget.ClearEditTextView;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  /**
   * Kept only so unbind can remove the listener on the user name label.
   */
  private View backUsernameClick;

  private View tvOkClick;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    target.line_pwd = Utils.findRequiredViewAsType(source, R.id.line_pwd, "field 'line_pwd'", LinearLayout.class);
    target.resetLayout = Utils.findRequiredViewAsType(source, R.id.reset_success_layout, "field 'resetLayout'", LinearLayout.class);
    target.backLoginTxt = Utils.findRequiredViewAsType(source, R.id.btn_back_login, "field 'backLoginTxt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.username_txt, "field 'backusernameTxt' and method 'onClick'");
    target.backusernameTxt = Utils.castView(view, R.id.username_txt, "field 'backusernameTxt'", TextView.class);
    backUsernameClick = view;
    // Debounced clicks reach onClick with the clicked view. For this view, onClick copies the user
    // name when it is not empty.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", ClearEditTextView.class);
    target.cb_show = Utils.findRequiredViewAsType(source, R.id.cb_show, "field 'cb_show'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkClick = view;
    // The confirm button shares onClick with the label; its branch submits either the registration
    // or the reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdActivity target = this.target;
    // target is cleared on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line_pwd = null;
    target.resetLayout = null;
    target.backLoginTxt = null;
    target.backusernameTxt = null;
    target.et_pwd = null;
    target.cb_show = null;
    target.tv_ok = null;

    backUsernameClick.setOnClickListener(null);
    backUsernameClick = null;
    tvOkClick.setOnClickListener(null);
    tvOkClick = null;
  }
}
