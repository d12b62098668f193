/*
 * Checks the splash screen's start-up. It opens the main screen three seconds after starting. It
 * keeps a token already stored under FCM_TOKEN, and otherwise fetches one and stores it. With no
 * network it shows a retry dialog until a retry finds the network back. Each launch notes the
 * clock time, and idleUntil runs the main looper up to a time counted from that start.
 */
package com.melnerio.todayplaying11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.melnerio.todayplaying11.ui.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplacescreenTest {

    /**
     * Clock time at which the current three-second wait began, set by launch and reset after a
     * successful retry.
     */
    private long startedAt;

    private Splacescreen launch() {
        // Taken before the activity is built, so time spent in setup counts toward the three
        // seconds.
        startedAt = SystemClock.uptimeMillis();
        return Robolectric.buildActivity(Splacescreen.class, launcherIntent()).setup().get();
    }

    /** The manifest's launcher activity, as Android finds it. */
    private static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Setting up the activity runs the logo animation, which moves the clock on. */
    private void assertOpensMainAfterThreeSeconds(Splacescreen splash) {
        // 2900 and 3100 fall either side of the three-second mark, so the main screen must start
        // between them and not earlier.
        idleUntil(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleUntil(3100);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private void idleUntil(long millisAfterStart) {
        // Idles only for the time left until the target. For example, started at 1000, now at
        // 1400, target 2900: the looper runs 2500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(
                Duration.ofMillis(startedAt + millisAfterStart - SystemClock.uptimeMillis()));
    }

    @Test
    public void firstLaunchSavesAFetchedTokenThatTheNextLaunchFinds() {
        Splacescreen first = launch();
        assertOpensMainAfterThreeSeconds(first);
        // The fetched token arrives through a post to the main looper, which the idling above has
        // already run, so it is saved by now.
        String token = first.preferences.getString(AppConstants.FCM_TOKEN, "");
        assertFalse(token.isEmpty());

        // The second launch reads the preference saved by the first, so its token must be the same
        // one.
        Splacescreen second = launch();
        assertEquals(token, second.fcmToken);
        assertOpensMainAfterThreeSeconds(second);
    }

    @Test
    public void storedTokenIsKeptAndNoneIsFetched() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes at once, so the token is stored before the splash screen reads it.
        context.getSharedPreferences(AppConstants.PREFERENCE_KEY, Context.MODE_PRIVATE).edit()
                .putString(AppConstants.FCM_TOKEN, "stored-token").commit();
        Splacescreen splash = launch();
        assertOpensMainAfterThreeSeconds(splash);
        // A fetched token is a dashless random UUID and never equals "stored-token", so both
        // checks show that nothing was fetched over it.
        assertEquals("stored-token", splash.fcmToken);
        assertEquals("stored-token", splash.preferences.getString(AppConstants.FCM_TOKEN, ""));
    }

    @Test
    public void noNetworkShowsRetryDialogUntilTheNetworkIsBack() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored later to end the offline state.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Splacescreen splash = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(true, dialog.isShowing());

        // Retry while still offline shows the dialog again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // A retry while offline must build a new dialog rather than show the old one again.
        assertNotEquals(dialog, again);
        assertEquals(true, again.isShowing());

        shadowOf(cm).setActiveNetworkInfo(network);
        // The three seconds now count from the retry that finds the network, not from the launch.
        startedAt = SystemClock.uptimeMillis();
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        assertOpensMainAfterThreeSeconds(splash);
        // By the time the main screen opens, a token has also been fetched.
        assertFalse(splash.fcmToken.isEmpty());
    }
}
