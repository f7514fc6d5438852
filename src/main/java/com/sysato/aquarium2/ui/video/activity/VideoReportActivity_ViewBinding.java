/*
 * Binds the views of a report screen's layout onto fields of VideoReportActivity with ButterKnife,
 * and wires seven clickable views to the activity's single Click handler through debouncing
 * listeners. The constructor looks up each id under a root view, checks its type, and stores it in
 * the activity. It also keeps its own reference to every view that got a listener. unbind reverses
 * this once: it nulls the activity's fields, then detaches the listeners and drops its own
 * references. A second unbind call fails.
 */
package com.sysato.aquarium2.ui.video.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

/**
 * Implements Unbinder so the owner can release every binding with one unbind call when its views
 * go away.
 */
public class VideoReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private VideoReportActivity target;

  /**
   * This field and the six after it hold each view that got a listener, so unbind can remove it;
   * each listener captures the activity and would otherwise keep it reachable from the view.
   */
  private View myinterestView;

  private View harmfulContentView;

  private View plagiarismView;

  private View enterpriseInterestsView;

  private View personalInterestsView;

  private View btnBackView;

  private View btnReportView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the activity's content must already be set, or the first required lookup throws.
   */
  public VideoReportActivity_ViewBinding(VideoReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is absent, and the cast variants
   * also throw when the view has another type; the quoted string names the field and method in
   * that message. A failure partway leaves the earlier fields already assigned.
   */
  public VideoReportActivity_ViewBinding(final VideoReportActivity target, View source) {
    this.target = target;

    View view;
    target.firstPageLayout = Utils.findRequiredViewAsType(source, R.id.report_first_page, "field 'firstPageLayout'", LinearLayout.class);
    target.secondPageLayout1 = Utils.findRequiredViewAsType(source, R.id.report_second_page1, "field 'secondPageLayout1'", LinearLayout.class);
    target.secondPageLayout2 = Utils.findRequiredViewAsType(source, R.id.report_second_page2, "field 'secondPageLayout2'", LinearLayout.class);
    target.thirdPageLayout1 = Utils.findRequiredViewAsType(source, R.id.report_third_page1, "field 'thirdPageLayout1'", LinearLayout.class);
    target.thirdPageLayout2 = Utils.findRequiredViewAsType(source, R.id.report_third_page2, "field 'thirdPageLayout2'", LinearLayout.class);
    // For clickable views the raw view is found first, so the same object can be cast into the
    // field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.myinterestLayout, "field 'myinterestLayout' and method 'Click'");
    target.myinterestLayout = Utils.castView(view, R.id.myinterestLayout, "field 'myinterestLayout'", LinearLayout.class);
    myinterestView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call; all seven listeners
    // forward the clicked view to the same target.Click, so that view is the only thing that tells
    // the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.harmfulContentLayout, "field 'harmfulContentLayout' and method 'Click'");
    target.harmfulContentLayout = Utils.castView(view, R.id.harmfulContentLayout, "field 'harmfulContentLayout'", LinearLayout.class);
    harmfulContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // Check boxes get no listeners here; only their references are bound into the activity.
    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.check1, "field 'checkBox1'", CheckBox.class);
    target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.check2, "field 'checkBox2'", CheckBox.class);
    target.checkBox3 = Utils.findRequiredViewAsType(source, R.id.check3, "field 'checkBox3'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.plagiarismLayout, "field 'plagiarismLayout' and method 'Click'");
    target.plagiarismLayout = Utils.castView(view, R.id.plagiarismLayout, "field 'plagiarismLayout'", LinearLayout.class);
    plagiarismView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterpriseInterestsLayout, "field 'enterpriseInterestsLayout' and method 'Click'");
    target.enterpriseInterestsLayout = Utils.castView(view, R.id.enterpriseInterestsLayout, "field 'enterpriseInterestsLayout'", LinearLayout.class);
    enterpriseInterestsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalInterestsLayout, "field 'personalInterestsLayout' and method 'Click'");
    target.personalInterestsLayout = Utils.castView(view, R.id.personalInterestsLayout, "field 'personalInterestsLayout'", LinearLayout.class);
    personalInterestsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.checkBox4 = Utils.findRequiredViewAsType(source, R.id.check4, "field 'checkBox4'", CheckBox.class);
    target.checkBox5 = Utils.findRequiredViewAsType(source, R.id.check5, "field 'checkBox5'", CheckBox.class);
    target.checkBox6 = Utils.findRequiredViewAsType(source, R.id.check6, "field 'checkBox6'", CheckBox.class);
    target.checkBox7 = Utils.findRequiredViewAsType(source, R.id.check7, "field 'checkBox7'", CheckBox.class);
    target.checkBox8 = Utils.findRequiredViewAsType(source, R.id.check8, "field 'checkBox8'", CheckBox.class);
    target.checkBox9 = Utils.findRequiredViewAsType(source, R.id.check9, "field 'checkBox9'", CheckBox.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.decriptionTxt = Utils.findRequiredViewAsType(source, R.id.violated_interests_description, "field 'decriptionTxt'", TextView.class);
    // The back and report buttons are bound as TextView, so their layout views must be TextView or
    // a subclass for the cast to pass.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'Click'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'Click'");
    target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", TextView.class);
    btnReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoReportActivity target = this.target;
    // Clearing target before any other work makes a later unbind hit this check instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, so the activity no longer
    // reaches the view tree through them.
    target.firstPageLayout = null;
    target.secondPageLayout1 = null;
    target.secondPageLayout2 = null;
    target.thirdPageLayout1 = null;
    target.thirdPageLayout2 = null;
    target.myinterestLayout = null;
    target.harmfulContentLayout = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
    target.checkBox3 = null;
    target.plagiarismLayout = null;
    target.enterpriseInterestsLayout = null;
    target.personalInterestsLayout = null;
    target.checkBox4 = null;
    target.checkBox5 = null;
    target.checkBox6 = null;
    target.checkBox7 = null;
    target.checkBox8 = null;
    target.checkBox9 = null;
    target.editContent = null;
    target.decriptionTxt = null;
    target.btnBack = null;
    target.btnReport = null;

    // Removing each listener breaks the link from the view back to the captured activity; after
    // this, clicks on these views no longer reach Click.
    myinterestView.setOnClickListener(null);
    myinterestView = null;
    harmfulContentView.setOnClickListener(null);
    harmfulContentView = null;
    plagiarismView.setOnClickListener(null);
    plagiarismView = null;
    enterpriseInterestsView.setOnClickListener(null);
    enterpriseInterestsView = null;
    personalInterestsView.setOnClickListener(null);
    personalInterestsView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnReportView.setOnClickListener(null);
    btnReportView = null;
  }
}
