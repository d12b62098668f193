/*
 * Shows a splash screen with an animated logo, then opens MainActivity and finishes itself after a
 * 3-second delay. The stored FCM token decides the path: with a token it goes straight to the
 * delayed navigation; without one it asks Firebase Instance ID for a token when the network is up,
 * or shows a Retry dialog when it is not. The fcmToken field is shared by onCreate and
 * fetchFcmToken. fetchFcmToken saves the new token through PreferenceHelper before navigating, so
 * the next launch takes the direct path.
 */
package com.melnerio.todayplaying11;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.iid.FirebaseInstanceId;
import com.melnerio.todayplaying11.ui.AppConstants;
import com.melnerio.todayplaying11.ui.AppUtils;
import com.melnerio.todayplaying11.ui.PreferenceHelper;
import com.wang.avi.AVLoadingIndicatorView;

public class Splacescreen extends BaseActivity {

    ImageView logoImage;
    AVLoadingIndicatorView loadingIndicator;
    String fcmToken;

    @Override
    @SuppressLint("HardwareIds")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splacescreen);
        logoImage = findViewById(R.id.logo);
        startLogoAnimation();

        // The "" default means a missing key is treated the same as an empty one and leads to a
        // fetch.
        fcmToken = preferences.getString(AppConstants.FCM_TOKEN, "");
        // With a token already in preferences the main screen is scheduled at once, with no
        // network check and no fetch.
        if (!fcmToken.equals("")) {
            Log.d("Today Playing11 ", "Prefs FCM Token ".concat(fcmToken));
            navigateToMain();
        } else if(AppUtils.isNetworkConnected(activity)) {
            fetchFcmToken();
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Network Error");
            builder.setMessage("Please check your internet connection or try again later");
            // Retry checks the network again. If it is still down, builder.show() builds and shows
            // a fresh dialog from the same builder, so the prompt comes back until a connection is
            // found.
            builder.setPositiveButton("Retry", (dialog, which) -> {
                if(AppUtils.isNetworkConnected(activity)) {
                    dialog.dismiss();
                    fetchFcmToken();
                } else {
                    builder.show();
                }
            });
            builder.show();
        }

        loadingIndicator = findViewById(R.id.splaceloadingProgress);
    }

    private void startLogoAnimation() {
        Animation trans = AnimationUtils.loadAnimation(this, R.anim.translate);
        // reset rewinds the animation and clearAnimation drops any animation still on the view, so
        // the translate always starts from its first frame.
        trans.reset();
        logoImage.clearAnimation();
        logoImage.startAnimation(trans);
    }

    private void fetchFcmToken() {
        // Once a token is in the field, the method returns without starting a second Instance ID
        // request.
        if (fcmToken == null || fcmToken.equals("")) {
            // Passing the activity scopes both Task listeners to it, so they are removed when the
            // activity stops.
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener((Activity) activity, instanceIdResult -> {
                        // Get new Instance ID token
                        fcmToken = instanceIdResult.getToken();
                        // Saving the token before navigating makes the next launch find it in
                        // preferences and skip the network branch of onCreate.
                        PreferenceHelper.putString(activity, AppConstants.FCM_TOKEN, fcmToken);
                        Log.d("Today Playing11 ", "FCM Token ".concat(fcmToken));
                        navigateToMain();
                    })
                    // A failed fetch still opens the main screen; the next launch fetches again.
                    .addOnFailureListener((Activity) activity, e -> navigateToMain());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void navigateToMain() {
        // A Handler made without a Looper uses the current thread's looper, which is the main
        // thread here, so the runnable can start the activity. finish() removes the splash from
        // the back stack.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            Intent i = new Intent(activity, MainActivity.class);
            startActivity(i);
            finish();
        }, 3000);
    }
}
