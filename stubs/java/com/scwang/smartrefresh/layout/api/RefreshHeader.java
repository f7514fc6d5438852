/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), written from the app's
 * calls.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

/** The view shown above the content while it is pulled down and refreshing. */
public interface RefreshHeader extends OnStateChangedListener {
    View getView();

    /** The refresh has started; height is the header's height. */
    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    /** The refresh has ended. Returns how many milliseconds the header stays before it closes. */
    int onFinish(RefreshLayout layout, boolean success);
}
