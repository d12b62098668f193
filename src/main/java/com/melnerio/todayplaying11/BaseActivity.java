/*
 * Gives each subclass, during onCreate, a reference to itself as a Context and the private shared
 * preferences stored under the app's preference key, and initialises PreferenceHelper with that
 * same key.
 */
package com.melnerio.todayplaying11;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melnerio.todayplaying11.ui.AppConstants;
import com.melnerio.todayplaying11.ui.PreferenceHelper;

/**
 * Base activity that keeps a context reference and the app's shared preferences.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Stays null until onCreate runs, so subclasses must call super.onCreate before reading it or
     * activity.
     */
    public SharedPreferences preferences;
    public Context activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        preferences = getSharedPreferences(AppConstants.PREFERENCE_KEY, Context.MODE_PRIVATE);
        PreferenceHelper.init(this, AppConstants.PREFERENCE_KEY);
    }
}
