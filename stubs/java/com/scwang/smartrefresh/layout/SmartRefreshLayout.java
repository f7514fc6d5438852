/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), written from the app's
 * calls: a layout around one content view with a header above it and a footer below it. Pulling
 * the content down past the header's height and letting go starts a refresh, pulling it up at its
 * end past the footer's height starts a load-more; autoRefresh and autoLoadmore start them from
 * code. The listeners hear every step, and finishRefresh/finishLoadmore end them. No animation:
 * the views jump to their places.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Share of the finger's travel that moves the content. */
    private static final float DRAG_RATE = 0.5f;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mRefreshContent;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableLoadmore = true;
    private OnRefreshListener mRefreshListener;
    private OnMultiPurposeListener mOnMultiPurposeListener;

    /** Offset of the content: above 0 the header shows, below 0 the footer. */
    private int mSpinner;
    private float mTouchY;
    private boolean mDragging;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpChildren();
    }

    /** Sorts the children into header, footer and content and adds a classic header or footer where none was given. */
    private void setUpChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mRefreshContent == null) {
                mRefreshContent = child;
            }
        }
        if (mRefreshHeader == null) {
            mRefreshHeader = new ClassicsHeader(getContext());
            addView(mRefreshHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mRefreshFooter == null) {
            mRefreshFooter = new ClassicsFooter(getContext());
            addView(mRefreshFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRefreshHeader == null) {
            setUpChildren();
        }
        int width = 0;
        int height = 0;
        if (mRefreshContent != null) {
            measureChild(mRefreshContent, widthMeasureSpec, heightMeasureSpec);
            width = mRefreshContent.getMeasuredWidth();
            height = mRefreshContent.getMeasuredHeight();
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChild(mRefreshHeader.getView(), widthMeasureSpec, unspecified);
        measureChild(mRefreshFooter.getView(), widthMeasureSpec, unspecified);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = top;
        if (mRefreshContent != null) {
            bottom = top + mRefreshContent.getMeasuredHeight();
            mRefreshContent.layout(left, top, left + mRefreshContent.getMeasuredWidth(), bottom);
        }
        View header = mRefreshHeader.getView();
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        View footer = mRefreshFooter.getView();
        footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        moveSpinner(mSpinner);
    }

    private int headerHeight() {
        return Math.max(1, mRefreshHeader.getView().getMeasuredHeight());
    }

    private int footerHeight() {
        return Math.max(1, mRefreshFooter.getView().getMeasuredHeight());
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        mRefreshHeader.onStateChanged(this, old, state);
        mRefreshFooter.onStateChanged(this, old, state);
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onStateChanged(this, old, state);
        }
    }

    // ---- touch ----

    /** The content's scrolling view: the content itself or the first list or scroll view inside it. */
    private View scrollableView() {
        ArrayDeque<View> views = new ArrayDeque<>();
        if (mRefreshContent != null) {
            views.add(mRefreshContent);
        }
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    views.add(group.getChildAt(i));
                }
            }
        }
        return mRefreshContent;
    }

    private boolean canStartDrag(float dy) {
        if (mRefreshHeader == null || mState != RefreshState.None || Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        View scrollable = scrollableView();
        if (dy > 0) {
            return (scrollable == null || !scrollable.canScrollVertically(-1));
        }
        return mEnableLoadmore && (scrollable == null || !scrollable.canScrollVertically(1));
    }

    /**
     * Pulls come only from touch events here, while the library's layout also turns nested
     * scrolling of its content into pulls.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canStartDrag(ev.getY() - mTouchY)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                return mState == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (!mDragging && canStartDrag(dy)) {
                    mDragging = true;
                }
                if (mDragging) {
                    onDrag(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    /** The finger has moved dy pixels from where it went down. */
    private void onDrag(float dy) {
        int spinner = (int) (dy * DRAG_RATE);
        if (spinner > 0) {
            int height = headerHeight();
            // Here the pull is linear and stops at twice the header height, while the library's
            // layout keeps moving past the header with growing resistance.
            spinner = Math.min(spinner, 2 * height);
            notifyStateChanged(spinner >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            moveSpinner(spinner);
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onHeaderPulling(mRefreshHeader, spinner / (float) height, spinner, height, height);
            }
        } else if (spinner < 0 && mEnableLoadmore) {
            int height = footerHeight();
            // Here the pull stops at twice the footer height instead of the library's damped pull.
            spinner = Math.max(spinner, -2 * height);
            notifyStateChanged(-spinner >= height ? RefreshState.ReleaseToLoad : RefreshState.PullToUpLoad);
            moveSpinner(spinner);
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onFooterPulling(mRefreshFooter, -spinner / (float) height, -spinner, height, height);
            }
        } else {
            moveSpinner(0);
        }
    }

    /** The finger has let go: starts a refresh or load-more when pulled far enough, else springs back. */
    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadmore();
        } else {
            if (mOnMultiPurposeListener != null && mSpinner > 0) {
                mOnMultiPurposeListener.onHeaderReleasing(mRefreshHeader, 0, 0, headerHeight(), headerHeight());
            } else if (mOnMultiPurposeListener != null && mSpinner < 0) {
                mOnMultiPurposeListener.onFooterReleasing(mRefreshFooter, 0, 0, footerHeight(), footerHeight());
            }
            moveSpinner(0);
            notifyStateChanged(RefreshState.None);
        }
    }

    private void startRefresh() {
        int height = headerHeight();
        notifyStateChanged(RefreshState.RefreshReleased);
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onHeaderReleased(mRefreshHeader, height, height);
        }
        moveSpinner(height);
        notifyStateChanged(RefreshState.Refreshing);
        mRefreshHeader.onStartAnimator(this, height, height);
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onHeaderStartAnimator(mRefreshHeader, height, height);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        int height = footerHeight();
        notifyStateChanged(RefreshState.LoadReleased);
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onFooterReleased(mRefreshFooter, height, height);
        }
        moveSpinner(-height);
        notifyStateChanged(RefreshState.Loading);
        mRefreshFooter.onStartAnimator(this, height, height);
        // Here onLoadmore reaches only the multi-purpose listener, while the library also calls
        // the OnLoadmoreListener given to setOnLoadmoreListener.
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onFooterStartAnimator(mRefreshFooter, height, height);
            mOnMultiPurposeListener.onLoadmore(this);
        }
    }

    // ---- RefreshLayout ----

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mOnMultiPurposeListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshHeader == null) {
            setUpChildren();
        }
        if (mState != RefreshState.None) {
            return false;
        }
        notifyStateChanged(RefreshState.ReleaseToRefresh);
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        if (mRefreshFooter == null) {
            setUpChildren();
        }
        if (mState != RefreshState.None || !mEnableLoadmore) {
            return false;
        }
        notifyStateChanged(RefreshState.ReleaseToLoad);
        startLoadmore();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    /** Ends a running refresh after delayed milliseconds. */
    public SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        runAfter(delayed, new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                int wait = mRefreshHeader.onFinish(SmartRefreshLayout.this, success);
                if (mOnMultiPurposeListener != null) {
                    mOnMultiPurposeListener.onHeaderFinish(mRefreshHeader, success);
                }
                notifyStateChanged(RefreshState.RefreshFinish);
                runAfter(wait, new Runnable() {
                    @Override
                    public void run() {
                        if (mState == RefreshState.RefreshFinish) {
                            moveSpinner(0);
                            notifyStateChanged(RefreshState.None);
                        }
                    }
                });
            }
        });
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(0, true);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(boolean success) {
        return finishLoadmore(0, success);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed, final boolean success) {
        runAfter(delayed, new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Loading) {
                    return;
                }
                int wait = mRefreshFooter.onFinish(SmartRefreshLayout.this, success);
                if (mOnMultiPurposeListener != null) {
                    mOnMultiPurposeListener.onFooterFinish(mRefreshFooter, success);
                }
                notifyStateChanged(RefreshState.LoadFinish);
                runAfter(wait, new Runnable() {
                    @Override
                    public void run() {
                        if (mState == RefreshState.LoadFinish) {
                            moveSpinner(0);
                            notifyStateChanged(RefreshState.None);
                        }
                    }
                });
            }
        });
        return this;
    }

    /** Runs on the main thread after delayed milliseconds, after the current message at the least. */
    private void runAfter(int delayed, Runnable action) {
        postDelayed(action, Math.max(delayed, 0));
    }
}
