/*
 * Builds one TagView per string and places them left to right, wrapping to a new row when the next
 * tag would pass the width, with a 6 dp gap between tags and between rows. setTags is the single
 * rebuild path: it clears the list and the child views, then creates views whose click handlers
 * capture their own position and text. The handlers report to the listener, choosing the cross
 * callback or the plain one by the flag read at click time. onMeasure and onLayout run the same
 * wrapping walk, so sizes and positions agree.
 */
package com.sysato.aquarium2.widget.tag;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out in rows that wrap. Each tag has its own colours ({background, border, text});
 * while the cross is enabled a tap on a tag asks to delete it (onTagCrossClick).
 */
public class TagContainerLayout extends ViewGroup {
    /**
     * Matches the children one to one and in order: index i in this list is child i.
     */
    private final List<String> mTags = new ArrayList<>();
    private List<int[]> mColors = new ArrayList<>();
    private TagView.OnTagClickListener mOnTagClickListener;
    private boolean mEnableCross;
    private int mCrossColor = Color.parseColor("#b2b2b2");
    private int mTheme;
    private int mBorderColor = Color.TRANSPARENT;
    /**
     * 6 dp rounded to whole pixels: at density 2 it is 12 px, and at 1.5 it is 9.5 truncated to 9.
     */
    private final int mSpace;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpace = (int) (6 * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Kept for the callers; the colours of each tag come with setTags.
     */
    public void setTheme(int theme) {
        mTheme = theme;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setEnableCross(boolean enableCross) {
        mEnableCross = enableCross;
        // Rebuilds every tag view so the cross shows or hides at once; the current colours are
        // passed back so they stay.
        setTags(new ArrayList<>(mTags), mColors);
    }

    public void setCrossColor(int color) {
        mCrossColor = color;
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setTags(List<String> tags) {
        setTags(tags, null);
    }

    /**
     * Replaces all tags; colors, when given, has one {background, border, text} per tag.
     */
    public void setTags(List<String> tags, List<int[]> colors) {
        // Copied before removeAllTags because the caller may pass the very list getTags returns,
        // which removeAllTags empties.
        List<String> newTags = new ArrayList<>(tags);
        // The colour list is kept as given, not copied; a tag past its end gets null and TagView
        // falls back to its default colours.
        mColors = colors == null ? new ArrayList<int[]>() : colors;
        removeAllTags();
        mTags.addAll(newTags);
        for (int i = 0; i < mTags.size(); i++) {
            // Captured per tag so each listener reports its own index and text after the loop has
            // moved on.
            final int position = i;
            final String text = mTags.get(i);
            TagView tagView = new TagView(getContext(), text, i < mColors.size() ? mColors.get(i) : null, mEnableCross, mCrossColor);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener == null) {
                        return;
                    }
                    // mEnableCross is read when the click happens, not when the view was built.
                    if (mEnableCross) {
                        mOnTagClickListener.onTagCrossClick(position);
                    } else {
                        mOnTagClickListener.onTagClick(position, text);
                    }
                }
            });
            tagView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagLongClick(position, text);
                    }
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
            addView(tagView);
        }
    }

    public List<String> getTags() {
        return mTags;
    }

    public void removeAllTags() {
        mTags.clear();
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit, all tags go in one row and the view is as wide as they are.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // A tag wraps only when its row already holds one (x > 0), so a tag wider than the row
            // still gets placed, alone on its row. Example: maxWidth 300, tags 120 wide, gap 12:
            // the second tag ends at 252, the third would end at 384, so it starts a new row.
            if (!unbounded && x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += rowHeight + mSpace;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + mSpace;
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row's height is added here, since the loop adds a row's height only when it
        // starts the next row.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        // resolveSize honours an exact or at-most height from the parent, else uses the computed
        // one.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Same wrap rule as onMeasure, so the rows laid out match the measured height.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                y += rowHeight + mSpace;
                x = 0;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpace;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
