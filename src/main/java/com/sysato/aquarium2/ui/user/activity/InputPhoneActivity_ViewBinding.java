/*
 * Binds InputPhoneActivity's views by id, routes clicks on the four clickable ones to its Click
 * method, and undoes all of it in unbind. The one-argument constructor searches the activity's
 * decor view, and each required lookup fails with the quoted field description if the view is
 * missing or has another type. References to the four clicked views are kept so that unbind can
 * detach their listeners.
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

public class InputPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private InputPhoneActivity target;

  private View countrySelectLayoutView;

  private View nextStepView;

  private View termsView;

  private View privacyView;

  public InputPhoneActivity_ViewBinding(InputPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputPhoneActivity_ViewBinding(final InputPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.country_select_layout, "field 'countryselectLayout' and method 'Click'");
    target.countryselectLayout = Utils.castView(view, R.id.country_select_layout, "field 'countryselectLayout'", LinearLayout.class);
    countrySelectLayoutView = view;
    // ButterKnife's debouncing listener ignores extra clicks within the same frame and then calls
    // target.Click with the tapped view, whose id selects the switch case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // These three are plain field bindings with no click handling.
    target.countrtTxt = Utils.findRequiredViewAsType(source, R.id.country_txt, "field 'countrtTxt'", TextView.class);
    target.countrtCodeTxt = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countrtCodeTxt'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_Next_Step, "field 'nextStepbtn' and method 'Click'");
    target.nextStepbtn = Utils.castView(view, R.id.btn_Next_Step, "field 'nextStepbtn'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aquarium_service_terms_txt, "field 'txtHint1' and method 'Click'");
    target.txtHint1 = Utils.castView(view, R.id.aquarium_service_terms_txt, "field 'txtHint1'", TextView.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_txt, "field 'txtHint2' and method 'Click'");
    target.txtHint2 = Utils.castView(view, R.id.privacy_policy_txt, "field 'txtHint2'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputPhoneActivity target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryselectLayout = null;
    target.countrtTxt = null;
    target.countrtCodeTxt = null;
    target.editText = null;
    target.nextStepbtn = null;
    target.txtHint1 = null;
    target.txtHint2 = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity.
    countrySelectLayoutView.setOnClickListener(null);
    countrySelectLayoutView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
