/*
 * Draws a scan frame over the camera picture. onSizeChanged fixes a centred square, and onDraw
 * paints the dim mask around it, eight corner bars and a scan line that moves down a step on every
 * draw. Each onDraw schedules the next one 20 ms later, so the line animates without any timer or
 * thread.
 */
package com.sysato.aquarium2.rxtools.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan frame over the camera picture: the outside dimmed, corner marks and a moving line.
 */
public class ViewfinderView extends View {
    private static final long ANIMATION_DELAY = 20L;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFrame = new Rect();
    private int mMaskColor = Color.parseColor("#60000000");
    private int mFrameColor = Color.parseColor("#00AFFF");
    private int mScannerStart;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The side is 62.5% of the shorter side: a 1080x1920 view gives 675, left (1080 - 675) / 2
        // = 202 and top (1920 - 675) / 2 = 622.
        int size = (int) (Math.min(w, h) * 0.625f);
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        mFrame.set(left, top, left + size, top + size);
        mScannerStart = mFrame.top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first layout the frame is 0x0, so nothing is drawn and no redraw is
        // scheduled.
        if (mFrame.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        mPaint.setColor(mMaskColor);
        // Four rectangles cover above, left of, right of and below the frame, leaving the square
        // itself clear.
        canvas.drawRect(0, 0, width, mFrame.top, mPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right, mFrame.top, width, mFrame.bottom, mPaint);
        canvas.drawRect(0, mFrame.bottom, width, height, mPaint);

        mPaint.setColor(mFrameColor);
        // Each corner bar is a tenth of the side long and a sixth of that thick, at least 4 px: a
        // side of 675 gives 67 long and max(4, 11) = 11 thick.
        int corner = mFrame.width() / 10;
        int thick = Math.max(4, corner / 6);
        canvas.drawRect(mFrame.left, mFrame.top, mFrame.left + corner, mFrame.top + thick, mPaint);
        canvas.drawRect(mFrame.left, mFrame.top, mFrame.left + thick, mFrame.top + corner, mPaint);
        canvas.drawRect(mFrame.right - corner, mFrame.top, mFrame.right, mFrame.top + thick, mPaint);
        canvas.drawRect(mFrame.right - thick, mFrame.top, mFrame.right, mFrame.top + corner, mPaint);
        canvas.drawRect(mFrame.left, mFrame.bottom - thick, mFrame.left + corner, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.left, mFrame.bottom - corner, mFrame.left + thick, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right - corner, mFrame.bottom - thick, mFrame.right, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right - thick, mFrame.bottom - corner, mFrame.right, mFrame.bottom, mPaint);

        // The line steps 1% of the frame height, at least 2 px, per draw (675 / 100 = 6) and wraps
        // to the top once it reaches the bottom.
        mScannerStart += Math.max(2, mFrame.height() / 100);
        if (mScannerStart >= mFrame.bottom) {
            mScannerStart = mFrame.top;
        }
        canvas.drawRect(mFrame.left + thick, mScannerStart, mFrame.right - thick, mScannerStart + 2, mPaint);
        // Asks for a redraw of the frame region only; the mask outside does not change between
        // draws.
        postInvalidateDelayed(ANIMATION_DELAY, mFrame.left, mFrame.top, mFrame.right, mFrame.bottom);
    }
}
