/*
 * Swaps the chart's axes for MyXAxis and MyYAxis inside init, which the chart runs while it is
 * constructed, so every instance carries them. getXAxis narrows its return type so callers can set
 * the positioned labels without a cast.
 */
package com.sysato.aquarium2.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/**
 * LineChart with MyXAxis (labels at chosen positions) and MyYAxis axes.
 */
public class MyLineChart extends LineChart {

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new MyXAxis();
        mAxisLeft = new MyYAxis();
        mAxisRight = new MyYAxis();
    }

    @Override
    public MyXAxis getXAxis() {
        return (MyXAxis) mXAxis;
    }
}
