/*
 * Connects a HomeFragment to the views of its inflated layout and sends clicks from five of those
 * views to the fragment's Click method. The constructor looks up each view by id, casts it to the
 * fragment field's type and stores it there. For each clickable view it also keeps a private
 * reference and attaches a DebouncingOnClickListener that forwards the clicked view to Click.
 * unbind must be called exactly once after construction: it empties the fragment's view fields,
 * detaches every listener and drops the kept references.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.sysato.aquarium2.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can detach the listener; iv_intell has no fragment field, so ivIntellView
   * is the single reference to that view.
   */
  private View scenesSelectView;

  private View addBtnView;

  private View createSceneBtnView;

  private View homeAlarmView;

  private View ivIntellView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.imgScene = Utils.findRequiredViewAsType(source, R.id.img_scene, "field 'imgScene'", ImageView.class);
    View view;
    // findRequiredView throws if the id is absent from the layout; the text names the field and
    // method, so the error says which binding needed the view.
    view = Utils.findRequiredView(source, R.id.scenes_select, "field 'sensesSlectLayout' and method 'Click'");
    target.sensesSlectLayout = Utils.castView(view, R.id.scenes_select, "field 'sensesSlectLayout'", RelativeLayout.class);
    scenesSelectView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks, so one burst of taps leads to
    // a single Click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares the one Click handler, which must tell the views apart by
        // the view it is given.
        target.Click(p0);
      }
    });
    target.sensesTitleTxt = Utils.findRequiredViewAsType(source, R.id.title, "field 'sensesTitleTxt'", TextView.class);
    target.arrowImg = Utils.findRequiredViewAsType(source, R.id.home_arrow, "field 'arrowImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addImg' and method 'Click'");
    target.addImg = Utils.castView(view, R.id.add_btn, "field 'addImg'", ImageView.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.liveRecyclerView = Utils.findRequiredViewAsType(source, R.id.liveRecyclerView, "field 'liveRecyclerView'", RecyclerView.class);
    target.deviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.deviceRecyclerView, "field 'deviceRecyclerView'", RecyclerView.class);
    target.homepageLayout = Utils.findRequiredViewAsType(source, R.id.scene_home_page_layout, "field 'homepageLayout'", LinearLayout.class);
    target.nosceneLayout = Utils.findRequiredViewAsType(source, R.id.no_scene_layout, "field 'nosceneLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.create_scene_btn, "field 'btnNewScene' and method 'Click'");
    target.btnNewScene = Utils.castView(view, R.id.create_scene_btn, "field 'btnNewScene'", LinearLayout.class);
    createSceneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_alarm, "field 'homeAlarmImg' and method 'Click'");
    target.homeAlarmImg = Utils.castView(view, R.id.home_alarm, "field 'homeAlarmImg'", BGABadgeImageView.class);
    homeAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    // This view is bound only for its click: the fragment gets no field for it, just the listener.
    view = Utils.findRequiredView(source, R.id.iv_intell, "method 'Click'");
    ivIntellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the fragment's fields can still be reset
    // below.
    HomeFragment target = this.target;
    // A second unbind finds target already null and fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgScene = null;
    target.sensesSlectLayout = null;
    target.sensesTitleTxt = null;
    target.arrowImg = null;
    target.addImg = null;
    target.liveRecyclerView = null;
    target.deviceRecyclerView = null;
    target.homepageLayout = null;
    target.nosceneLayout = null;
    target.btnNewScene = null;
    target.homeAlarmImg = null;
    target.refresh = null;

    // Each anonymous listener captures the fragment, so removing it drops the view's link back to
    // the fragment.
    scenesSelectView.setOnClickListener(null);
    scenesSelectView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    createSceneBtnView.setOnClickListener(null);
    createSceneBtnView = null;
    homeAlarmView.setOnClickListener(null);
    homeAlarmView = null;
    ivIntellView.setOnClickListener(null);
    ivIntellView = null;
  }
}
