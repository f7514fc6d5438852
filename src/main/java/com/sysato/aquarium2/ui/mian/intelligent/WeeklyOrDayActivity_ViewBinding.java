/*
 * Wires WeeklyOrDayActivity to its layout. The constructor looks up the four annotated views under
 * the source view, assigns them to the activity's fields, and hooks tv_right so clicks reach
 * OnClick through a debouncing listener. unbind undoes each of these steps and may only be called
 * once.
 */
package com.sysato.aquarium2.ui.mian.intelligent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.sysato.aquarium2.R;

public class WeeklyOrDayActivity_ViewBinding implements Unbinder {
    private WeeklyOrDayActivity target;

    /**
     * Holds the tv_right view so that unbind can detach its click listener.
     */
    private View view2131298150;

    @UiThread
    public WeeklyOrDayActivity_ViewBinding(WeeklyOrDayActivity target) {
        // Binding against the activity uses its window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeeklyOrDayActivity_ViewBinding(final WeeklyOrDayActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if the id is absent or the view has another type, and names
        // the field in the message.
        target.line_weekly = Utils.findRequiredViewAsType(source, R.id.line_weekly, "field 'line_weekly'", LinearLayout.class);
        target.line_wv = Utils.findRequiredViewAsType(source, R.id.line_wv, "field 'line_wv'", LinearLayout.class);
        target.lv_weekly = Utils.findRequiredViewAsType(source, R.id.lv_weekly, "field 'lv_weekly'", RecyclerView.class);
        target.wv_day = Utils.findRequiredViewAsType(source, R.id.wv_day, "field 'wv_day'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'OnClick'");
        view2131298150 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WeeklyOrDayActivity target = this.target;
        // A second unbind call fails here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.line_weekly = null;
        target.line_wv = null;
        target.lv_weekly = null;
        target.wv_day = null;

        view2131298150.setOnClickListener(null);
        view2131298150 = null;
    }
}
