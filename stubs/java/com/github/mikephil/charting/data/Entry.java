// Stand-in for MPAndroidChart 2.x (a chart renderer, not served here).
package com.github.mikephil.charting.data;

/** One value of a chart, at its place (xIndex) among the chart's labels. */
public class Entry {
    private final float val;

    /**
     * xIndex is dropped here, while the library's Entry keeps it.
     */
    public Entry(float val, int xIndex) {
        this.val = val;
    }

    public float getVal() {
        return val;
    }
}
