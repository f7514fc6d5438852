// Stand-in for the ColorPickerView library 1.x (com.skydoves.colorpickerview), written from the
// app's calls: a colour wheel that reports the colour under the finger.
package com.skydoves.colorpickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour wheel: the hue follows the angle (red at three o'clock, going clockwise) and the
 * saturation the distance from the centre, which is white. Touching or dragging inside the wheel
 * picks the colour there and tells the ColorListener. Until a pick the colour is white.
 */
public class ColorPickerView extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float selectorX = -1;
    private float selectorY = -1;
    private int color = Color.WHITE;
    private ColorListener colorListener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The view's own XML attributes are never read, so the wheel and the grey selector ring are
     * always drawn in code and a picked colour is computed from angle and distance. The library
     * instead takes its palette and selector drawables from attributes such as palette and
     * selector, and reads the picked colour from the palette's pixels.
     */
    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        selectorPaint.setColor(Color.DKGRAY);
    }

    public void setColorListener(ColorListener colorListener) {
        this.colorListener = colorListener;
    }

    public int getColor() {
        return color;
    }

    /**
     * The picked colour as {red, green, blue}, each 0..255.
     */
    public int[] getColorRGB() {
        return new int[]{Color.red(color), Color.green(color), Color.blue(color)};
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float radius = radius();
        if (radius <= 0) {
            return;
        }
        Shader sweep = new SweepGradient(w / 2f, h / 2f, HUES, null);
        Shader white = new RadialGradient(w / 2f, h / 2f, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        wheelPaint.setShader(new ComposeShader(sweep, white, PorterDuff.Mode.SRC_OVER));
        selectorX = w / 2f;
        selectorY = h / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = radius();
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, wheelPaint);
        canvas.drawCircle(selectorX, selectorY, radius / 12, selectorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float radius = radius();
        double distance = Math.sqrt(dx * dx + dy * dy);
        if (radius <= 0 || distance > radius) {
            return true;
        }
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (hue < 0) {
            hue += 360;
        }
        color = Color.HSVToColor(new float[]{hue, (float) (distance / radius), 1f});
        selectorX = event.getX();
        selectorY = event.getY();
        invalidate();
        if (colorListener != null) {
            colorListener.onColorSelected(color);
        }
        return true;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }
}
