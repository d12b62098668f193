/*
 * Runs the app's start path on Robolectric as a plain Java program. main runs the start test
 * through JUnit and turns its result into the exit status. The test supplies what a device would
 * supply, follows the launcher intent to the splash, and follows the intent the splash starts to
 * the next screen. It then polls until that screen lists matches or shows its error, and prints
 * each row.
 */
package com.melnerio.todayplaying11;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app on Robolectric, its host here: opens the manifest's launcher activity as Android
 * would, lets the splash's time pass, opens the activity that the splash starts and prints what the
 * home screen shows. Run by the README's start command, with the stand-in API server running.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        // Failures go to standard error, and the exit status is 0 only when every test passed, so
        // a calling script can check it.
        org.junit.runner.Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getMessage());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Does what Android does when it starts the activity that the intent names. */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The component's class name is loaded by reflection; a name that isn't an Activity
        // subclass makes asSubclass throw.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, so the work its onCreate
        // starts has begun by the time this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Sets a fixed device ID so the home screen has one to send when it registers.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c61d05b7e48");

        Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Advances the main looper's clock by 4 s so the splash's delayed start runs. With too
        // little time no activity has been started yet, and the next open fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Activity home = open(shadowOf(splash).getNextStartedActivity());

        RecyclerView list = home.findViewById(R.id.rvFeed);
        View error = home.findViewById(R.id.error_layout);
        // The reply arrives on another thread, so each round sleeps 20 ms of real time and then
        // runs the main looper. The 500 rounds give up after roughly 10 s.
        for (int i = 0; i < 500 && list.getChildCount() == 0 && error.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        if (error.getVisibility() == View.VISIBLE || list.getChildCount() == 0) {
            throw new AssertionError("The home screen shows no matches: is the stand-in API server running?");
        }
        System.out.println(home.getClass().getSimpleName() + ": " + list.getChildCount() + " matches");
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : new int[]{R.id.lbl_tourn_name, R.id.team1name, R.id.team2name, R.id.type_match,
                    R.id.lbl_game, R.id.lbl_game_time, R.id.match_headline}) {
                TextView text = list.getChildAt(i).findViewById(id);
                if (text.isShown() && text.getText().length() > 0) {
                    // Joins the row's shown, non-empty texts with " | ", for example "Final | IND
                    // | AUS".
                    row.append(row.length() > 0 ? " | " : "").append(text.getText().toString().trim());
                }
            }
            System.out.println("  " + row);
        }
    }
}
