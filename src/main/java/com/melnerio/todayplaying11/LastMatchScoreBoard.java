/*
 * Shows the scorecard of one match, chosen by the matchId and title extras of the launching
 * intent. onCreate binds the views, sets up the toolbar from the title, then queues a
 * match-summary request. The Retrofit callback stores the batting lists, bowling lists and match
 * status in fields. When there is at least one batting innings, renderScoreboard rebuilds the
 * scoreboard container from them. A failed or unsuccessful call shows an error layout that repeats
 * the request when tapped. A banner ad and an interstitial that shows itself once loaded are set
 * up at the end of onCreate.
 */
package com.melnerio.todayplaying11;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melnerio.todayplaying11.api.ApiProvider;
import com.melnerio.todayplaying11.api.ApiService;
import com.melnerio.todayplaying11.models.ScorecardResponse;
import com.melnerio.todayplaying11.ui.AppConstants;
import com.melnerio.todayplaying11.ui.AppUtils;
import com.melnerio.todayplaying11.ui.PreferenceHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class LastMatchScoreBoard extends BaseActivity {

    /**
     * Read from the intent extras in onCreate and sent with each summary request, retries
     * included.
     */
    private String matchId;
    /**
     * Shown title-cased in the toolbar, so it must be assigned before setupToolbar runs.
     */
    private String matchTitle;
    TextView toolbarTitle;
    Toolbar toolbar;
    Context hostContext;
    View loadingProgress;
    View errorLayout;
    ApiService apiService;
    LinearLayout notFoundLayout, scoreboardLayout;
    private LinearLayout adContainer;
    /**
     * One inner list per innings, in rendering order; each inner list holds that innings' batting
     * rows, with the innings title and score in its last entry.
     */
    List<List<ScorecardResponse.BatterStat>> battingRows;
    /**
     * Indexed by the same innings position as battingRows, so renderScoreboard expects an entry
     * here for each batting innings.
     */
    List<List<ScorecardResponse.BowlerStat>> bowlingRows;
    /**
     * Status text from the response, drawn as the first line of the scoreboard.
     */
    String matchSummary;
    InterstitialAd interstitialAd;

    /**
     * Queues an asynchronous request whose callbacks run later on the main thread and touch the
     * views bound in onCreate, so it must not be called before those fields are assigned.
     */
    private void loadScoreboard() {
        apiService.getMatchSummary(
                AppConstants.MATCH_SUMMARY_TYPE,
                matchId
        ).enqueue(new Callback<ScorecardResponse>() {
            @Override
            public void onResponse(Call<ScorecardResponse> call, Response<ScorecardResponse> response) {
                // The spinner is hidden whether or not the call succeeded.
                loadingProgress.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    errorLayout.setVisibility(View.GONE);

                    // All three fields come from the same response body, so renderScoreboard reads
                    // a consistent set.
                    battingRows = response.body().getBatting();
                    bowlingRows = response.body().getBowling();
                    matchSummary = response.body().getMatchStatus();

                    // An empty batting list shows the not-found layout and leaves any earlier
                    // scoreboard views as they were, since renderScoreboard is not called.
                    if (battingRows.size() > 0) {
                        renderScoreboard();
                    } else {
                        notFoundLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Reached for an HTTP status outside 200–299; unlike a transport failure, no
                    // toast is shown.
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ScorecardResponse> call, Throwable t) {
                // Covers transport errors such as no connection or a body that cannot be
                // converted.
                loadingProgress.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                Toast.makeText(hostContext, "Error Fetching Data!", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Builds an interstitial with the ad unit from resources and shows it from onAdLoaded, so it
     * appears as soon as loading finishes.
     */
    private void setupInterstitialAd() {
        // Create the interstitial.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    private void setupBanner() {
        // The shared AppUtils.adsEnabled flag picks between a standard banner and a
        // non-personalized one, both placed in adContainer.
        if (AppUtils.adsEnabled) {
            AppUtils.showBannerAd(adContainer, this);
        } else {
            AppUtils.showNonPersonalizedBannerAd(adContainer, this);
        }
    }

    /**
     * Replaces the default title with the custom toolbar TextView, title-cased and set in the
     * bundled Avenir font, and turns on the up arrow handled by onSupportNavigateUp.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = toolbar.findViewById(R.id.detailtoolbar_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbarTitle.setText(AppUtils.toTitleCase(matchTitle));
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf");
        toolbarTitle.setTypeface(tf);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button and finishes this screen.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All views are bound before the first request is queued, so the callbacks find them
        // assigned.
        setContentView(R.layout.activity_last_match_score_board);
        hostContext = this;
        adContainer = findViewById(R.id.ad_view);
        notFoundLayout = findViewById(R.id.rlnotfoundmatches);
        loadingProgress = findViewById(R.id.loadingProgress);
        errorLayout = findViewById(R.id.error_layout);
        scoreboardLayout = findViewById(R.id.linscoreboard);
        Intent intent = getIntent();
        // The launching intent must carry extras; matchId and title are both read from them.
        matchId = intent.getExtras().getString("matchId");
        matchTitle = intent.getExtras().getString("title");
        PreferenceHelper.init(this, AppConstants.PREFERENCE_KEY);
        setupToolbar();

        // Only creating the service and queuing the call happen inside the try; anything thrown
        // later in the callbacks is not caught here.
        try {
            apiService = ApiProvider.getApiService(hostContext);
            // The spinner stays visible until one of the callbacks hides it.
            loadingProgress.setVisibility(View.VISIBLE);
            loadScoreboard();
        } catch (Exception e) {
            loadingProgress.setVisibility(View.GONE);
            Log.d("Error", e.getMessage());
            Toast.makeText(hostContext, e.toString(), Toast.LENGTH_SHORT).show();
        }

        // Each tap queues a new request, and each success draws the scoreboard afresh.
        errorLayout.setOnClickListener(
                (view) -> {
                    loadScoreboard();
                    Toast.makeText(hostContext, "Tap to Refrace", Toast.LENGTH_SHORT).show();
                }
        );

        // Ads are requested last, after the data request is already queued.
        setupBanner();
        setupInterstitialAd();
    }

    /**
     * Appends the green status line to scoreboardLayout; renderScoreboard calls it right after
     * clearing the container, so it stays first.
     */
    public void addMatchSummary() {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(AppUtils.getColorCompat(hostContext, R.color.color_green));
        textView.setPadding(12, 20, 8, 15);
        textView.setText(matchSummary);

        scoreboardLayout.addView(textView);
    }

    @SuppressLint("SetTextI18n")
    public void renderScoreboard() {
        // Clearing first lets a retry redraw the scoreboard without stacking duplicate innings.
        scoreboardLayout.removeAllViews();
        addMatchSummary();
        // For each innings i, the container receives its title block, then its batting table, then
        // its bowling table, and both tables are inflated from the same layout.
        for (int i = 0; i < battingRows.size(); i++) {
            View inningBattingScoreboard = getLayoutInflater().inflate(R.layout.layout_scoreboard_table, null);
            TableLayout tableLayoutBatting = inningBattingScoreboard.findViewById(R.id.scoreboardtablemain);
            View inningBowlingScoreboard = getLayoutInflater().inflate(R.layout.layout_scoreboard_table, null);
            TableLayout tableLayoutBowling = inningBowlingScoreboard.findViewById(R.id.scoreboardtablemain);

            // The last batting row carries the innings title and score, so it is not listed as a player.
            for (int b = 0; b < battingRows.get(i).size() - 1; b++) {

                // The title block and both table headings are added only on the first player row.
                // An innings whose batting list has fewer than two entries therefore gets no title
                // and no headings, and its bowling table has no heading row.
                if (b == 0) {
                    View inningTitleLayout = getLayoutInflater().inflate(R.layout.layout_scoreboard_inningtitle, null);
                    TextView textViewInningTitle = inningTitleLayout.findViewById(R.id.txtinningtitle);
                    TextView textViewInningScore = inningTitleLayout.findViewById(R.id.txtinningscore);
                    // Title and score come from the first innings entry of the last batting row.
                    // For a list of 13 entries, rows 0 to 11 are listed and entry 12 supplies
                    // these two texts.
                    textViewInningTitle.setText(battingRows.get(i).get(battingRows.get(i).size() - 1).getInnings().get(0).getTitle());
                    textViewInningScore.setText(battingRows.get(i).get(battingRows.get(i).size() - 1).getInnings().get(0).getScore());
                    scoreboardLayout.addView(inningTitleLayout);

                    View sccorboardNameHeading = getLayoutInflater().inflate(R.layout.layout_scoreboard_batting_tbl_heading, null);
                    tableLayoutBatting.addView(sccorboardNameHeading);

                    View sccorboardBowlXHeading = getLayoutInflater().inflate(R.layout.layout_scoreboard_bowling_tbl_hadding, null);
                    tableLayoutBowling.addView(sccorboardBowlXHeading);

                }


                // These exact, case-sensitive names mark summary rows. They use a two-column
                // layout that joins runs and description with a space instead of the full batting
                // columns.
                if (battingRows.get(i).get(b).getName().equals("Total") || battingRows.get(i).get(b).getName().equals("Extras") || battingRows.get(i).get(b).getName().equals("Did not Bat")) {
                    View sccorboardNameExtra = getLayoutInflater().inflate(R.layout.layout_scoreboard_batting_tbl_scorelist_extra, null);

                    TextView textViewPlayerExtraTitle = sccorboardNameExtra.findViewById(R.id.txtbatsmanextratitle);
                    TextView textViewPlayerExtraContent = sccorboardNameExtra.findViewById(R.id.txtbatsmanextracontent);

                    textViewPlayerExtraTitle.setText(battingRows.get(i).get(b).getName().trim());
                    textViewPlayerExtraContent.setText(battingRows.get(i).get(b).getRuns().trim() + " " + battingRows.get(i).get(b).getDescription().trim());
                    tableLayoutBatting.addView(sccorboardNameExtra);
                    View viewBorder = getLayoutInflater().inflate(R.layout.layout_scoreboard_border, null);
                    tableLayoutBatting.addView(viewBorder);

                } else {
                    View sccorboardName = getLayoutInflater().inflate(R.layout.layout_scoreboard_batting_tbl_scorelist, null);

                    TextView textViewPlayerName = sccorboardName.findViewById(R.id.txtbastmanname);
                    TextView textViewPlayerStatus = sccorboardName.findViewById(R.id.txtstatusbatsman);
                    TextView textViewPlayerRuns = sccorboardName.findViewById(R.id.txtbatsmanruns);
                    TextView textViewPlayerBalls = sccorboardName.findViewById(R.id.txtbatsmanbalas);
                    TextView textViewPlayerFours = sccorboardName.findViewById(R.id.txtbastmanfours);
                    TextView textViewPlayerSix = sccorboardName.findViewById(R.id.txtbastmansix);
                    TextView textViewPlayerSr = sccorboardName.findViewById(R.id.txtbastmansr);

                    textViewPlayerName.setText(battingRows.get(i).get(b).getName().trim());
                    textViewPlayerStatus.setText(battingRows.get(i).get(b).getStatus().trim());
                    textViewPlayerRuns.setText(battingRows.get(i).get(b).getRuns().trim());
                    textViewPlayerBalls.setText(battingRows.get(i).get(b).getBalls().trim());
                    textViewPlayerFours.setText(battingRows.get(i).get(b).getFours().trim());
                    textViewPlayerSix.setText(battingRows.get(i).get(b).getSixes().trim());
                    textViewPlayerSr.setText(battingRows.get(i).get(b).getStrikeRate().trim());

                    tableLayoutBatting.addView(sccorboardName);
                    View viewBorder = getLayoutInflater().inflate(R.layout.layout_scoreboard_border, null);
                    tableLayoutBatting.addView(viewBorder);
                }
            }

            // Unlike the batting loop, every bowling row is listed, since there is no summary
            // entry at the end.
            for (int b = 0; b < bowlingRows.get(i).size(); b++) {

                View sccorboardNameBowl = getLayoutInflater().inflate(R.layout.layout_scoreboard_bowling_tbl_scorelist, null);

                TextView textViewBowlerName = sccorboardNameBowl.findViewById(R.id.txtbowlername);
                TextView textViewBowlerOver = sccorboardNameBowl.findViewById(R.id.txtbowlerover);
                TextView textViewBowlerMedan = sccorboardNameBowl.findViewById(R.id.txtbowlermedan);
                TextView textViewBowlerRuns = sccorboardNameBowl.findViewById(R.id.txtbowlerruns);
                TextView textViewBowlerWicket = sccorboardNameBowl.findViewById(R.id.txtbowlerwicket);
                TextView textViewBowlerEr = sccorboardNameBowl.findViewById(R.id.txtbowlerer);

                textViewBowlerName.setText(bowlingRows.get(i).get(b).getName().trim());
                textViewBowlerOver.setText(bowlingRows.get(i).get(b).getOvers().trim());
                textViewBowlerMedan.setText(bowlingRows.get(i).get(b).getMaidens().trim());
                textViewBowlerRuns.setText(bowlingRows.get(i).get(b).getRuns().trim());
                textViewBowlerWicket.setText(bowlingRows.get(i).get(b).getWickets().trim());
                textViewBowlerEr.setText(bowlingRows.get(i).get(b).getEconomy().trim());

                tableLayoutBowling.addView(sccorboardNameBowl);
                View viewBorderBowling = getLayoutInflater().inflate(R.layout.layout_scoreboard_border, null);
                tableLayoutBowling.addView(viewBorderBowling);

            }

            // Both tables are attached only after all their rows are built, placing them below the
            // title block added inside the batting loop.
            scoreboardLayout.addView(inningBattingScoreboard);
            scoreboardLayout.addView(inningBowlingScoreboard);

        }
    }
}
