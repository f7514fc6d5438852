/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls: the
 * data sets of a line chart and, in the 2.x form, the x values that label the x indexes; the 3.x
 * form has none.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {

    /** Null in the 3.x form. */
    private final List<String> mXVals;
    private final List<ILineDataSet> mDataSets;

    public LineData(String[] xVals, List<ILineDataSet> dataSets) {
        mXVals = xVals == null ? new ArrayList<String>() : Arrays.asList(xVals);
        mDataSets = dataSets == null ? new ArrayList<ILineDataSet>() : dataSets;
    }

    /** 3.x: the data sets alone; the x labels are then the x values themselves. */
    public LineData(List<ILineDataSet> dataSets) {
        mXVals = null;
        mDataSets = dataSets == null ? new ArrayList<ILineDataSet>() : dataSets;
    }

    /** The x values, or null when the data has none. */
    public List<String> getXVals() {
        return mXVals;
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    /** Nothing is cached, so there is nothing to recompute. */
    public void notifyDataChanged() {
    }
}
