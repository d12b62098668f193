/*
 * Collects static helpers for the screens: network checks, a view counter kept in preferences,
 * colour lookup across API levels, title casing and banner ad insertion. The counter and ad date
 * go through PreferenceHelper, so it must be initialised before they are called. Ads are added
 * only when AppConstants.SHOW_ADS is the string "true"; otherwise the container is hidden.
 */
package com.melnerio.todayplaying11.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AppUtils {

    public static boolean adsEnabled;

    /**
     * Gives the same result as isNetworkConnected.
     */
    public static boolean isAdsAllowed(Context context) {
        if (!isNetworkConnected(context))
            return false;
        else
            return true;
    }

    /**
     * Returns 0 until incrementTodayViewCount has stored a value under the "todayView" key.
     */
    public static int getTodayViewCount(Context context) {

        int viewCount = PreferenceHelper.getInt(context, "todayView", 0);

        return viewCount;
    }


    /**
     * A missing or empty value is normalised by writing an empty string back, so the caller gets
     * either the saved value or "", never null.
     */
    public static String getViewDateAds(Context context) {

        String viewDate = PreferenceHelper.getString(context, "viewDateAds");

        if (viewDate != null && !viewDate.equals("")) {
            return viewDate;
        } else {
            PreferenceHelper.putString(context, "viewDateAds", "");
            return "";
        }
    }

    /**
     * Counts as connected only when there is an active network and it reports itself connected; a
     * null active network means offline.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    /**
     * Reads the current count with a default of 0, so the first call stores 1.
     */
    public static void incrementTodayViewCount(Context context) {
        int viewCount = PreferenceHelper.getInt(context, "todayView", 0);
        viewCount += 1;
        PreferenceHelper.putInt(context, "todayView", viewCount);

    }

    /**
     * Context.getColor exists from API 23 (M); older devices fall back to the Resources lookup.
     */
    public static int getColorCompat(Context context, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(colorResId);
        }
        else {
            return context.getResources().getColor(colorResId);
        }
    }

    public static void showBannerAd(LinearLayout linearlayout, Activity activity) {
        if (AppConstants.SHOW_ADS.equals("true"))
        {
            AdView mAdView = new AdView(activity);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.setAdUnitId(AppConstants.BANNER_AD_UNIT_ID);

            // a separate request is loaded before the view is attached
            AdRequest firstAdRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(firstAdRequest);

            linearlayout.addView(mAdView);
            mAdView.loadAd(adRequest);
        } else {
            linearlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Lowercases everything, then upper-cases the first character of each space-separated word;
     * every word, including empty ones from repeated spaces, gets one space after it, so "hello
     * WORLD" becomes "Hello World " with a trailing space.
     */
    public static String toTitleCase(String s) {
        s = s.toLowerCase();
        String[] words = s.split(" ");
        StringBuilder ret = new StringBuilder();
        for (String word : words) {
            if (!word.isEmpty()) {
                word = word.substring(0, 1).toUpperCase() + word.substring(1);
            }
            ret.append(word + " ");
        }
        return ret.toString();
    }

    /**
     * Works like showBannerAd but with one request carrying the "npa"="1" network extra, which
     * asks AdMob for non-personalised ads.
     */
    public static void showNonPersonalizedBannerAd(LinearLayout adContainerView, Activity activity) {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        if (AppConstants.SHOW_ADS.equals("true")) {
            AdView mAdView = new AdView(activity);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            AdRequest adRequest = builder.build();
            mAdView.setAdUnitId(AppConstants.BANNER_AD_UNIT_ID);

            adContainerView.addView(mAdView);
            mAdView.loadAd(adRequest);
        } else {
            adContainerView.setVisibility(View.GONE);
        }
    }

}
