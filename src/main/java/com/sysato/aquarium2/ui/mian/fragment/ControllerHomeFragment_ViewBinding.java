/*
 * Attaches ControllerHomeFragment's view fields to views found by id under a root view, and sends
 * clicks from eight views to the fragment's one onClick(View). The constructor looks up each id in
 * source and casts the view where the field has a narrower type. It assigns the fragment field and
 * keeps its own reference to every clickable view. unbind undoes all of it by clearing the eleven
 * fragment fields and removing the eight listeners. Construct it with the inflated layout before
 * the fragment touches its fields, and call unbind at most once.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class ControllerHomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that null is what marks the binding as
     * already cleared.
     */
    private ControllerHomeFragment target;

    /**
     * These eight fields keep each clickable view so unbind can remove its listener, including the
     * six views the fragment itself has no field for.
     */
    private View view7f09071b;
    private View view7f0902ed;
    private View view7f090387;
    private View view7f090311;
    private View view7f0902d7;
    private View view7f090310;
    private View view7f090347;
    private View viewTvScene;

    public ControllerHomeFragment_ViewBinding(final ControllerHomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the description string if source has no view
        // with this id, so a layout without tv_help stops binding here instead of leaving a null
        // field.
        view = Utils.findRequiredView(source, R.id.tv_help, "field 'tv_help' and method 'onClick'");
        // castView checks that the found view is a TextView before it is stored; the same view
        // also gets the click listener below.
        target.tv_help = Utils.castView(view, R.id.tv_help, "field 'tv_help'", TextView.class);
        view7f09071b = view;
        // DebouncingOnClickListener drops any click that arrives before the previous click's
        // re-enable task, posted to the view, has run, so a fast double tap calls onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound for display only; no click handling is attached.
        target.tv_all_contrl = Utils.findRequiredViewAsType(source, R.id.tv_all_contrl, "field 'tv_all_contrl'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_filter, "field 'iv_filter' and method 'onClick'");
        target.iv_filter = Utils.castView(view, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
        view7f0902ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // view_line is stored as a plain View, so no type check is done.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        // Each remaining field is looked up and type-checked in one call. If any one is missing or
        // of the wrong class, the whole constructor aborts.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.lv_controller = Utils.findRequiredViewAsType(source, R.id.lv_controller, "field 'lv_controller'", ListView.class);
        target.line_enter_help = Utils.findRequiredViewAsType(source, R.id.line_enter_help, "field 'line_enter_help'", LinearLayout.class);
        target.line_no_controller = Utils.findRequiredViewAsType(source, R.id.line_no_controller, "field 'line_no_controller'", LinearLayout.class);
        target.tv_contrl = Utils.findRequiredViewAsType(source, R.id.tv_contrl, "field 'tv_contrl'", TextView.class);
        target.tv_contrl_online = Utils.findRequiredViewAsType(source, R.id.tv_contrl_online, "field 'tv_contrl_online'", TextView.class);
        target.tv_contrl_alarm = Utils.findRequiredViewAsType(source, R.id.tv_contrl_alarm, "field 'tv_contrl_alarm'", TextView.class);
        // line_search, iv_user, iv_add, iv_tutorial, line_bottom and tv_scene have no field in the
        // fragment. They are found only to attach the shared onClick, which must tell them apart
        // by view id.
        view = Utils.findRequiredView(source, R.id.line_search, "method 'onClick'");
        view7f090387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user, "method 'onClick'");
        view7f090311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        view7f0902d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tutorial, "method 'onClick'");
        view7f090310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_bottom, "method 'onClick'");
        view7f090347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scene, "method 'onClick'");
        viewTvScene = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local before nulling the field lets the clearing below go ahead,
        // while any later unbind call sees null and throws.
        ControllerHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_help = null;
        target.tv_all_contrl = null;
        target.iv_filter = null;
        target.view_line = null;
        target.refresh = null;
        target.lv_controller = null;
        target.line_enter_help = null;
        target.line_no_controller = null;
        target.tv_contrl = null;
        target.tv_contrl_online = null;
        target.tv_contrl_alarm = null;

        // Removing each listener drops the anonymous listener's captured reference to the
        // fragment, so the views no longer reach it after unbind.
        view7f09071b.setOnClickListener(null);
        view7f09071b = null;
        view7f0902ed.setOnClickListener(null);
        view7f0902ed = null;
        view7f090387.setOnClickListener(null);
        view7f090387 = null;
        view7f090311.setOnClickListener(null);
        view7f090311 = null;
        view7f0902d7.setOnClickListener(null);
        view7f0902d7 = null;
        view7f090310.setOnClickListener(null);
        view7f090310 = null;
        view7f090347.setOnClickListener(null);
        view7f090347 = null;
        viewTvScene.setOnClickListener(null);
        viewTvScene = null;
    }
}
