// Stand-in for MPAndroidChart 2.x (a chart renderer, not served here).
package com.github.mikephil.charting.data;

import java.util.List;

/** The entries of a pie chart and the colours its slices take in turn. */
public class PieDataSet {
    private final List<Entry> entries;
    private int[] colors = {0xFF888888};

    /**
     * The label is dropped here, unlike the library.
     */
    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
