// Stand-in for the circleprogress library's DonutProgress, written from the app's calls:
// a ring whose finished arc shows the progress out of 100.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress view: the unfinished colour fills the whole ring, the finished colour draws an arc
 * from the top, clockwise, covering progress / 100 of it.
 */
public class DonutProgress extends View {
    private static final int MAX = 100;

    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float progress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 10 * getResources().getDisplayMetrics().density;
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(stroke);
        finishedPaint.setColor(Color.rgb(66, 145, 241));
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(stroke);
        unfinishedPaint.setColor(Color.rgb(204, 204, 204));
    }

    /**
     * Values are kept within 0..100.
     */
    public void setProgress(float progress) {
        // Values are clamped here. The library's DonutProgress leaves negative values as they are,
        // and wraps values above the maximum by taking the remainder.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setFinishedStrokeColor(int color) {
        finishedPaint.setColor(color);
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        unfinishedPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = finishedPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        ring.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(ring, 0, 360, false, unfinishedPaint);
        // No percentage text is drawn in the centre, though the library shows it by default.
        canvas.drawArc(ring, -90, progress / MAX * 360, false, finishedPaint);
    }
}
