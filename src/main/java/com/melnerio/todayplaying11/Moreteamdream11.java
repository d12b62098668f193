/*
 * Shows the team images for one match. onCreate reads the "matchId" extra, sets up the views and
 * the toolbar, and calls loadTeams, which requests the squad for that match. A non-empty result
 * fills the list through TeamImageAdapter, an empty one shows the not-found layout, and an HTTP
 * error or a network failure shows the error view, which retries on tap. The banner ad is
 * requested in onCreate, whatever the reply turns out to be.
 */
package com.melnerio.todayplaying11;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnerio.todayplaying11.adapters.TeamImageAdapter;
import com.melnerio.todayplaying11.api.ApiProvider;
import com.melnerio.todayplaying11.models.MatchResultResponse;
import com.melnerio.todayplaying11.ui.AppConstants;
import com.melnerio.todayplaying11.ui.AppUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists more team images for the match passed in as the "matchId" extra.
 */
public class Moreteamdream11 extends BaseActivity {

    /**
     * Null when the starting intent carries no "matchId" extra; it is sent unchanged with each
     * squad request.
     */
    private String matchId;
    RecyclerView recyclerView;
    View loadingProgress;
    View errorLayout;
    LinearLayout notFoundLayout;
    private LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreteamdream11);
        matchId = getIntent().getStringExtra("matchId");
        loadingProgress = findViewById(R.id.loadingProgress);
        errorLayout = findViewById(R.id.error_layout);
        notFoundLayout = findViewById(R.id.rlnotfoundmatches);
        adContainer = findViewById(R.id.ad_view);
        recyclerView = findViewById(R.id.rvFeed);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setupToolbar();

        // A tap repeats the request with the same matchId.
        errorLayout.setOnClickListener(view -> {
            loadTeams();
            Toast.makeText(activity, "Tap to Refrace", Toast.LENGTH_SHORT).show();
        });
        loadTeams();

        if (AppUtils.adsEnabled) {
            AppUtils.showBannerAd(adContainer, this);
        } else {
            AppUtils.showNonPersonalizedBannerAd(adContainer, this);
        }
    }

    private void loadTeams() {
        // The error view is hidden before each request, so a retry that succeeds doesn't leave it
        // showing.
        errorLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);
        ApiProvider.getApiService(this).getSquad(AppConstants.SQUAD_TYPE, matchId)
                .enqueue(new Callback<MatchResultResponse>() {
                    @Override
                    public void onResponse(Call<MatchResultResponse> call, Response<MatchResultResponse> response) {
                        loadingProgress.setVisibility(View.GONE);
                        // Only the HTTP status is checked here; the body of a 2xx reply is read
                        // for its result list directly.
                        if (response.isSuccessful()) {
                            List<MatchResultResponse.MatchResultItem> teams = response.body().getResult();
                            // An empty list sets no adapter and shows the not-found layout
                            // instead.
                            if (teams.size() > 0) {
                                recyclerView.setAdapter(new TeamImageAdapter(activity, teams));
                            } else {
                                notFoundLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // An HTTP error shows the error view without the toast that a network
                            // failure adds.
                            errorLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<MatchResultResponse> call, Throwable t) {
                        loadingProgress.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, "Error Fetching Data!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.detailtoolbar_title);
        setSupportActionBar(toolbar);
        // The up arrow shown here is handled by onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("More Teams");
        toolbarTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts like Back; returning true reports the navigation as handled.
        onBackPressed();
        return true;
    }
}
