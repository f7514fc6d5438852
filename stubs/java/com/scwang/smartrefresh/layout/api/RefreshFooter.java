/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), written from the app's
 * calls.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

/** The view shown below the content while it is pulled up and loading more. */
public interface RefreshFooter extends OnStateChangedListener {
    View getView();

    /** Loading has started; height is the footer's height. */
    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    /** Loading has ended. Returns how many milliseconds the footer stays before it closes. */
    int onFinish(RefreshLayout layout, boolean success);
}
