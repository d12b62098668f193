// Stand-in for Play services' tasks (not served here), as the token stand-in uses them.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
