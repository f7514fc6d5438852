package com.sysato.aquarium2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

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
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the pages kept alive are children, in no set order: the page's view is the
                // child whose layout params hold its position.
                View view = null;
                for (int i = 0; i < getChildCount(); i++) {
                    if (pagePosition(getChildAt(i)) == position) {
                        view = getChildAt(i);
                    }
                }
                if (mViewSwitchListener != null) {
                    mViewSwitchListener.onSwitched(view, position);
                }
                if (mIndicator != null) {
                    mIndicator.onSwitched(view, position);
                }
            }
        });
    }

    /**
     * The adapter position of a page's view (ViewPager keeps it in a field of the view's layout
     * params that it does not expose), or -1 for a decor view.
     */
    private static int pagePosition(View child) {
        try {
            Field field = LayoutParams.class.getDeclaredField("position");
            field.setAccessible(true);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            return lp.isDecor ? -1 : field.getInt(lp);
        } catch (ReflectiveOperationException e) {
            return -1;
        }
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        mViewSwitchListener = listener;
    }

    public void setFlowIndicator(FlowIndicator flowIndicator) {
        mIndicator = flowIndicator;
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
