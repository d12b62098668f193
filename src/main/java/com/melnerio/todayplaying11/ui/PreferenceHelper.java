/*
 * Wraps one SharedPreferences file for string and int values; init chooses the file name and seeds
 * the server addresses, and every other method opens the file by that name, so init must run
 * first.
 */
package com.melnerio.todayplaying11.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melnerio.todayplaying11.R;

public final class PreferenceHelper {

    /**
     * File name shared by all methods; set only by init.
     */
    private static String name;

    /**
     * Selects the preferences file that every method here reads and writes, and stores the server
     * addresses from the string resources when the store has none.
     */
    public static void init(final Context context, final String preferenceName) {
        name = preferenceName;
        // Seeding only when the key is absent keeps an address already saved instead of resetting
        // it to the resource default on each start.
        if (getString(context, AppConstants.PREF_BASE_URL) == null) {
            putString(context, AppConstants.PREF_BASE_URL, context.getString(R.string.base_url));
        }
        if (getString(context, AppConstants.IMAGE_URL) == null) {
            putString(context, AppConstants.IMAGE_URL, context.getString(R.string.image_url));
        }
    }

    /**
     * Returns null when the key is missing, which init relies on to detect an unseeded store.
     */
    public static String getString(final Context context, final String key) {
        final SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);

        String pref = null;
        if (prefs != null) {
            pref = prefs.getString(key, null);
        }

        return pref;
    }

    public static boolean putInt(final Context context, final String key, final int value) {
        final SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);

        boolean result = false;

        if (prefs != null) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            // commit writes synchronously and its success flag is returned; false also means no
            // preferences object was obtained.
            result = editor.commit();
        }

        return result;
    }

    public static boolean putString(final Context context, final String key,
                                    final String value) {
        final SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);

        boolean result = false;

        // An empty or null key is rejected and reported as false without writing.
        if (prefs != null && !TextUtils.isEmpty(key)) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            result = editor.commit();
        }

        return result;
    }

    public static int getInt(final Context context, final String key, final int defaultValue) {
        final SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);

        int pref = defaultValue;

        if (prefs != null) {
            pref = prefs.getInt(key, defaultValue);
        }

        return pref;
    }
}
