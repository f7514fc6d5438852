/*
 * Wraps ViewPager so that each page selection is reported to an optional ViewSwitchListener and to
 * an optional FlowIndicator, and every scroll change goes to the indicator as well. Both are plain
 * fields read by the listener added in the constructor, so they can be set or replaced at any
 * time, and a null field is simply skipped.
 */
package com.sysato.aquarium2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Horizontally paged views that tell a ViewSwitchListener (and a FlowIndicator) which one is
 * shown.
 */
public class ViewFlow extends ViewPager {
    private ViewSwitchListener mViewSwitchListener;
    private FlowIndicator mIndicator;

    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered once here, so every constructor path gets it; the position comes from
        // ViewPager and the view handed on is the child at that same index.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                View view = getChildAt(position);
                if (mViewSwitchListener != null) {
                    mViewSwitchListener.onSwitched(view, position);
                }
                if (mIndicator != null) {
                    mIndicator.onSwitched(view, position);
                }
            }
        });
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        mViewSwitchListener = listener;
    }

    public void setFlowIndicator(FlowIndicator flowIndicator) {
        mIndicator = flowIndicator;
        // The indicator gets its back reference to this pager as soon as it is attached, before
        // any callback reaches it.
        mIndicator.setViewFlow(this);
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        if (mIndicator != null) {
            mIndicator.onScrolled(h, v, oldh, oldv);
        }
    }
}
