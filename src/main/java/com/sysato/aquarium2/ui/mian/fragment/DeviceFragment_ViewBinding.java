/*
 * Attaches DeviceFragment's six view fields to views found by id under a root view, and routes
 * clicks on add_btn and iv_back to the fragment's Click(View). The constructor stores each view in
 * its fragment field and keeps its own reference to the two clickable ones. unbind clears the
 * fields, removes both listeners and throws if run a second time.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class DeviceFragment_ViewBinding implements Unbinder {
    private DeviceFragment target;

    private View view7f09005e;
    private View view7f0902dc;

    public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
        this.target = target;

        View view;
        // The field name does not follow the id: the view with id title fills sensesTitleTxt.
        target.sensesTitleTxt = Utils.findRequiredViewAsType(source, R.id.title, "field 'sensesTitleTxt'", TextView.class);
        // add_btn is stored as addImg and must be an ImageView; it is also one of the two click
        // sources.
        view = Utils.findRequiredView(source, R.id.add_btn, "field 'addImg' and method 'Click'");
        target.addImg = Utils.castView(view, R.id.add_btn, "field 'addImg'", ImageView.class);
        view7f09005e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.liveRecyclerView = Utils.findRequiredViewAsType(source, R.id.liveRecyclerView, "field 'liveRecyclerView'", RecyclerView.class);
        target.deviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.deviceRecyclerView, "field 'deviceRecyclerView'", RecyclerView.class);
        target.homepageLayout = Utils.findRequiredViewAsType(source, R.id.scene_home_page_layout, "field 'homepageLayout'", LinearLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        // iv_back has no fragment field. It is bound only so its clicks reach Click, which must
        // tell it apart from add_btn by view id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'Click'");
        view7f0902dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing makes any later unbind call throw.
        this.target = null;

        target.sensesTitleTxt = null;
        target.addImg = null;
        target.liveRecyclerView = null;
        target.deviceRecyclerView = null;
        target.homepageLayout = null;
        target.refresh = null;

        view7f09005e.setOnClickListener(null);
        view7f09005e = null;
        view7f0902dc.setOnClickListener(null);
        view7f0902dc = null;
    }
}
