package com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.sysato.aquarium2.R;

/**
 * Connects `OldStyleWeeklyPlanActivity` to its layout. The constructor looks up each required view
 * by id, checks its type and assigns it to the matching activity field; a missing or wrongly typed
 * view fails at bind time and names the field. Clicks on the right title button pass through a
 * debouncing listener to the activity's `onClick`. `unbind` reverses all of this and may be called
 * only once.
 */
public class OldStyleWeeklyPlanActivity_ViewBinding implements Unbinder {
    private OldStyleWeeklyPlanActivity target;

    private View tvRightView;

    public OldStyleWeeklyPlanActivity_ViewBinding(OldStyleWeeklyPlanActivity target) {
        // Uses the window's decor view as the root, so views are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public OldStyleWeeklyPlanActivity_ViewBinding(final OldStyleWeeklyPlanActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.line_weekly = Utils.findRequiredViewAsType(source, R.id.line_weekly, "field 'line_weekly'", LinearLayout.class);
        target.line_wv = Utils.findRequiredViewAsType(source, R.id.line_wv, "field 'line_wv'", LinearLayout.class);
        target.lv_weekly = Utils.findRequiredViewAsType(source, R.id.lv_weekly, "field 'lv_weekly'", ListView.class);
        target.wv_day = Utils.findRequiredViewAsType(source, R.id.wv_day, "field 'wv_day'", WheelView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        // The button is kept so that `unbind` can detach its listener later.
        tvRightView = view;
        // Debouncing drops rapid repeat taps, so one tap sends one work-mode command.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OldStyleWeeklyPlanActivity target = this.target;
        // A second `unbind` fails at once because the target reference has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.line_weekly = null;
        target.line_wv = null;
        target.lv_weekly = null;
        target.wv_day = null;

        // Removing the listener breaks the button's reference back to the activity.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
