/*
 * Binds the SendVerCodeActivity views to its fields and sends clicks on three of them to the
 * activity's Click method. unbind undoes all of this. The constructor looks up each view by id
 * under a source view, which defaults to the window's decor view. It keeps the three clickable
 * views in its own fields so unbind can detach their listeners. unbind may run only once; after
 * it, the activity's view fields are null.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class SendVerCodeActivity_ViewBinding implements Unbinder {
  private SendVerCodeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The same view is also stored in
   * target.resendTxt.
   */
  private View resendTxtClick;

  private View btnSureClick;

  private View phoneReceiveVercodeClick;

  @UiThread
  public SendVerCodeActivity_ViewBinding(SendVerCodeActivity target) {
    // With no explicit root, views are searched in the whole window, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendVerCodeActivity_ViewBinding(final SendVerCodeActivity target, View source) {
    this.target = target;

    target.sendVercodeTxt = Utils.findRequiredViewAsType(source, R.id.send_vercode_hint_txt, "field 'sendVercodeTxt'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    View view;
    // The description string appears in the error that a missing or wrongly typed view raises. It
    // names both the field and the handler that need this id.
    view = Utils.findRequiredView(source, R.id.resend_txt, "field 'resendTxt' and method 'Click'");
    target.resendTxt = Utils.castView(view, R.id.resend_txt, "field 'resendTxt'", TextView.class);
    resendTxtClick = view;
    // DebouncingOnClickListener calls doClick, which passes the clicked view to Click. That one
    // handler serves all three views and can branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.resendTimeTxt = Utils.findRequiredViewAsType(source, R.id.resend_time_txt, "field 'resendTimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'Click'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    btnSureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_receive_vercode, "field 'phonereceiveVercodeTxt' and method 'Click'");
    target.phonereceiveVercodeTxt = Utils.castView(view, R.id.phone_receive_vercode, "field 'phonereceiveVercodeTxt'", TextView.class);
    phoneReceiveVercodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendVerCodeActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendVercodeTxt = null;
    target.editText = null;
    target.resendTxt = null;
    target.resendTimeTxt = null;
    target.btnSure = null;
    target.phonereceiveVercodeTxt = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    resendTxtClick.setOnClickListener(null);
    resendTxtClick = null;
    btnSureClick.setOnClickListener(null);
    btnSureClick = null;
    phoneReceiveVercodeClick.setOnClickListener(null);
    phoneReceiveVercodeClick = null;
  }
}
