/*
 * Draws water inside a circle: when shown, two filled sine waves at one water line, the behind one
 * a quarter period ahead of the front one, then an optional ring border. Every setter stores its
 * value and invalidates, so a caller animating the ratios gets one redraw per change. onDraw reads
 * all the fields each time, and drawWave reuses the one Path that onDraw used for the clip.
 */
package com.sysato.aquarium2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round tank with moving water: two sine waves (behind and in front) up to a water line. The
 * ratios are animated by WaveHelper through their setters (waveShiftRatio, waterLevelRatio,
 * amplitudeRatio).
 */
public class WaveView extends View {
    /**
     * Wave height as a share of the view height: a view 200 px tall gets waves of 10 px each way.
     */
    private static final float DEFAULT_AMPLITUDE_RATIO = 0.05f;

    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private boolean mShowWave;
    private float mWaveShiftRatio;
    /**
     * Starts at 1, so the water stands at its full target height until an animation lowers the
     * ratio.
     */
    private float mWaterLevelRatio = 1f;
    private float mAmplitudeRatio = DEFAULT_AMPLITUDE_RATIO;
    /**
     * Height of the empty part above the water, in halves of the view: 0 full, 1 half, 2 empty.
     */
    private float mLevel = 1f;
    private int mBehindWaveColor = Color.parseColor("#28FFFFFF");
    private int mFrontWaveColor = Color.parseColor("#3CFFFFFF");

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setShowWave(boolean showWave) {
        mShowWave = showWave;
        invalidate();
    }

    public boolean isShowWave() {
        return mShowWave;
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        mBehindWaveColor = behindWaveColor;
        mFrontWaveColor = frontWaveColor;
        invalidate();
    }

    public void setBorder(int width, int color) {
        mBorderPaint.setStrokeWidth(width);
        mBorderPaint.setColor(color);
        invalidate();
    }

    /**
     * Where the water line is: 0.1 nearly full, 1 half, 2 empty.
     */
    public void setLevel(float level) {
        // Clamped into 0 to 2 so that the factor 1 - level / 2 in onDraw stays within 0 to 1; a
        // level of 3 becomes 2, which means no water.
        mLevel = Math.max(0f, Math.min(level, 2f));
        invalidate();
    }

    public float getWaveShiftRatio() {
        return mWaveShiftRatio;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        mWaveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public float getWaterLevelRatio() {
        return mWaterLevelRatio;
    }

    /**
     * Share of the water line's height that is reached (0 to 1), for the rising animation.
     */
    public void setWaterLevelRatio(float waterLevelRatio) {
        mWaterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public float getAmplitudeRatio() {
        return mAmplitudeRatio;
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        mAmplitudeRatio = amplitudeRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float radius = Math.min(width, height) / 2f;
        if (mShowWave && width > 0 && height > 0) {
            mPath.reset();
            mPath.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW);
            canvas.save();
            // The clip is taken from the circle path now, so drawWave may reset and refill mPath
            // afterwards without changing the clip.
            canvas.clipPath(mPath);
            // Example: height 200, level 1 and ratio 1 give 200 * 0.5 * 1 = 100, so the water line
            // lies at y = 100; level 0.1 gives 190 and the line at y = 10.
            float waterHeight = height * (1 - mLevel / 2f) * mWaterLevelRatio;
            // Adding 0.25 moves the behind wave by a quarter of its period, so the two waves never
            // line up.
            drawWave(canvas, width, height, height - waterHeight, mWaveShiftRatio + 0.25f, mBehindWaveColor);
            drawWave(canvas, width, height, height - waterHeight, mWaveShiftRatio, mFrontWaveColor);
            canvas.restore();
        }
        if (mBorderPaint.getStrokeWidth() > 0) {
            // The ring is inset by half the stroke so its outer edge stays inside the view; it is
            // drawn even while the wave is hidden.
            canvas.drawCircle(width / 2f, height / 2f, radius - mBorderPaint.getStrokeWidth() / 2f, mBorderPaint);
        }
    }

    private void drawWave(Canvas canvas, int width, int height, float waterLine, float shift, int color) {
        mPath.reset();
        float amplitude = height * mAmplitudeRatio;
        // The shape starts at the bottom left corner, follows the wave across and comes back down
        // at the right, so everything under the curve is filled.
        mPath.moveTo(0, height);
        for (int x = 0; x <= width; x += 2) {
            // One full sine period spans the width and shift moves the phase, where 1 is a whole
            // period; width is above 0 because onDraw checks it. Samples every 2 px, so with an
            // odd width the last sample falls short and the line to the bottom right corner joins
            // from it.
            double angle = 2 * Math.PI * ((float) x / width + shift);
            mPath.lineTo(x, (float) (waterLine + amplitude * Math.sin(angle)));
        }
        mPath.lineTo(width, height);
        mPath.close();
        mWavePaint.setColor(color);
        canvas.drawPath(mPath, mWavePaint);
    }
}
