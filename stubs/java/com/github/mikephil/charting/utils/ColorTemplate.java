// Stand-in for MPAndroidChart 2.x (a chart renderer, not served here).
package com.github.mikephil.charting.utils;

/** A set of slice colours that tell neighbouring slices apart. */
public class ColorTemplate {
    public static final int[] JOYFUL_COLORS = {
            0xFFE57373, 0xFF64B5F6, 0xFFFFD54F, 0xFF81C784, 0xFFBA68C8
    };
}
