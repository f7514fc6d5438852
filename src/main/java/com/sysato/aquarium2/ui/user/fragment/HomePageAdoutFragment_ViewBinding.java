/*
 * Binds HomePageAdoutFragment's five view fields from an inflated view tree and sets them back to
 * null on unbind; the constructor must run before the fragment touches those fields.
 */
package com.sysato.aquarium2.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.widget.tag.TagContainerLayout;

public class HomePageAdoutFragment_ViewBinding implements Unbinder {
  private HomePageAdoutFragment target;

  public HomePageAdoutFragment_ViewBinding(HomePageAdoutFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so a mismatched layout shows up at binding time.
    target.accountTxt = Utils.findRequiredViewAsType(source, R.id.account_txt, "field 'accountTxt'", TextView.class);
    target.sexTxt = Utils.findRequiredViewAsType(source, R.id.sex_txt, "field 'sexTxt'", TextView.class);
    target.areaTxt = Utils.findRequiredViewAsType(source, R.id.area_txt, "field 'areaTxt'", TextView.class);
    target.profileTxt = Utils.findRequiredViewAsType(source, R.id.personal_profile_txt, "field 'profileTxt'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagContainerLayout.class);
  }

  @Override
  public void unbind() {
    HomePageAdoutFragment target = this.target;
    // Unbinding works once: target is nulled just below, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With sexTxt null again, HomePageAdoutFragment.setData only stores the profile and skips
    // setInfo.
    target.accountTxt = null;
    target.sexTxt = null;
    target.areaTxt = null;
    target.profileTxt = null;
    target.tagLayout = null;
  }
}
