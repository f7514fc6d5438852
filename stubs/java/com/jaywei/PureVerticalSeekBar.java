// Stand-in for the PureVerticalSeekBar library (com.jaywei), written from the app's calls:
// a vertical slider from 0 (bottom) to 100 (top) that reports drags and the end of a drag.
package com.jaywei;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import news.jaywei.com.pureverticalseekbar.R;

/**
 * Vertical seek bar. Its look comes from the VerticalSeekBar attributes (circle_color,
 * circle_radius, dragable, image_background, vertical_color). Dragging the bar reports each new
 * value to the listener, and the value where the finger lifts once more as the stop.
 */
public class PureVerticalSeekBar extends View {
    private static final float MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float circleRadius;
    private final boolean dragable;
    private final Drawable trackImage;
    private float progress;
    private OnSlideChangeListener listener;

    public PureVerticalSeekBar(Context context) {
        this(context, null);
    }

    public PureVerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PureVerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalSeekBar, defStyleAttr, 0);
        circlePaint.setColor(a.getColor(R.styleable.VerticalSeekBar_circle_color, Color.WHITE));
        circleRadius = a.getDimension(R.styleable.VerticalSeekBar_circle_radius, 12 * density);
        dragable = a.getBoolean(R.styleable.VerticalSeekBar_dragable, true);
        trackImage = a.getDrawable(R.styleable.VerticalSeekBar_image_background);
        progressPaint.setColor(a.getColor(R.styleable.VerticalSeekBar_vertical_color, Color.rgb(0x00, 0xAF, 0xFF)));
        a.recycle();
        trackPaint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnSlideChangeListener(OnSlideChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the bar without telling the listener. Values are kept within 0..100.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float top = circleRadius;
        float bottom = getHeight() - circleRadius;
        float thumbY = bottom - (bottom - top) * progress / MAX;
        float trackWidth = Math.max(2, Math.min(getWidth() / 3f, circleRadius));
        if (trackImage != null) {
            trackImage.setBounds((int) (cx - trackWidth / 2), (int) top, (int) (cx + trackWidth / 2), (int) bottom);
            trackImage.draw(canvas);
        } else {
            trackPaint.setStrokeWidth(trackWidth);
            canvas.drawLine(cx, top, cx, bottom, trackPaint);
        }
        progressPaint.setStrokeWidth(trackWidth);
        canvas.drawLine(cx, thumbY, cx, bottom, progressPaint);
        canvas.drawCircle(cx, thumbY, circleRadius, circlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragable || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                slideTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                slideTo(event.getY());
                if (listener != null) {
                    listener.onSlideStopTouch(this, progress);
                }
                return true;
            default:
                return true;
        }
    }

    private void slideTo(float y) {
        float top = circleRadius;
        float bottom = getHeight() - circleRadius;
        float value = bottom > top ? (bottom - y) / (bottom - top) * MAX : 0;
        value = Math.round(Math.max(0, Math.min(MAX, value)));
        if (value != progress) {
            setProgress(value);
            if (listener != null) {
                listener.OnSlideChangeListener(this, progress);
            }
        }
    }

    /**
     * Told of each new value while the bar is dragged, and of the value where the drag ends.
     */
    public interface OnSlideChangeListener {
        void OnSlideChangeListener(View slideView, float progress);

        void onSlideStopTouch(View slideView, float progress);
    }
}
