/*
 * Lets a pinch scale the image between 1x and MAX_SCALE about the fingers' focus point, and a one
 * finger drag move it while zoomed in. The first pinch copies the matrix the current scale type
 * produces and switches to MATRIX scaling, after which mMatrix alone places the picture. mScale
 * tracks the total zoom, so the limits apply to the product of all pinches.
 */
package com.sysato.aquarium2.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture can be pinched bigger (1x to 4x) and, when zoomed, dragged. A tap still
 * reaches its click listener.
 */
public class ZoomImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private float mScale = 1f;
    private float mLastX;
    private float mLastY;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The clamp is on the total scale and the step applied is recomputed from it: at
                // 3.5x a pinch factor of 1.5 would reach 5.25, so the scale becomes 4 and the
                // matrix is scaled by 4 / 3.5, about 1.14.
                float newScale = Math.max(1f, Math.min(mScale * factor, MAX_SCALE));
                factor = newScale / mScale;
                mScale = newScale;
                startMatrix();
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    /**
     * Switches the view to matrix scaling, starting from how it shows the picture now.
     */
    private void startMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            // Copies the current matrix before the switch so the picture does not jump when matrix
            // mode begins.
            mMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // Drags only while zoomed and not pinching; the move is the distance since the last event
        // seen.
        if (mScale > 1f && !mScaleDetector.isInProgress()) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
                mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                setImageMatrix(mMatrix);
            }
        }
        // Stored for every event, including the down, so the first move of a drag measures from
        // where the finger landed.
        mLastX = event.getX();
        mLastY = event.getY();
        // Multi-touch and pinch events are consumed here; only single finger events reach the
        // default handling, which is what lets a tap reach the click listener.
        if (event.getPointerCount() > 1 || mScaleDetector.isInProgress()) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
