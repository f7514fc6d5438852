/*
 * Binds the activity's layout views to its fields and routes clicks on five views (period, save,
 * start time, total volume and anti delay) to its onClick. The constructor looks up each required
 * view by id in source, casts it to the field's type and attaches debounced click listeners.
 * unbind reverses this once: it clears the fields and detaches the listeners so the activity no
 * longer holds its views, and a second call throws IllegalStateException.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

public class OldStyleAddQuickActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private OldStyleAddQuickActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View rlPeriodView;
    private View tvRightView;
    private View rlStartTimeView;
    private View rlAddView;
    private View rlAntiView;

    /**
     * Looks views up in the window's decor view, so the layout must already be set on the
     * activity.
     */
    public OldStyleAddQuickActivity_ViewBinding(OldStyleAddQuickActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OldStyleAddQuickActivity_ViewBinding(final OldStyleAddQuickActivity target, View source) {
        this.target = target;

        View view;
        // Fails when the id is missing or has another type, naming the field in the error message.
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", CheckBox.class);
        target.tv_period = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tv_period'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_ml = Utils.findRequiredViewAsType(source, R.id.tv_ml, "field 'tv_ml'", TextView.class);
        target.tv_single_ml = Utils.findRequiredViewAsType(source, R.id.tv_single_ml, "field 'tv_single_ml'", TextView.class);
        target.tv_anti = Utils.findRequiredViewAsType(source, R.id.tv_anti, "field 'tv_anti'", TextView.class);
        target.lv_plan_preview = Utils.findRequiredViewAsType(source, R.id.lv_plan_preview, "field 'lv_plan_preview'", ListView.class);
        // Click-only views are found without a cast; the error text names the onClick method
        // instead of a field.
        view = Utils.findRequiredView(source, R.id.rl_period, "method 'onClick'");
        rlPeriodView = view;
        // DebouncingOnClickListener suppresses repeated rapid clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onClick'");
        rlStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add, "method 'onClick'");
        rlAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_anti, "method 'onClick'");
        rlAntiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OldStyleAddQuickActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulled fields are what the activity's null check on tv_time relies on after unbinding.
        target.iv_right = null;
        target.tv_period = null;
        target.tv_time = null;
        target.tv_ml = null;
        target.tv_single_ml = null;
        target.tv_anti = null;
        target.lv_plan_preview = null;

        // Removing the listeners stops further clicks from reaching the released activity.
        rlPeriodView.setOnClickListener(null);
        rlPeriodView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        rlStartTimeView.setOnClickListener(null);
        rlStartTimeView = null;
        rlAddView.setOnClickListener(null);
        rlAddView = null;
        rlAntiView.setOnClickListener(null);
        rlAntiView = null;
    }
}
