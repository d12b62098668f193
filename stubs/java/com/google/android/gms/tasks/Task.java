// Stand-in for Play services' tasks (not served here), as the token stand-in uses them.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** A task that already holds its result and hands it to each success listener on the main thread. */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    /**
     * Ignores the activity stopping, unlike real tasks.
     */
    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }

    /** The stand-in's tasks always succeed, so a failure listener is never called. */
    public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return this;
    }
}
