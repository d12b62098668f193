/*
 * Registers the device with the server and builds the home screen from the reply. onCreate first
 * resets the daily interstitial count if the date has changed, then prepares the toolbar, the
 * views and the slider's image loader, and calls loadHome. loadHome's callback passes a reply with
 * status "200" to showHome and anything else to showError. showHome copies the first settings
 * entry into the static AppConstants ad fields, which outlive this screen, then fills the banner
 * slider and the match list and adds the banner ad. A tap on the error view runs loadHome again.
 */
package com.melnerio.todayplaying11;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnerio.todayplaying11.adapters.BannerAdapter;
import com.melnerio.todayplaying11.adapters.LiveMatchAdapter;
import com.melnerio.todayplaying11.api.ApiProvider;
import com.melnerio.todayplaying11.models.HomeResponse;
import com.melnerio.todayplaying11.ui.AppConstants;
import com.melnerio.todayplaying11.ui.AppUtils;
import com.melnerio.todayplaying11.ui.FontLoader;
import com.melnerio.todayplaying11.ui.PicassoImageLoader;
import com.melnerio.todayplaying11.ui.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ss.com.bannerslider.Slider;

/**
 * Home screen: registers the device, then shows the banners, the current matches and the banner
 * ad, with the server's ad settings applied.
 */
public class MainActivity extends BaseActivity {

    /**
     * Asset path used both for the app-wide serif override and for the toolbar title's typeface.
     */
    private static final String FONT = "fonts/avenir/AvenirLTStd-Book.otf";

    View loadingProgress;
    View errorLayout;
    RecyclerView recyclerView;
    Slider bannerSlider;
    private LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs first in onCreate, so each creation of this screen checks the stored date against
        // today.
        resetDailyAdCount();
        FontLoader.overrideFont(this, "SERIF", FONT);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = toolbar.findViewById(R.id.detailtoolbar_title);
        toolbarTitle.setTypeface(Typeface.createFromAsset(getAssets(), FONT));

        loadingProgress = findViewById(R.id.loadingProgress);
        errorLayout = findViewById(R.id.error_layout);
        adContainer = findViewById(R.id.ad_view);
        bannerSlider = findViewById(R.id.banner_slider);
        recyclerView = findViewById(R.id.rvFeed);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Registers Picasso as the slider's image loader; it must be in place before showHome sets
        // the banner adapter.
        Slider.init(new PicassoImageLoader(this));

        errorLayout.setOnClickListener(v -> {
            loadHome();
            Toast.makeText(activity, "Tap to Refrace", Toast.LENGTH_SHORT).show();
        });
        loadHome();
    }

    /** The interstitials' limit is per day: a new day starts the count at 0. */
    private void resetDailyAdCount() {
        // Locale.US keeps the digits ASCII whatever the device locale, so the stored string
        // matches within one day. For example, a stored "2000-01-01" differs from today, so the
        // count goes back to 0 and today's date is stored.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (!AppUtils.getViewDateAds(this).equals(today)) {
            PreferenceHelper.putInt(this, "todayView", 0);
            PreferenceHelper.putString(this, "viewDateAds", today);
        }
    }

    @SuppressLint("HardwareIds")
    private void loadHome() {
        // The device's ANDROID_ID is sent with the stored FCM token, and the token is sent as ""
        // when none has been saved.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Hiding the error view first means a retry started from its tap begins with the view
        // gone.
        errorLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);
        ApiProvider.getApiService(this).registerDevice(AppConstants.REGISTER_DEVICE_TYPE, deviceId,
                preferences.getString(AppConstants.FCM_TOKEN, "")).enqueue(new Callback<HomeResponse>() {
            @Override
            public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                loadingProgress.setVisibility(View.GONE);
                // Success needs both an HTTP 2xx and a body status of "200"; a 2xx whose body says
                // otherwise is handled like a failure.
                if (response.isSuccessful() && response.body().getStatus().equals("200")) {
                    showHome(response.body());
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<HomeResponse> call, Throwable t) {
                loadingProgress.setVisibility(View.GONE);
                showError();
            }
        });
    }

    private void showError() {
        errorLayout.setVisibility(View.VISIBLE);
        Toast.makeText(activity, "Error Fetching Data!", Toast.LENGTH_SHORT).show();
    }

    private void showHome(HomeResponse home) {
        // Only the first settings entry is used, and its values are written to static fields, so
        // they outlive this activity.
        HomeResponse.AppSettings setting = home.getSetting().get(0);
        AppConstants.SHOW_ADS = setting.getBannerAd();
        AppConstants.BANNER_AD_UNIT_ID = setting.getBannerAdId();
        AppConstants.interstitialEnabled = setting.getInterstitalAd();
        AppConstants.interstitialAdUnitId = setting.getInterstitalAdId();
        AppConstants.interstitialLimit = setting.getInterstitalAdClick();

        bannerSlider.setAdapter(new BannerAdapter(this, home.getBanners()));
        // The position indexes the same banner list the adapter was given. Only banners whose
        // isLink is "1" open their URL with a view intent; any other banner ignores the tap.
        bannerSlider.setOnSlideClickListener(position -> {
            HomeResponse.Banner banner = home.getBanners().get(position);
            if (banner.getIsLink().equals("1")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getLinkUrl())));
            }
        });
        recyclerView.setAdapter(new LiveMatchAdapter(this, home.getResult()));

        // The banner ad is added only after a successful reply. adsEnabled chooses between the
        // personalized request and the non-personalized one.
        if (AppUtils.adsEnabled) {
            AppUtils.showBannerAd(adContainer, this);
        } else {
            AppUtils.showNonPersonalizedBannerAd(adContainer, this);
        }
    }
}
