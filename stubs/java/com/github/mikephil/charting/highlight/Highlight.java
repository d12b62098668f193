// Stand-in for MPAndroidChart 2.x (a chart renderer, not served here).
package com.github.mikephil.charting.highlight;

/** A selected value; the stand-in chart selects none. */
public class Highlight {
}
