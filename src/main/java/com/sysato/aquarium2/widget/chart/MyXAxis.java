/*
 * Lets the chart's x labels come from a sparse map of position to text instead of the library's
 * own formatting.
 */
package com.sysato.aquarium2.widget.chart;

import android.util.SparseArray;

import com.github.mikephil.charting.components.XAxis;

/**
 * X axis with labels only at chosen positions (e.g. the hours or days of the history).
 */
public class MyXAxis extends XAxis {
    private SparseArray<String> labels;

    /**
     * Label text by x position; positions without one show no label.
     */
    public void setXLabels(SparseArray<String> labels) {
        this.labels = labels;
    }

    public SparseArray<String> getXLabels() {
        return labels;
    }

    @Override
    public String getFormattedLabel(int index) {
        if (labels == null) {
            return super.getFormattedLabel(index);
        }
        // With a map set, a position missing from it gets null from SparseArray.get, and that null
        // is the label; without a map the library formats every index.
        return labels.get(index);
    }
}
