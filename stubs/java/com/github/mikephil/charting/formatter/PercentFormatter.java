// Stand-in for MPAndroidChart 2.x (a chart renderer, not served here).
package com.github.mikephil.charting.formatter;

/** Marks a chart's values as percentages. */
public class PercentFormatter {
}
