/*
 * Lists recent matches for one team, named by the sTeamName and matchId intent extras, in a
 * RecyclerView. onCreate binds the views and banner, then loadMatchList starts a team-details
 * request. If AppUtils.isAdsAllowed returns false, no request is made and the error layout shows a
 * no-internet message instead. The Retrofit callback stores the result list and hands it to a new
 * MatchListAdapter, or shows the not-found or error layout. Pull-to-refresh and taps on the error
 * layout both repeat the request, and both callback paths stop the refresh indicator.
 */
package com.melnerio.todayplaying11;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnerio.todayplaying11.adapters.MatchListAdapter;
import com.melnerio.todayplaying11.api.ApiProvider;
import com.melnerio.todayplaying11.api.ApiService;
import com.melnerio.todayplaying11.models.MatchListResponse;
import com.melnerio.todayplaying11.ui.AppConstants;
import com.melnerio.todayplaying11.ui.AppUtils;
import com.melnerio.todayplaying11.ui.PreferenceHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class Lastmatchesselectedteam extends BaseActivity {

    /**
     * Both come from the launching intent and are sent with each team-details request; teamName
     * also forms the toolbar title.
     */
    String matchId, teamName;
    private RecyclerView recyclerView;
    Toolbar toolbar;
    Context hostContext;
    View loadingProgress;
    View errorLayout;
    ApiService apiService;
    LinearLayout notFoundLayout;
    TextView notFoundText;
    /**
     * Replaced on each successful response and passed to a new adapter.
     */
    List<MatchListResponse.MatchListItem> matches;
    private LinearLayout adContainer;
    private SwipeRefreshLayout swipeRefresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lastmatchesselectedteam);
        Intent intent = getIntent();
        matchId = intent.getExtras().getString("matchId");
        teamName = intent.getExtras().getString("sTeamName");
        // Runs before the views are bound but after teamName is read, because the title is built
        // from it.
        setupToolbar();

        hostContext = this;
        recyclerView = findViewById(R.id.rvFeed);
        loadingProgress = findViewById(R.id.loadingProgress);
        errorLayout = findViewById(R.id.error_layout);
        adContainer = findViewById(R.id.ad_view);
        notFoundLayout = findViewById(R.id.rlnotfoundmatches);
        notFoundText = findViewById(R.id.notfoundtext);
        PreferenceHelper.init(this, AppConstants.PREFERENCE_KEY);
        setupBanner();

        // Loading starts before swipeRefresh is assigned. If the response arrives first, the
        // callbacks would use a null swipeRefresh, so this depends on the callback arriving
        // after onCreate returns.
        loadMatchList();

        swipeRefresh = findViewById(R.id.swipeContainer);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_orange_dark);

        // A refresh checks connectivity first. When offline, the indicator is stopped right here;
        // otherwise the request callbacks stop it.
        swipeRefresh.setOnRefreshListener(
                () -> {
                    boolean isConnected = AppUtils.isNetworkConnected(hostContext);
                    if (isConnected) {
                        // Goes straight to initApiService, skipping the layout-manager reset and
                        // centre spinner that loadMatchList performs.
                        initApiService();
                        Toast.makeText(hostContext, "Re List Refreshed.", Toast.LENGTH_SHORT).show();
                    } else {
                        swipeRefresh.setRefreshing(false);
                        Toast.makeText(hostContext, "Not Connect to Internet", Toast.LENGTH_SHORT).show();
                    }
                }
        );

        errorLayout.setOnClickListener(
                (view) -> {
                    loadMatchList();
                    Toast.makeText(hostContext, "Tap to Refrace", Toast.LENGTH_SHORT).show();
                }
        );
    }

    /**
     * When the check passes, the error layout is hidden, the spinner shown and a new
     * LinearLayoutManager set before the request. When it fails, nothing is requested and only the
     * error message and visibility change.
     */
    private void loadMatchList() {
        if (AppUtils.isAdsAllowed(hostContext)) {
            errorLayout.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(hostContext));
            recyclerView.smoothScrollToPosition(0);
            recyclerView.setHasFixedSize(true);
            initApiService();
        } else {
            errorLayout = findViewById(R.id.error_layout);
            TextView textView = findViewById(R.id.errorMsg);
            textView.setText(R.string.error_msg_no_internet);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setupBanner() {
        // AppUtils.adsEnabled selects a standard or non-personalized banner, placed in
        // adContainer.
        if (AppUtils.adsEnabled) {
            AppUtils.showBannerAd(adContainer, this);
        } else {
            AppUtils.showNonPersonalizedBannerAd(adContainer, this);
        }
    }

    /**
     * A new ApiService is obtained on each call. Any exception from obtaining it or queuing the
     * request is logged and shown as a toast, and the spinners are left as they were.
     */
    private void initApiService() {
        try {
            apiService = ApiProvider.getApiService(hostContext);
            fetchMatches();
        } catch (Exception e) {
            Log.d("Error", e.getMessage());
            Toast.makeText(hostContext, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private void fetchMatches() {
        // Parameters are the fixed team-details type, the team name and the match id, in that
        // order.
        apiService.getTeamDetails(
                AppConstants.TEAM_DETAILS_TYPE,
                teamName,
                matchId
        ).enqueue(new Callback<MatchListResponse>() {
            @Override
            public void onResponse(Call<MatchListResponse> call, Response<MatchListResponse> response) {
                // Both the centre spinner and the pull-to-refresh indicator are stopped before the
                // result is examined.
                loadingProgress.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                if (response.isSuccessful()) {
                    errorLayout.setVisibility(View.GONE);
                    notFoundLayout.setVisibility(View.GONE);
                    // A successful response with an empty result shows the not-found layout.
                    matches = response.body().getResult();
                    if (matches.size() > 0) {
                        showMatches();
                    } else {
                        notFoundLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<MatchListResponse> call, Throwable t) {
                loadingProgress.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                errorLayout.setVisibility(View.VISIBLE);
                Toast.makeText(hostContext, "Error Fetching Data!", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Setting a new adapter replaces whatever list was shown before and scrolls back to the top.
     */
    private void showMatches() {
        MatchListAdapter mAdapter = new MatchListAdapter(hostContext, matches);
        recyclerView.setAdapter(mAdapter);
        recyclerView.smoothScrollToPosition(0);
        swipeRefresh.setRefreshing(false);
    }

    @SuppressLint("SetTextI18n")
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.detailtoolbar_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        String team = AppUtils.toTitleCase(teamName);
        // The title-cased team name followed by a fixed suffix, shown in the bundled Avenir font.
        toolbarTitle.setText(team + " Last Matches");
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf");
        toolbarTitle.setTypeface(tf);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts as back and finishes this activity.
        super.onBackPressed();
        return true;
    }
}
