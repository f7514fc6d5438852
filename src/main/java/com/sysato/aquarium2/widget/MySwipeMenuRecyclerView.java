/*
 * Gives the swipe-menu list the same measuring rule: any height limit from the parent is swapped
 * for a near-unbounded AT_MOST, so the list wraps all its rows.
 */
package com.sysato.aquarium2.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * SwipeMenuRecyclerView that is as tall as all its rows, for lists inside a scrolling page.
 */
public class MySwipeMenuRecyclerView extends SwipeMenuRecyclerView {

    public MySwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public MySwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The width spec passes through unchanged; only the height is freed, using the largest
        // size a MeasureSpec can carry.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
