/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls: a
 * plain line chart View. It draws the data it is given (a line through each data set's points,
 * optionally filled, with circles), the y axes with their ranges, grid lines and the limit lines
 * inside the range, the x labels and a legend. A tap, or a drag, picks the nearest point, marks
 * it and tells the OnChartValueSelectedListener. It never zooms or scrolls, and nothing is
 * animated.
 *
 * A subclass may put its own axes in mXAxis, mAxisLeft and mAxisRight by overriding init().
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends View directly, where MPAndroidChart's LineChart extends BarLineChartBase and, through
 * Chart, is a ViewGroup.
 */
public class LineChart extends View {

    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Legend mLegend;

    private LineData mData;
    private String mDescription;
    private String mNoDataText = "No chart data available.";
    private boolean mDrawGridBackground = true;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private OnChartValueSelectedListener mSelectionListener;
    private Highlight mHighlight;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;
    private float mDownX;
    private float mDownY;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Makes the axes and legend. */
    protected void init() {
        mXAxis = new XAxis();
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
        mLegend = new Legend();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Text drawn at the lower right; null or empty draws none. */
    public void setDescription(String description) {
        mDescription = description;
        invalidate();
    }

    /** Text shown while there is no data. */
    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** Dragging picks points as the finger moves when highlight-per-drag is on too. */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** The chart never zooms, so scaling stays off whatever is asked. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** The chart never zooms, so pinching stays off whatever is asked. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return mData;
    }

    /** Drops the data and the picked point. */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /** Takes in changed data, axis ranges or limit lines and redraws. */
    public void notifyDataSetChanged() {
        mXAxis.setValues(mData == null ? null : mData.getXVals());
        invalidate();
    }

