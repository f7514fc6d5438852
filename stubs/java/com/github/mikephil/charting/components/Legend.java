/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls: the
 * legend under the chart, one entry per data set unless a custom list is given.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        SQUARE, CIRCLE, LINE
    }

    private LegendForm mForm = LegendForm.SQUARE;
    private int[] mCustomColors;
    private String[] mCustomLabels;

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public LegendForm getForm() {
        return mForm;
    }

    /** Shows these colours and labels instead of the data sets'. */
    public void setCustom(int[] colors, String[] labels) {
        // There is no length check here, unlike MPAndroidChart, which throws when the two arrays'
        // lengths differ.
        mCustomColors = colors;
        mCustomLabels = labels;
    }

    public int[] getCustomColors() {
        return mCustomColors;
    }

    public String[] getCustomLabels() {
        return mCustomLabels;
    }
}
