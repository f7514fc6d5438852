/*
 * Looks up the back view and the phone text view in the activity's window and stores them in the
 * activity's two fields. Either lookup throws if its id is missing or the view is not a TextView.
 * unbind clears target first, then nulls both fields, so a second call throws instead of running
 * again.
 */
package com.sysato.aquarium2.ui.set.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class UpdatePhoneSuccessActivity_ViewBinding implements Unbinder {
  private UpdatePhoneSuccessActivity target;

  public UpdatePhoneSuccessActivity_ViewBinding(UpdatePhoneSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePhoneSuccessActivity_ViewBinding(UpdatePhoneSuccessActivity target, View source) {
    this.target = target;

    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", TextView.class);
    target.phone_txt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phone_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdatePhoneSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.phone_txt = null;
  }
}
