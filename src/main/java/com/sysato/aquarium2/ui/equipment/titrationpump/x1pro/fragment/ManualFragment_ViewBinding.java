/*
 * Connects ManualFragment to its inflated view through ButterKnife. The start label and the
 * progress ring are each stored in the fragment's fields and given a debouncing click listener
 * that calls onClick; the progress label is stored without a listener. unbind clears these fields
 * and both listeners, and throws if called a second time.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.x1pro.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

/**
 * 手动
 */



public class ManualFragment_ViewBinding implements Unbinder {
    private ManualFragment target;

    private View view2131298175;
    private View view2131296587;

    public ManualFragment_ViewBinding(final ManualFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing id reports which
        // binding failed.
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'onClick'");
        // castView throws if the view with this id is not a TextView.
        target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", TextView.class);
        view2131298175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_progress, "field 'circle_progress' and method 'onClick'");
        target.circle_progress = Utils.castView(view, R.id.circle_progress, "field 'circle_progress'", ProgressBar.class);
        view2131296587 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    }

    @Override
    public void unbind() {
        ManualFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_start = null;
        target.circle_progress = null;
        target.tv_progress = null;

        // Detaching the listeners drops the link from these views back to the fragment.
        view2131298175.setOnClickListener(null);
        view2131298175 = null;
        view2131296587.setOnClickListener(null);
        view2131296587 = null;
    }
}
