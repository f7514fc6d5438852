/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls: told
 * when a point of the chart is picked or the pick is cleared.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    void onNothingSelected();
}
