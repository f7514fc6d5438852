// Stand-in for the WaveView library (com.john.waveview), written from the app's calls:
// a container filled with water up to the progress level, its surface drawn as a wave.
package com.john.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water level view: setProgress(0..100) sets how high the water stands.
 */
public class WaveView extends View {
    private static final int MAX = 100;

    private final Paint waterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wave = new Path();
    private int progress;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        waterPaint.setColor(Color.argb(0xB0, 0x00, 0xAF, 0xFF));
    }

    /**
     * Values are kept within 0..100.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0 || progress == 0) {
            return;
        }
        float level = h - h * progress / (float) MAX;
        float amplitude = progress == MAX ? 0 : Math.min(h / 20f, level);
        wave.reset();
        wave.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            double angle = 2 * Math.PI * x / w;
            wave.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        wave.lineTo(w, h);
        wave.close();
        canvas.drawPath(wave, waterPaint);
    }
}
