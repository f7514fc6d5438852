/*
 * ButterKnife binding for VoltageFeedActivity. The constructor finds each bound view in the source
 * view, casts it to the field's type and assigns it. It also routes clicks on the toggle, the
 * add-time row and the save button to target.Click. It keeps the target and the three clickable
 * views so that unbind can null every field and remove those listeners. The one-argument form uses
 * the window's decor view as the source, so the activity's layout must already be set.
 */
package com.sysato.aquarium2.ui.equipment.voltage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class VoltageFeedActivity_ViewBinding implements Unbinder {
  private VoltageFeedActivity target;

  private View toggleBtnView;
  private View addTimeLayoutView;
  private View btnSaveView;

  public VoltageFeedActivity_ViewBinding(VoltageFeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoltageFeedActivity_ViewBinding(final VoltageFeedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.toggleBtn, "field 'toggleButton' and method 'Click'");
    target.toggleButton = Utils.castView(view, R.id.toggleBtn, "field 'toggleButton'", ToggleButton.class);
    toggleBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on save does not send
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.timeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_time, "field 'timeRecyclerView'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_time_layout, "field 'addTimeLayout' and method 'Click'");
    target.addTimeLayout = Utils.castView(view, R.id.add_time_layout, "field 'addTimeLayout'", LinearLayout.class);
    addTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSaveTxt' and method 'Click'");
    target.btnSaveTxt = Utils.castView(view, R.id.btn_save, "field 'btnSaveTxt'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.buttomLayout = Utils.findRequiredViewAsType(source, R.id.buttom_layout, "field 'buttomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VoltageFeedActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toggleButton = null;
    target.timeRecyclerView = null;
    target.addTimeLayout = null;
    target.viewLine = null;
    target.recyclerView = null;
    target.btnSaveTxt = null;
    target.buttomLayout = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners that capture target.
    toggleBtnView.setOnClickListener(null);
    toggleBtnView = null;
    addTimeLayoutView.setOnClickListener(null);
    addTimeLayoutView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
