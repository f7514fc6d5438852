/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls: the
 * x axis. Its labels are the x values of the chart's data, or the x indexes themselves when the
 * data has none; a subclass may choose other labels by overriding getFormattedLabel.
 */
package com.github.mikephil.charting.components;

import java.util.List;

public class XAxis extends AxisBase {

    /**
     * Only two positions here; MPAndroidChart also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    /** The x values of the data shown, set by the chart; null when the data has none. */
    protected List<String> mValues;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setValues(List<String> values) {
        mValues = values;
    }

    /** The label drawn at x index index, or null for none. */
    public String getFormattedLabel(int index) {
        if (mValues == null) {
            return String.valueOf(index);
        }
        return index >= 0 && index < mValues.size() ? mValues.get(index) : null;
    }
}
