/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls: the
 * point picked on the chart: its x index, its value and its data set.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final int mXIndex;
    private final float mValue;
    private final int mDataSetIndex;

    public Highlight(int xIndex, float value, int dataSetIndex) {
        mXIndex = xIndex;
        mValue = value;
        mDataSetIndex = dataSetIndex;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public float getValue() {
        return mValue;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
