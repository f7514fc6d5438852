/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls: one
 * point of a data set. Both the 2.x form (value, x index) and the 3.x form (x, y) are taken.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private final float y;

    /** 2.x: the value val at x index xIndex. */
    public Entry(float val, int xIndex) {
        this.x = xIndex;
        this.y = val;
    }

    /** 3.x: the point (x, y). */
    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
