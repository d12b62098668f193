/*
 * Tests the home screen using TestServer replies to the device registration. setUp stores a device
 * ID and an FCM token that the request must carry. The tests check the matches, banners, copied ad
 * settings, banner ad and row tap, then the error view and its retry, then the daily reset of the
 * ad count. showHome writes static AppConstants fields, so they are put back to their starting
 * values after each test.
 */
package com.melnerio.todayplaying11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnerio.todayplaying11.ui.AppConstants;
import com.melnerio.todayplaying11.ui.AppUtils;
import com.melnerio.todayplaying11.ui.PreferenceHelper;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Picasso's provider is created before the screen, because its banner slider loads images
        // through Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);
        TestServer.start(RuntimeEnvironment.getApplication());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        // PreferenceHelper writes to the preference file that the activity's preferences read, so
        // the token reaches the registration request.
        PreferenceHelper.putString(RuntimeEnvironment.getApplication(), AppConstants.FCM_TOKEN, "token-1");
    }

    @After
    public void resetAdSettings() {
        AppConstants.SHOW_ADS = "false";
        AppConstants.BANNER_AD_UNIT_ID = "";
        AppConstants.interstitialEnabled = "false";
        AppConstants.interstitialAdUnitId = "";
        AppConstants.interstitialLimit = "0";
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void registersTheDeviceAndShowsBannersMatchesAndSettings() throws Exception {
        TestServer.reply(AppConstants.REGISTER_DEVICE_TYPE, "home.json");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rvFeed);
        // home.json holds two matches; two rows mean the reply has been shown.
        TestServer.waitUntil(() -> list.getChildCount() == 2);

        String request = TestServer.body(AppConstants.REGISTER_DEVICE_TYPE);
        assertTrue(request, request.contains("deviceId=device-1") && request.contains("fcmToken=token-1"));

        View first = list.getChildAt(0);
        assertEquals("Final", text(first, R.id.lbl_tourn_name));
        assertEquals("IND", text(first, R.id.team1name));
        assertEquals("AUS", text(first, R.id.team2name));
        // The headline joins the status and the score with bullets, each with a space on either
        // side.
        assertEquals(" \u2022 Live \u2022 120/3", text(first, R.id.match_headline));
        // Only the first row shows its heading; the second row's heading is hidden.
        assertEquals(View.VISIBLE, first.findViewById(R.id.lnr_heading).getVisibility());
        assertEquals("Semi", text(list.getChildAt(1), R.id.lbl_tourn_name));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.lnr_heading).getVisibility());

        LinearLayout slider = main.findViewById(R.id.banner_slider);
        assertEquals(2, slider.getChildCount());
        // Tapping the first banner must start a view intent for its link, so that banner's isLink
        // is "1".
        slider.getChildAt(0).performClick();
        assertEquals("http://localhost/news", shadowOf(main).getNextStartedActivity().getDataString());

        assertEquals("true", AppConstants.SHOW_ADS);
        assertEquals("banner-1", AppConstants.BANNER_AD_UNIT_ID);
        assertEquals("false", AppConstants.interstitialEnabled);
        assertEquals("inter-1", AppConstants.interstitialAdUnitId);
        assertEquals("3", AppConstants.interstitialLimit);
        // One child in the ad container means showHome added the banner ad view.
        assertEquals(1, ((LinearLayout) main.findViewById(R.id.ad_view)).getChildCount());

        first.findViewById(R.id.action_game_item).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(Matchdetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("matchId"));
        assertEquals("Final", detail.getStringExtra("matchTitle"));
    }

    @Test
    public void failedReplyShowsTheErrorViewAndATapRetries() throws Exception {
        TestServer.reply(AppConstants.REGISTER_DEVICE_TYPE, new MockResponse().setResponseCode(500));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View error = main.findViewById(R.id.error_layout);
        TestServer.waitUntil(() -> error.getVisibility() == View.VISIBLE);

        TestServer.reply(AppConstants.REGISTER_DEVICE_TYPE, "home.json");
        // The tap calls loadHome again, which first hides the error view; once the good reply is
        // shown, the view stays hidden.
        error.performClick();
        RecyclerView list = main.findViewById(R.id.rvFeed);
        TestServer.waitUntil(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void aNewDaySetsTheAdCountBackToZero() throws Exception {
        // A stored date that can't be today makes onCreate set the count of 5 back to 0 and store
        // a new date.
        PreferenceHelper.putString(RuntimeEnvironment.getApplication(), "viewDateAds", "2000-01-01");
        PreferenceHelper.putInt(RuntimeEnvironment.getApplication(), "todayView", 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, AppUtils.getTodayViewCount(main));
        assertTrue(!AppUtils.getViewDateAds(main).equals("2000-01-01"));
    }
}
