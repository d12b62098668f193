/*
 * Callback interface through which a single int position change is reported to a listener.
 */
package com.melnerio.todayplaying11.callbacks;

public interface PositionListener {

    void onPositionChanged(int position);

}
