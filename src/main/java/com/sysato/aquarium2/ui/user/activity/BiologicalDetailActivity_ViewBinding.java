/*
 * Binds the views of a BiologicalDetailActivity layout to the activity's fields with ButterKnife
 * helpers, and sends clicks on nine of those views to the activity's single Click method. The
 * constructor finds each required view by id, casts it to the field's type and stores it on the
 * target. For each clickable view it also keeps a reference of its own and attaches a listener.
 * unbind reverses this once: it nulls the target's fields and detaches every listener it set, and
 * a second call throws.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class BiologicalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BiologicalDetailActivity target;

  /**
   * These clickable views are kept apart from the target's fields because unbind clears the fields
   * first but still needs these views to remove their listeners.
   */
  private View saveBtnView;
  private View nickLayoutView;
  private View speciesLayoutView;
  private View sexLayoutView;
  private View originLayoutView;
  private View birthdayLayoutView;
  private View jointimeLayoutView;
  private View selectBgLayoutView;
  private View deleteBtnView;

  public BiologicalDetailActivity_ViewBinding(BiologicalDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public BiologicalDetailActivity_ViewBinding(final BiologicalDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnSave' and method 'Click'");
    target.btnSave = Utils.castView(view, R.id.btn_add, "field 'btnSave'", TextView.class);
    saveBtnView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a rapid double
    // tap reaches Click once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views call this same Click method, so the activity has to tell them
        // apart by the view it is passed, for example by its id.
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_layout, "field 'nickLayout' and method 'Click'");
    target.nickLayout = Utils.castView(view, R.id.nick_layout, "field 'nickLayout'", LinearLayout.class);
    nickLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // Views that only display data get no listener and no extra reference; findRequiredViewAsType
    // finds and casts them in one step.
    target.nickTxt = Utils.findRequiredViewAsType(source, R.id.nick_txt, "field 'nickTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.species_layout, "field 'speciesLayout' and method 'Click'");
    target.speciesLayout = Utils.castView(view, R.id.species_layout, "field 'speciesLayout'", LinearLayout.class);
    speciesLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.speciesTxt = Utils.findRequiredViewAsType(source, R.id.species_txt, "field 'speciesTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_layout, "field 'sexLayout' and method 'Click'");
    target.sexLayout = Utils.castView(view, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    sexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.sexTxt = Utils.findRequiredViewAsType(source, R.id.sex_txt, "field 'sexTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.origin_layout, "field 'originLayout' and method 'Click'");
    target.originLayout = Utils.castView(view, R.id.origin_layout, "field 'originLayout'", LinearLayout.class);
    originLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.originTxt = Utils.findRequiredViewAsType(source, R.id.origin_txt, "field 'originTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birthday_layout, "field 'birthdayLayout' and method 'Click'");
    target.birthdayLayout = Utils.castView(view, R.id.birthday_layout, "field 'birthdayLayout'", LinearLayout.class);
    birthdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.birthdayTxt = Utils.findRequiredViewAsType(source, R.id.birthday_txt, "field 'birthdayTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jointime_layout, "field 'jointimeLayout' and method 'Click'");
    target.jointimeLayout = Utils.castView(view, R.id.jointime_layout, "field 'jointimeLayout'", LinearLayout.class);
    jointimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.jointimeTxt = Utils.findRequiredViewAsType(source, R.id.jointime_txt, "field 'jointimeTxt'", TextView.class);
    // The selectBgLayout field is bound to the select_biological_bg_layout id, so a layout change
    // must keep that id, not one matching the field name.
    view = Utils.findRequiredView(source, R.id.select_biological_bg_layout, "field 'selectBgLayout' and method 'Click'");
    target.selectBgLayout = Utils.castView(view, R.id.select_biological_bg_layout, "field 'selectBgLayout'", LinearLayout.class);
    selectBgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    // imgTxt is bound to the select_biological_txt id, not to an id that matches its own name.
    target.imgTxt = Utils.findRequiredViewAsType(source, R.id.select_biological_txt, "field 'imgTxt'", TextView.class);
    // The delete button is the last clickable view; it goes through the same Click method as the
    // save button and the layouts.
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'Click'");
    target.deleteBtn = Utils.castView(view, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BiologicalDetailActivity target = this.target;
    // A second call finds target already null and throws here, before any field or listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the target's fields are nulled, so the guard above stops any later call from
    // running this teardown again.
    this.target = null;

    // Only the target's fields are nulled here; the views stay in the layout and keep whatever
    // state they were given.
    target.btnSave = null;
    target.nickLayout = null;
    target.nickTxt = null;
    target.speciesLayout = null;
    target.speciesTxt = null;
    target.sexLayout = null;
    target.sexTxt = null;
    target.originLayout = null;
    target.originTxt = null;
    target.birthdayLayout = null;
    target.birthdayTxt = null;
    target.jointimeLayout = null;
    target.jointimeTxt = null;
    target.selectBgLayout = null;
    target.imgBg = null;
    target.imgTxt = null;
    target.deleteBtn = null;

    // Each listener holds the activity through target, so removing it and dropping the stored view
    // lets the activity be collected after unbind.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    nickLayoutView.setOnClickListener(null);
    nickLayoutView = null;
    speciesLayoutView.setOnClickListener(null);
    speciesLayoutView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    originLayoutView.setOnClickListener(null);
    originLayoutView = null;
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
    jointimeLayoutView.setOnClickListener(null);
    jointimeLayoutView = null;
    selectBgLayoutView.setOnClickListener(null);
    selectBgLayoutView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
  }
}