    private boolean hasEntries() {
        if (mData == null) {
            return false;
        }
        for (ILineDataSet set : mData.getDataSets()) {
            if (set != null && set.getEntryCount() > 0) {
                return true;
            }
        }
        return false;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Works out the value ranges from the data and the axes' fixed ends. */
    private void computeRanges() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; set != null && i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (mData.getXVals() != null && !mData.getXVals().isEmpty()) {
            mXMin = Math.min(mXMin, 0);
            mXMax = Math.max(mXMax, mData.getXVals().size() - 1);
        }
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1;
        }
        float space = (yMax - yMin) * 0.1f;
        if (space == 0) {
            space = Math.max(1f, Math.abs(yMax) * 0.1f);
        }
        // Both y axes share one range, built from every data set and only the left axis's fixed
        // ends, so the right axis's own minimum and maximum are ignored here; MPAndroidChart gives
        // each y axis its own range from the data sets bound to it.
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : yMin - space;
        mYMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : yMax + space;
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1;
        }
    }

    private float xPixel(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    private float yPixel(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.rgb(247, 189, 51));
                mPaint.setTextSize(dp(12));
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        computeRanges();
        float[] yLabels = yLabelValues();
        mPaint.setTextSize(dp(Math.max(mAxisLeft.getTextSize(), mAxisRight.getTextSize())));
        float yLabelWidth = Math.max(mPaint.measureText(format(mYMax)), mPaint.measureText(format(mYMin))) + dp(6);
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        float xLabelHeight = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mPaint.getTextSize() + dp(4) : 0;
        float legendHeight = mLegend.isEnabled() ? dp(mLegend.getTextSize()) + dp(6) : 0;
        boolean xOnTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        mContent.set(getPaddingLeft() + (showsLabels(mAxisLeft) ? yLabelWidth : dp(8)),
                getPaddingTop() + dp(8) + (xOnTop ? xLabelHeight : 0),
                getWidth() - getPaddingRight() - (showsLabels(mAxisRight) ? yLabelWidth : dp(8)),
                getHeight() - getPaddingBottom() - legendHeight - (xOnTop ? dp(8) : xLabelHeight));
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, yLabels, true);
        // The right axis is given the left axis's label values, so its labels repeat the left
        // ones.
        drawYAxis(canvas, mAxisRight, yLabels, false);
        drawXAxis(canvas, xOnTop);
        // Limit lines go down before the data, so lines, fills and circles cover them;
        // MPAndroidChart by default draws them over the data unless drawing them behind the data
        // is turned on.
        drawLimitLines(canvas, mAxisLeft);
        drawLimitLines(canvas, mAxisRight);
        List<ILineDataSet> sets = mData.getDataSets();
        for (ILineDataSet set : sets) {
            if (set != null && set.getEntryCount() > 0) {
                drawDataSet(canvas, set);
            }
        }
        drawHighlight(canvas);
        drawLegend(canvas, legendHeight);
        if (mDescription != null && !mDescription.isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(dp(8));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, mContent.right, mContent.bottom - dp(4), mPaint);
        }
    }

    private static boolean showsLabels(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private static String format(float value) {
        if (value == Math.round(value)) {
            return String.valueOf(Math.round(value));
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }

    /** About five evenly spaced values across the y range, at least 1 apart with granularity. */
    private float[] yLabelValues() {
        float step = (mYMax - mYMin) / 5f;
        if (mAxisLeft.isGranularityEnabled() && step < 1f) {
            step = 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        step = (float) (Math.ceil(step / magnitude) * magnitude);
        List<Float> values = new ArrayList<>();
        for (double v = Math.ceil(mYMin / step) * step; v <= mYMax + step * 0.001; v += step) {
            values.add((float) v);
        }
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] values, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        mPaint.setStrokeWidth(dp(0.5f));
        if (axis.isDrawGridLinesEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(axis.getGridColor());
            for (float v : values) {
                canvas.drawLine(mContent.left, yPixel(v), mContent.right, yPixel(v), mPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.GRAY);
            float x = left ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(axis.getTextColor());
            mPaint.setTextSize(dp(axis.getTextSize()));
            mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? mContent.left - dp(3) : mContent.right + dp(3);
            for (float v : values) {
                canvas.drawText(format(v), x, yPixel(v) + mPaint.getTextSize() / 3, mPaint);
            }
        }
    }

    /** Draws the x labels left to right, leaving out any that would overlap the one before. */
    private void drawXAxis(Canvas canvas, boolean onTop) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float axisY = onTop ? mContent.top : mContent.bottom;
        mPaint.setStrokeWidth(dp(0.5f));
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(mContent.left, axisY, mContent.right, axisY, mPaint);
        }
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        float lastRight = -Float.MAX_VALUE;
        for (int i = (int) Math.ceil(mXMin); i <= mXMax; i++) {
            String label = mXAxis.getFormattedLabel(i);
            if (label == null) {
                continue;
            }
            float x = xPixel(i);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            float half = mPaint.measureText(label) / 2;
            if (mXAxis.isDrawLabelsEnabled() && x - half > lastRight) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mXAxis.getTextColor());
                float y = onTop ? axisY - dp(4) : axisY + mPaint.getTextSize() + dp(2);
                canvas.drawText(label, x, y, mPaint);
                lastRight = x + half + dp(2);
            }
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis) {
        for (LimitLine line : axis.getLimitLines()) {
            if (line.getLimit() < mYMin || line.getLimit() > mYMax) {
                continue;
            }
            float y = yPixel(line.getLimit());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(line.getLineColor());
            mPaint.setStrokeWidth(dp(line.getLineWidth()));
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            if (line.getLabel() != null && !line.getLabel().isEmpty()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(line.getTextColor());
                mPaint.setTextSize(dp(line.getTextSize()));
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(line.getLabel(), mContent.right - dp(4), y - dp(3), mPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        Path line = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                line.moveTo(xPixel(e.getX()), yPixel(e.getY()));
            } else {
                line.lineTo(xPixel(e.getX()), yPixel(e.getY()));
            }
        }
        canvas.save();
        canvas.clipRect(mContent);
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(xPixel(set.getEntryForIndex(set.getEntryCount() - 1).getX()), mContent.bottom);
            fill.lineTo(xPixel(set.getEntryForIndex(0).getX()), mContent.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor());
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, mPaint);
        canvas.restore();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(dp(set.getValueTextSize()));
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xPixel(e.getX());
            float y = yPixel(e.getY());
            if (!mContent.contains(x, y)) {
                continue;
            }
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                // Circles take the line colour here, while MPAndroidChart fills them with the data
                // set's own circle colours.
                mPaint.setColor(set.getColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2, mPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getValueTextColor());
                canvas.drawText(format(e.getY()), x, y - dp(5), mPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null) {
            return;
        }
        ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null) {
            return;
        }
        float x = xPixel(mHighlight.getXIndex());
        float y = yPixel(mHighlight.getValue());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getHighLightColor());
        mPaint.setStrokeWidth(dp(set.getHighlightLineWidth()));
        if (set.isVerticalHighlightIndicatorEnabled()) {
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled() && y >= mContent.top && y <= mContent.bottom) {
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
    }

    private void drawLegend(Canvas canvas, float height) {
        if (height == 0) {
            return;
        }
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (mLegend.getCustomLabels() != null) {
            for (int i = 0; i < mLegend.getCustomLabels().length; i++) {
                colors.add(mLegend.getCustomColors()[i]);
                labels.add(mLegend.getCustomLabels()[i]);
            }
        } else {
            for (ILineDataSet set : mData.getDataSets()) {
                colors.add(set.getColor());
                labels.add(set.getLabel());
            }
        }
        float textSize = dp(mLegend.getTextSize());
        float x = mContent.left;
        float y = getHeight() - getPaddingBottom() - dp(3);
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i) == null || labels.get(i).isEmpty()) {
                continue;
            }
            mPaint.setColor(colors.get(i));
            float mid = y - textSize / 3;
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(2));
                canvas.drawLine(x, mid, x + textSize, mid, mPaint);
            } else if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x + textSize / 2, mid, textSize / 2, mPaint);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, mid - textSize / 2, x + textSize, mid + textSize / 2, mPaint);
            }
            x += textSize + dp(4);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(labels.get(i), x, y, mPaint);
            x += mPaint.measureText(labels.get(i)) + dp(10);
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasEntries()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragEnabled && mHighlightPerDragEnabled) {
                    Highlight h = highlightAt(event.getX(), event.getY());
                    if (h != null && (mHighlight == null || h.getXIndex() != mHighlight.getXIndex()
                            || h.getDataSetIndex() != mHighlight.getDataSetIndex())) {
                        select(h);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop) {
                    Highlight h = highlightAt(event.getX(), event.getY());
                    if (h == null || (mHighlight != null && h.getXIndex() == mHighlight.getXIndex()
                            && h.getDataSetIndex() == mHighlight.getDataSetIndex())) {
                        select(null);
                    } else {
                        select(h);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** Marks h (null clears the mark) and tells the listener. */
    private void select(Highlight h) {
        mHighlight = h;
        invalidate();
        if (mSelectionListener == null) {
            return;
        }
        if (h == null) {
            mSelectionListener.onNothingSelected();
        } else {
            Entry entry = null;
            ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            for (int i = 0; i < set.getEntryCount(); i++) {
                if (Math.round(set.getEntryForIndex(i).getX()) == h.getXIndex()) {
                    entry = set.getEntryForIndex(i);
                    break;
                }
            }
            mSelectionListener.onValueSelected(entry, h.getDataSetIndex(), h);
        }
    }

    /** The point nearest the touch: the entry closest in x, from the data set closest in y. */
    private Highlight highlightAt(float touchX, float touchY) {
        if (mContent.width() <= 0) {
            return null;
        }
        int xIndex = Math.round(mXMin + (touchX - mContent.left) / mContent.width() * (mXMax - mXMin));
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        float bestXDistance = Float.MAX_VALUE;
        List<ILineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            for (int i = 0; set != null && i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float xDistance = Math.abs(e.getX() - xIndex);
                float yDistance = Math.abs(yPixel(e.getY()) - touchY);
                if (xDistance < bestXDistance || (xDistance == bestXDistance && yDistance < bestDistance)) {
                    bestXDistance = xDistance;
                    bestDistance = yDistance;
                    best = new Highlight(Math.round(e.getX()), e.getY(), s);
                }
            }
        }
        return best;
    }
}
