package com.melnerio.todayplaying11.ui;

/**
 * Preference keys, request paths (relative to the base URL) and the ad settings that the home
 * screen copies from the server's settings.
 */
public class AppConstants {

    // Preference keys; PREFERENCE_KEY names the file that BaseActivity and PreferenceHelper share
    public static final String PREFERENCE_KEY = "TodayPlaying11";
    /**
     * Key under which the messaging token is kept; it is sent on device registration.
     */
    public static final String FCM_TOKEN = "fcmToken";
    public static final String PREF_BASE_URL = "baseUrl";
    public static final String IMAGE_URL = "imageUrl";

    // Request paths, one per ApiService method
    public static final String REGISTER_DEVICE_TYPE = "registerDevice";
    /**
     * Also request paths: the match detail's request and the poll vote.
     */
    public static final String apiKey = "getUserSelection";
    public static final String submitKey = "submitPlayerSelection";
    public static final String TEAM_DETAILS_TYPE = "getTeamDetails";
    public static final String MATCH_SUMMARY_TYPE = "getMatchSummary";
    public static final String SQUAD_TYPE = "getSquad";

    // Ad settings, off until the server's settings say otherwise
    public static String SHOW_ADS = "false";
    public static String BANNER_AD_UNIT_ID = "";
    public static String interstitialEnabled = "false";
    public static String interstitialLimit = "0";
    public static String interstitialAdUnitId = "";
}
