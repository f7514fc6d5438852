/*
 * Binds the finish button, the add row, the swipe list and the add label of a GroupManageActivity,
 * and sends clicks on the first two to its Click method. The constructor must run before the
 * activity uses these fields. unbind nulls them on the target, detaches both listeners and throws
 * if called a second time.
 */
package com.sysato.aquarium2.ui.equipment.sensor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class GroupManageActivity_ViewBinding implements Unbinder {
    private GroupManageActivity target;

    /**
     * The raw clickable views are kept here so unbind can detach their listeners after the
     * target's fields are cleared.
     */
    private View btnFinishView;
    private View addLayoutView;

    public GroupManageActivity_ViewBinding(GroupManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
        this.target = target;

        View view;
        // The id btn_add is bound to the field btnFinish, and Click switches on this same id for
        // its finish branch.
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnFinish' and method 'Click'");
        target.btnFinish = Utils.castView(view, R.id.btn_add, "field 'btnFinish'", TextView.class);
        btnFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_layout, "field 'addLayout' and method 'Click'");
        target.addLayout = Utils.castView(view, R.id.add_layout, "field 'addLayout'", LinearLayout.class);
        addLayoutView = view;
        // Clicks are debounced, so a quick double tap on the add row opens one dialog or screen,
        // not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
        target.addGroupTxt = Utils.findRequiredViewAsType(source, R.id.add_group_txt, "field 'addGroupTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupManageActivity target = this.target;
        // target is cleared first, so a repeated unbind is detected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnFinish = null;
        target.addLayout = null;
        target.recyclerView = null;
        target.addGroupTxt = null;

        btnFinishView.setOnClickListener(null);
        btnFinishView = null;
        addLayoutView.setOnClickListener(null);
        addLayoutView = null;
    }
}
