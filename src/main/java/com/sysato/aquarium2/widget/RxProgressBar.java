/*
 * Draws a pill-shaped track and fill. The setters store the maximum and a clamped progress and
 * then invalidate, and onDraw reads both to size the fill.
 */
package com.sysato.aquarium2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Flat rounded progress bar: a grey track filled from the left up to progress / maxProgress.
 */
public class RxProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int maxProgress = 100;
    private float progress;

    public RxProgressBar(Context context) {
        this(context, null);
    }

    public RxProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RxProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * Kept between 0 and the maximum.
     */
    public void setProgress(float progress) {
        // With a max of 100, 150 becomes 100 and -5 becomes 0; the clamp uses the maximum in force
        // at the time of the call.
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as the corner radius gives fully rounded ends.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The guard keeps a zero maximum out of the division and skips drawing an empty fill.
        if (maxProgress > 0 && progress > 0) {
            // Only the right edge moves, so the fill shares the track's left, top and bottom. A
            // 200px bar at 30 of 100 fills to 60px.
            mRect.right = getWidth() * progress / maxProgress;
            mPaint.setColor(Color.parseColor("#00AFFF"));
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
