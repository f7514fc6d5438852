/*
 * Pager whose touch interception catches an IllegalArgumentException thrown by ViewPager's own
 * check and reports the event as not intercepted, so the gesture stays with the page's child view.
 * Both constructors only pass through to ViewPager.
 */
package com.sysato.aquarium2.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for zoomable pictures: a pinch inside a picture can make the pager's own touch
 * handling throw, which is ignored here.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
