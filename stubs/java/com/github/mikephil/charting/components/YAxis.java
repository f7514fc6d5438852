/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls: a y
 * axis, whose range follows the data unless a maximum or minimum is set.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean mCustomAxisMax;
    private boolean mCustomAxisMin;
    private float mAxisMaximum;
    private float mAxisMinimum;
    private boolean mGranularityEnabled;

    public void setAxisMaxValue(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void setAxisMinValue(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    /** When enabled, the step between labels is at least 1. */
    public void setGranularityEnabled(boolean enabled) {
        // The granularity is fixed at 1 here; MPAndroidChart sets it with setGranularity,
        // defaulting to 1.
        mGranularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }
}
