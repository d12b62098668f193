package com.melnerio.todayplaying11.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public final class PreferenceHelper {

    /**
     * Returns null both when the key is missing and when preferences are unavailable.
     */
    public static String getString(final Context context, final String key) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        String pref = null;
        if (prefs != null) {
            pref = prefs.getString(key, null);
        }

        return pref;
    }

    /**
     * Writes synchronously with commit. Returns false if the write fails or preferences are
     * unavailable.
     */
    public static boolean putInt(final Context context, final String key, final int value) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        boolean result = false;

        if (prefs != null) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            result = editor.commit();
        }

        return result;
    }

    /**
     * An empty or null key is skipped and returns false without writing. A null value is passed to
     * the editor as is.
     */
    public static boolean putString(final Context context, final String key,
                                    final String value) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        boolean result = false;

        if (prefs != null && !TextUtils.isEmpty(key)) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            result = editor.commit();
        }

        return result;
    }

    /**
     * Returns defaultValue when the key is absent or preferences are unavailable.
     */
    public static int getInt(final Context context, final String key, final int defaultValue) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        int pref = defaultValue;

        if (prefs != null) {
            pref = prefs.getInt(key, defaultValue);
        }

        return pref;
    }
}
