/*
 * Shows the details screen for one match. onCreate finds the views, reads matchId and matchTitle
 * from the launching intent, sets up the toolbar and banner ad, then calls loadMatchDetails to
 * fetch the match from the API. On a body status of "200", the first result is stored in matchData
 * along with four stat lists, and a fixed run of bind methods fills the lineups, live status, stat
 * tables, caption-poll pie chart, news and key players. Two seconds later a caption poll dialog
 * may open, and a vote tapped there comes back through onPositionChanged and is posted by
 * submitVote. The bind methods, the button handlers and the vote handler all read matchData, which
 * only a successful load sets.
 */
package com.melnerio.todayplaying11;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.PieChart;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.InterstitialAd;
import com.melnerio.todayplaying11.adapters.VotingAdapter;
import com.melnerio.todayplaying11.api.ApiProvider;
import com.melnerio.todayplaying11.api.ApiService;
import com.melnerio.todayplaying11.callbacks.PositionListener;
import com.melnerio.todayplaying11.models.MatchDetailResponse;
import com.melnerio.todayplaying11.models.PlayerInfo;
import com.melnerio.todayplaying11.models.StatusResponse;
import com.melnerio.todayplaying11.ui.AppConstants;
import com.melnerio.todayplaying11.ui.AppUtils;
import com.melnerio.todayplaying11.ui.GridSpacingItemDecoration;
import com.melnerio.todayplaying11.ui.PreferenceHelper;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements PositionListener so VotingAdapter can report which poll option was tapped, and
 * OnChartValueSelectedListener so the activity can be registered on the pie chart. Both chart
 * callbacks are left empty.
 */
public class Matchdetail extends BaseActivity implements PositionListener, OnChartValueSelectedListener {
    // Views
    View loadingProgress;
    /**
     * Shown when the request fails or returns a non-200 status. Tapping it retries the load and
     * reloads the banner.
     */
    View errorLayout;
    /**
     * Container that refreshAds fills with a personalized or non-personalized banner.
     */
    private LinearLayout adViewLayout;
    FrameLayout adPlaceholder;
    FrameLayout adPlaceholder2;
    /**
     * Lives inside the poll dialog and is assigned only when showPollPopup runs. onPositionChanged
     * shows it in place of the option grid while a vote is sent.
     */
    LinearLayout pollLoadingLayout;

    /**
     * Built by prepareInterstitialAd and consumed right after by openDreamTeamScreen to load the
     * interstitial.
     */
    private com.google.android.gms.ads.AdRequest adRequest;

    /**
     * Made visible only after a response whose body status is "200".
     */
    RelativeLayout detailLayout;

    // Team info views
    TextView team1ProbableText;
    TextView team2ProbableText;
    TextView team1NewsText;
    TextView team2NewsText;
    TextView team1ChangesText;
    TextView team2ChangesText;
    TextView team1SquadText;
    TextView team2SquadText;
    TextView keyPlayersDivider;
    TextView team1KeyPlayersText;
    TextView team2KeyPlayersText;

    /**
     * Filled with one TextView per player by addPlayerNames. The code here only appends rows, so
     * each successful load adds more rows below the earlier ones.
     */
    LinearLayout team1PlayingLayout;
    LinearLayout team2PlayingLayout;
    LinearLayout team1ImpPlayersLayout;
    LinearLayout team2ImpPlayersLayout;
    /**
     * Made visible only for cricket matches that report last-match data.
     */
    LinearLayout lastMatchLayout;

    // Match status views
    TextView previewText;
    TextView pitchReportText;
    TextView latestUpdateText;
    /**
     * Made link-clickable in onCreate. bindMatchStatus later restyles the links in the second
     * view.
     */
    TextView telegramInfoText;
    TextView telegramInfoNewText;

    // Player stat views
    LinearLayout team1StatLayout;
    LinearLayout team1StatContainer;
    TextView team1StatLabel;
    LinearLayout team2StatLayout;
    LinearLayout team2StatContainer;
    TextView team2StatLabel;

    /**
     * Hidden when the match has no other caption choices; otherwise the inner layout gets one row
     * per name.
     */
    LinearLayout otherCaptionLayout;
    LinearLayout otherCaptionChoiceLayout;
    LinearLayout latestUpdateLayout;
    LinearLayout matchPreviewLayout;
    LinearLayout pitchReportLayout;

    ImageView team1Logo;
    ImageView team2Logo;
    ImageView dreamTeamImage;
    /**
     * Shown in place of the team image when the match has no image path. setupPieChart declares a
     * local variable with the same name for a different view.
     */
    TextView comingSoonText;

    /**
     * Opens Moreteamdream11, possibly after an interstitial. Hidden when no team image exists.
     */
    Button getMoreTeamButton;
    Button team1MoreMatchesButton;
    Button team2MoreMatchesButton;

    // Dialog & Polling views
    Dialog pollDialog;
    private RecyclerView pollRecyclerView;
    private VotingAdapter pollAdapter;

    /**
     * Recreated by prepareInterstitialAd on every tap that passes the daily limit.
     */
    private InterstitialAd interstitialAd;

    /**
     * Backs pollAdapter. onPositionChanged maps the tapped position back to a player name through
     * this list, so its order must match what the adapter shows.
     */
    private List<PlayerInfo> pollOptions;

    /**
     * First element of the result list from the last successful load; null until one completes.
     */
    MatchDetailResponse.MatchDetail matchData;

    // Cricket Player Stat list
    List<MatchDetailResponse.Team1BattingStat> team1Batting;
    List<MatchDetailResponse.Team1BowlingStat> team1Bowling;
    List<MatchDetailResponse.Team2BattingStat> team2Batting;
    List<MatchDetailResponse.Team2BowlingStat> team2Bowling;

    // Pie Chart
    PieChart pollChart;

    // Player name lists
    List<String> riskyPlayerNames;
    List<String> otherCaptionNames;

    // API
    ApiService apiService;

    // State
    String matchId;
    String matchTitle;

    // Toolbar
    Toolbar toolbar;
    TextView toolbarTitle;

    /**
     * The toolbar's up arrow behaves exactly like the back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        goBack();
        return true;
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Order matters here. The views and the intent extras must be ready before setupToolbar writes
     * matchTitle, and errorLayout and loadingProgress must be found before loadMatchDetails
     * toggles them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matchdetail);

        // Initialize views
        team1ProbableText = findViewById(R.id.lblplaying11team1);
        team2ProbableText = findViewById(R.id.lblplaying11team2);
        team1PlayingLayout = findViewById(R.id.lnplaying111);
        team2PlayingLayout = findViewById(R.id.lnplaying112);
        team1Logo = findViewById(R.id.team1Imagelogo);
        team2Logo = findViewById(R.id.team2Imagelogo);
        team1NewsText = findViewById(R.id.tvTextteam1News);
        team2NewsText = findViewById(R.id.tvTextteam2News);
        team1ChangesText = findViewById(R.id.tvnewsteam1changes);
        team2ChangesText = findViewById(R.id.tvnewsteam2changes);
        team1SquadText = findViewById(R.id.tvteam1squad);
        team2SquadText = findViewById(R.id.tvteam2squad);
        keyPlayersDivider = findViewById(R.id.tvimpPlayerdevider);
        team1KeyPlayersText = findViewById(R.id.tvimpplayerteam1);
        team2KeyPlayersText = findViewById(R.id.tvimpplayerteam2);
        team1ImpPlayersLayout = findViewById(R.id.tvteam1Implayers);
        team2ImpPlayersLayout = findViewById(R.id.tvteam2Implayers);
        dreamTeamImage = findViewById(R.id.dream11teamimage);
        lastMatchLayout = findViewById(R.id.linlastmatch);
        team1StatLayout = findViewById(R.id.matchteam1stat);
        team1StatContainer = findViewById(R.id.statteam1main);
        team1StatLabel = findViewById(R.id.tvteam1statlabel);
        team2StatLayout = findViewById(R.id.matchteam2stat);
        team2StatContainer = findViewById(R.id.statteam2main);
        team2StatLabel = findViewById(R.id.tvteam2statlabel);
        otherCaptionLayout = findViewById(R.id.otherCaptionChoice);
        otherCaptionChoiceLayout = findViewById(R.id.otherCaptionChoicelin);
        latestUpdateLayout = findViewById(R.id.matchlatestupdate);
        latestUpdateText = findViewById(R.id.tvLatestUpdate);
        matchPreviewLayout = findViewById(R.id.matchpreviewmain);
        pitchReportLayout = findViewById(R.id.pitchReportMain);
        pitchReportText = findViewById(R.id.tvpitchreportText);
        previewText = findViewById(R.id.tvPreviewText);
        telegramInfoText = findViewById(R.id.our_telegraminfo);
        telegramInfoNewText = findViewById(R.id.our_telegraminfo_new);
        loadingProgress = findViewById(R.id.loadingProgress);
        errorLayout = findViewById(R.id.error_layout);
        team1MoreMatchesButton = findViewById(R.id.btnteam1morematch);
        team2MoreMatchesButton = findViewById(R.id.btnteam2morematch);
        detailLayout = findViewById(R.id.detailmatchfull);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        adPlaceholder2 = findViewById(R.id.f2_adplaceholder);
        comingSoonText = findViewById(R.id.tvcommingsoonfordreamteam);
        adViewLayout = findViewById(R.id.ad_view);
        getMoreTeamButton = findViewById(R.id.getMoreDream11team);

        PreferenceHelper.getString(this, AppConstants.PREFERENCE_KEY);

        // Get intent extras
        Intent intent = getIntent();
        matchId = intent.getStringExtra("matchId");
        matchTitle = intent.getStringExtra("matchTitle");

        // Initialize dialog
        pollDialog = new Dialog(this, R.style.Theme_Dialog);

        // Setup toolbar
        setupToolbar();

        refreshAds();

        // Without a movement method, link spans in these texts would render but not respond to
        // taps.
        telegramInfoText.setMovementMethod(LinkMovementMethod.getInstance());
        telegramInfoNewText.setMovementMethod(LinkMovementMethod.getInstance());

        loadMatchDetails();

        // Set click listeners
        getMoreTeamButton.setOnClickListener(view -> openDreamTeamScreen());

        // Both buttons open Lastmatchesselectedteam with the match id and that side's short team
        // name. They read matchData, which a successful load sets.
        team1MoreMatchesButton.setOnClickListener(v -> {
            Log.e("LASTMATCH", matchData.getSTeam1Name() + " Click");
            Intent myIntent = new Intent(activity, Lastmatchesselectedteam.class);
            myIntent.putExtra("matchId", matchData.getId());
            myIntent.putExtra("sTeamName", matchData.getSTeam1Name());
            startActivity(myIntent);
        });

        team2MoreMatchesButton.setOnClickListener(v -> {
            Log.e("LASTMATCH", matchData.getSTeam2Name() + " Click");
            Intent myIntent = new Intent(activity, Lastmatchesselectedteam.class);
            myIntent.putExtra("matchId", matchData.getId());
            myIntent.putExtra("sTeamName", matchData.getSTeam2Name());
            startActivity(myIntent);
        });

        // Retries the whole load, including all bind steps, and reloads the banner.
        errorLayout.setOnClickListener(v -> {
            loadMatchDetails();
            Toast.makeText(activity, "Tap to Refrace", Toast.LENGTH_SHORT).show();
            refreshAds();
        });
    }

    /**
     * The title is drawn by a custom TextView in the toolbar using a font from assets, so the
     * action bar's own title is turned off at the end.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = toolbar.findViewById(R.id.detailtoolbar_title);
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // Relies on setSupportActionBar having just installed the toolbar as the action bar.
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbarTitle.setText(matchTitle);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf");
        toolbarTitle.setTypeface(typeface);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * When prepareInterstitialAd agrees, the next screen opens only after the ad is closed or
     * fails to load, and the ad is shown from onAdLoaded. Otherwise the screen opens at once.
     */
    private void openDreamTeamScreen() {
        Intent intent = new Intent(this.activity, Moreteamdream11.class);
        intent.putExtra("matchId", matchData.getId());

        if (prepareInterstitialAd()) {
            interstitialAd.loadAd(adRequest);

            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    startActivity(intent);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    startActivity(intent);
                }
            });
        } else {
            startActivity(intent);
        }
    }

    /**
     * Returns false when interstitials are disabled or today's limit is reached, and true after
     * preparing a new ad and request. A limit of "0" means no cap. Example: with limit "3" and
     * today's count 3, it returns false. With count 2, it raises the count to 3 and returns true.
     * The count is raised before any ad loads, so a load that later fails still uses up one view.
     */
    private boolean prepareInterstitialAd() {
        String adShow = AppConstants.interstitialEnabled;
        if (adShow.equals("true")) {
            int todayCount = AppUtils.getTodayViewCount(activity);
            String viewCount = AppConstants.interstitialLimit;
            if (!viewCount.equals("0")) {
                if (todayCount >= Integer.parseInt(viewCount)) {
                    return false;
                }
            }
            AppUtils.incrementTodayViewCount(activity);
            interstitialAd = new InterstitialAd(this.activity);
            interstitialAd.setAdUnitId(AppConstants.interstitialAdUnitId);

            // With adsEnabled set, a plain request is used. Otherwise the "npa" extra asks AdMob
            // for non-personalized ads, in line with the banner choice in refreshAds.
            if (AppUtils.adsEnabled) {
                adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                        .build();
            } else {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                adRequest = builder.build();
            }
            return true;
        }
        return false;
    }

    private void refreshAds() {
        if (AppUtils.adsEnabled) {
            AppUtils.showBannerAd(adViewLayout, this);
        } else {
            AppUtils.showNonPersonalizedBannerAd(adViewLayout, this);
        }
    }

    /**
     * Calls the base back behaviour directly. onBackPressed here forwards to goBack, so calling it
     * would recurse.
     */
    private void goBack() {
        super.onBackPressed();
    }

    /**
     * Splits the comma lists with a pattern that absorbs spaces around each comma, so "A , B,C"
     * becomes A, B and C. riskyPlayerNames must be set before addPlayerNames runs below.
     */
    @SuppressLint("SetTextI18n")
    private void bindTeamInfo() {
        List team1Players = Arrays.asList(matchData.getTeam1player().split("\\s*,\\s*"));
        List team2Players = Arrays.asList(matchData.getTeam2player().split("\\s*,\\s*"));
        riskyPlayerNames = Arrays.asList(matchData.getRiskyplayer().split("\\s*,\\s*"));

        // Every match type other than "kabbadi" gets the 11-player heading.
        if (!matchData.getMatchType().equals("kabbadi")) {
            team1ProbableText.setText(matchData.getSTeam1Name() + " Probable 11");
            team2ProbableText.setText(matchData.getSTeam2Name() + " Probable 11");
        } else {
            team1ProbableText.setText(matchData.getSTeam1Name() + " Probable 7");
            team2ProbableText.setText(matchData.getSTeam2Name() + " Probable 7");
        }

        if (matchData.getIsLastMatches() > 0 && matchData.getMatchType().equals("cricket")) {
            team1MoreMatchesButton.setText(matchData.getSTeam1Name() + " Last matches");
            team2MoreMatchesButton.setText(matchData.getSTeam2Name() + " Last matches");
            lastMatchLayout.setVisibility(View.VISIBLE);
        }

        // Add player names to layouts
        addPlayerNames(team1Players, team1PlayingLayout);
        addPlayerNames(team2Players, team2PlayingLayout);

        // Load team logos
        com.bumptech.glide.Glide.with(this)
                .load(matchData.getTeam1Image())
                .into(team1Logo);
        com.bumptech.glide.Glide.with(this)
                .load(matchData.getTeam2Image())
                .into(team2Logo);
    }

    /**
     * Adds one numbered row per name. Numbers 1 to 9 get two leading spaces so they line up with
     * two-digit numbers. The first empty name stops the list with a single green "Coming Soon"
     * row. For example, ["A", "", "C"] shows "  1. A" followed by that row, and C is never added.
     * An empty source string splits to one empty element, so it shows only that row.
     */
    @SuppressLint("SetTextI18n")
    private void addPlayerNames(List<String> playerList, LinearLayout layout) {
        // The filter applies to the whole row text set by setText, number prefix included. "  1. "
        // takes 5 of the 25 characters, leaving 20 for the name.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(25);

        for (int i = 0; i < playerList.size(); i++) {
            TextView player = new TextView(this);
            int pNo = i + 1;
            player.setFilters(filterArray);

            if (!playerList.get(i).isEmpty()) {
                if (pNo > 9) {
                    player.setText(pNo + ". " + playerList.get(i));
                } else {
                    player.setText("  " + pNo + ". " + playerList.get(i));
                }

                // Rows whose name is in riskyPlayerNames are drawn in red. That list must be assigned
                // before this method runs. bindTeamInfo and bindKeyPlayers both assign it before
                // calling here.
                if (riskyPlayerNames.contains(playerList.get(i))) {
                    player.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_red));
                }

                player.setPadding(5, 12, 5, 12);
                player.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                layout.addView(player);
            } else {
                player.setText(" ›› Coming Soon ‹‹ ");
                player.setPadding(0, 50, 0, 50);
                player.setGravity(Gravity.CENTER);
                player.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_green));
                player.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                layout.addView(player);
                break;
            }
        }
    }

    /**
     * Both change lines are filled when either team has news, so a team without news shows only
     * the arrow.
     */
    @SuppressLint("SetTextI18n")
    private void bindNewsAndSquads() {
        team1NewsText.setText(matchData.getTeam1Name() + "( " + matchData.getSTeam1Name() + " ) News");
        team2NewsText.setText(matchData.getTeam2Name() + "( " + matchData.getSTeam2Name() + " ) News");

        if (!matchData.getTeam1News().equals("") || !matchData.getTeam2News().equals("")) {
            team1ChangesText.setText("➯ " + matchData.getTeam1News());
            team2ChangesText.setText("➯ " + matchData.getTeam2News());
        }

        team1SquadText.setText(matchData.getTeam1squard());
        team2SquadText.setText(matchData.getTeam2squard());
    }

    /**
     * For each team with any batting or bowling rows, two tables are inflated from the same
     * layout, one for batting and one for bowling, and appended to that team's container. Both
     * headers are added while the first batting row is handled. A team with no rows at all has its
     * section hidden.
     */
    @SuppressLint("SetTextI18n")
    private void bindPlayerStats() {
        if (team1Batting.size() > 0 || team1Bowling.size() > 0) {
            team1StatLayout.setVisibility(View.VISIBLE);
            team1StatLabel.setText(matchData.getSTeam1Name() + " Players Stat");

            View tableView1 = getLayoutInflater().inflate(R.layout.layout_scoreboard_table, null);
            TableLayout scoreboardTable = tableView1.findViewById(R.id.scoreboardtablemain);
            View tableView2 = getLayoutInflater().inflate(R.layout.layout_scoreboard_table, null);
            TableLayout scoreboardBowlerTable = tableView2.findViewById(R.id.scoreboardtablemain);

            // Team 1 Batting stats
            for (int i = 0; i < team1Batting.size(); i++) {
                if (i == 0) {
                    scoreboardTable.addView(getLayoutInflater().inflate(R.layout.stat_batting_heading, null));
                    scoreboardBowlerTable.addView(getLayoutInflater().inflate(R.layout.stat_bowling_hadding, null));
                }

                View battingRow = getLayoutInflater().inflate(R.layout.stat_batting_table, null);
                TextView battingName = battingRow.findViewById(R.id.txtbastmanname);
                TextView batsmanMatch = battingRow.findViewById(R.id.txtbatsmanmatch);
                TextView batsmanIng = battingRow.findViewById(R.id.txtbatsmaning);
                TextView batsmanRuns = battingRow.findViewById(R.id.txtbatsmanruns);
                TextView batsmanAvg = battingRow.findViewById(R.id.txtbastmanavg);

                // Numeric cells pass through valueOrDash, so "0" or a blank shows as "-". Names
                // are only trimmed.
                battingName.setText(team1Batting.get(i).getPlayerName().trim());
                batsmanMatch.setText(valueOrDash(team1Batting.get(i).getPMatch().trim()));
                batsmanRuns.setText(valueOrDash(team1Batting.get(i).getPRuns().trim()));
                batsmanIng.setText(valueOrDash(team1Batting.get(i).getPbattingIng().trim()));
                batsmanAvg.setText(valueOrDash(team1Batting.get(i).getPAvrage().trim()));

                scoreboardTable.addView(battingRow);
                // A border view follows each data row, so every row, including the last, is
                // followed by a separator.
                scoreboardTable.addView(getLayoutInflater().inflate(R.layout.layout_scoreboard_border, null));
            }

            // Team 1 Bowling stats
            for (int i = 0; i < team1Bowling.size(); i++) {
                View bowlingRow = getLayoutInflater().inflate(R.layout.stat_bowling_table, null);
                TextView bowlerName = bowlingRow.findViewById(R.id.txtbowlername);
                TextView bowlerMatch = bowlingRow.findViewById(R.id.txtbowlermatch);
                TextView bowlerIng = bowlingRow.findViewById(R.id.txtbowlering);
                TextView bowlerOver = bowlingRow.findViewById(R.id.txtbowlerover);
                TextView bowlerWicket = bowlingRow.findViewById(R.id.txtbowlerwkt);

                bowlerName.setText(team1Bowling.get(i).getPlayerName().trim());
                bowlerMatch.setText(valueOrDash(team1Bowling.get(i).getPMatch().trim()));
                bowlerIng.setText(valueOrDash(team1Bowling.get(i).getPbowlingIng().trim()));
                bowlerOver.setText(valueOrDash(team1Bowling.get(i).getPOver().trim()));
                bowlerWicket.setText(valueOrDash(team1Bowling.get(i).getPWkt().trim()));

                scoreboardBowlerTable.addView(bowlingRow);
                scoreboardBowlerTable.addView(getLayoutInflater().inflate(R.layout.layout_scoreboard_border, null));
            }

            team1StatContainer.addView(tableView1);
            team1StatContainer.addView(tableView2);
        } else {
            team1StatLayout.setVisibility(View.GONE);
        }

        // Same construction as for team 1, using the team 2 lists and views.
        if (team2Batting.size() > 0 || team2Bowling.size() > 0) {
            team2StatLayout.setVisibility(View.VISIBLE);
            team2StatLabel.setText(matchData.getSTeam2Name() + " Players Stat");

            View tableView1 = getLayoutInflater().inflate(R.layout.layout_scoreboard_table, null);
            TableLayout scoreboardTable = tableView1.findViewById(R.id.scoreboardtablemain);
            View tableView2 = getLayoutInflater().inflate(R.layout.layout_scoreboard_table, null);
            TableLayout scoreboardBowlerTable = tableView2.findViewById(R.id.scoreboardtablemain);

            // Team 2 Batting stats
            for (int i = 0; i < team2Batting.size(); i++) {
                if (i == 0) {
                    scoreboardTable.addView(getLayoutInflater().inflate(R.layout.stat_batting_heading, null));
                    scoreboardBowlerTable.addView(getLayoutInflater().inflate(R.layout.stat_bowling_hadding, null));
                }

                View battingRow = getLayoutInflater().inflate(R.layout.stat_batting_table, null);
                TextView battingName = battingRow.findViewById(R.id.txtbastmanname);
                TextView batsmanMatch = battingRow.findViewById(R.id.txtbatsmanmatch);
                TextView batsmanIng = battingRow.findViewById(R.id.txtbatsmaning);
                TextView batsmanRuns = battingRow.findViewById(R.id.txtbatsmanruns);
                TextView batsmanAvg = battingRow.findViewById(R.id.txtbastmanavg);

                battingName.setText(team2Batting.get(i).getPlayerName().trim());
                batsmanMatch.setText(valueOrDash(team2Batting.get(i).getPMatch().trim()));
                batsmanRuns.setText(valueOrDash(team2Batting.get(i).getPRuns().trim()));
                batsmanIng.setText(valueOrDash(team2Batting.get(i).getPbattingIng().trim()));
                batsmanAvg.setText(valueOrDash(team2Batting.get(i).getPAvrage().trim()));

                scoreboardTable.addView(battingRow);
                scoreboardTable.addView(getLayoutInflater().inflate(R.layout.layout_scoreboard_border, null));
            }

            // Team 2 Bowling stats
            for (int i = 0; i < team2Bowling.size(); i++) {
                View bowlingRow = getLayoutInflater().inflate(R.layout.stat_bowling_table, null);
                TextView bowlerName = bowlingRow.findViewById(R.id.txtbowlername);
                TextView bowlerMatch = bowlingRow.findViewById(R.id.txtbowlermatch);
                TextView bowlerIng = bowlingRow.findViewById(R.id.txtbowlering);
                TextView bowlerOver = bowlingRow.findViewById(R.id.txtbowlerover);
                TextView bowlerWicket = bowlingRow.findViewById(R.id.txtbowlerwkt);

                bowlerName.setText(team2Bowling.get(i).getPlayerName().trim());
                bowlerMatch.setText(valueOrDash(team2Bowling.get(i).getPMatch().trim()));
                bowlerIng.setText(valueOrDash(team2Bowling.get(i).getPbowlingIng().trim()));
                bowlerOver.setText(valueOrDash(team2Bowling.get(i).getPOver().trim()));
                bowlerWicket.setText(valueOrDash(team2Bowling.get(i).getPWkt().trim()));

                scoreboardBowlerTable.addView(bowlingRow);
                scoreboardBowlerTable.addView(getLayoutInflater().inflate(R.layout.layout_scoreboard_border, null));
            }

            team2StatContainer.addView(tableView1);
            team2StatContainer.addView(tableView2);
        } else {
            team2StatLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindOtherCaptions() {
        // An empty string hides the section. Otherwise each comma-separated name becomes one
        // arrow-prefixed row.
        if (matchData.getOtherCaptionChoice().isEmpty()) {
            otherCaptionLayout.setVisibility(View.GONE);
        } else {
            otherCaptionLayout.setVisibility(View.VISIBLE);
            otherCaptionNames = Arrays.asList(matchData.getOtherCaptionChoice().split("\\s*,\\s*"));
            for (int i = 0; i < otherCaptionNames.size(); i++) {
                TextView captionText = new TextView(this);
                captionText.setText("➯ " + otherCaptionNames.get(i));
                otherCaptionChoiceLayout.addView(captionText);
            }
        }
    }

    /**
     * Reads only the first livematchdata entry. Preview and pitch report sections hide when their
     * text is empty. The live block hides entirely when viewliveScore is "0" or the status is
     * blank, and inside it each empty piece hides only its own view. The method ends by binding
     * other captions and restyling the second telegram text.
     */
    @SuppressLint("SetTextI18n")
    private void bindMatchStatus() {
        String preview = matchData.getMatchPreview();
        String pitchReport = matchData.getMatchPitchReport();
        String latestUpdate = matchData.getLatestupdate();
        MatchDetailResponse.MatchDetail.LivePlayingSquad live = matchData.getLivematchdata().get(0);

        TextView liveBattingTeamScore = findViewById(R.id.battingteamScore);
        TextView liveBowlingTeamScore = findViewById(R.id.bowlingteamScore);
        TextView liveStatusText = findViewById(R.id.matchStatus);
        TextView liveOverText = findViewById(R.id.resentover);
        TextView team1PlayingXI = findViewById(R.id.team1playingxi);
        TextView team1PlayingNames = findViewById(R.id.team1playing11);
        TextView team2PlayingNames = findViewById(R.id.team2playing11);
        TextView team2PlayingXI = findViewById(R.id.team2playingxi);
        LinearLayout playingXIMain = findViewById(R.id.playing11main);

        if (preview.isEmpty()) {
            matchPreviewLayout.setVisibility(View.GONE);
        } else {
            previewText.setText("➯ " + preview);
        }

        if (pitchReport.isEmpty()) {
            pitchReportLayout.setVisibility(View.GONE);
        } else {
            pitchReportText.setText(pitchReport);
        }

        if (matchData.viewliveScore.equals("0") || live.matchStatus.equals("")) {
            latestUpdateLayout.setVisibility(View.GONE);
        } else {
            if (!live.battingScore.equals("")) {
                liveBattingTeamScore.setText(live.battingScore);
            } else {
                liveBattingTeamScore.setVisibility(View.GONE);
            }

            if (!live.bowlingScore.equals("")) {
                liveBowlingTeamScore.setText(live.bowlingScore);
            } else {
                liveBowlingTeamScore.setVisibility(View.GONE);
            }

            liveStatusText.setText(live.matchStatus);

            if (!live.prev_overs.equals("")) {
                liveOverText.setText(live.prev_overs);
            } else {
                liveOverText.setVisibility(View.GONE);
            }

            // Both teams' Playing XI rows depend on team1playing11 alone. When it is blank, the
            // whole playing-XI block is hidden even if team 2 has names.
            if (!live.team1playing11.equals("")) {
                team1PlayingXI.setText(live.team1Name + " (Playing XI) : ");
                team2PlayingXI.setText(live.team2Name + " (Playing XI) : ");
                team1PlayingNames.setText(live.team1playing11);
                team2PlayingNames.setText(live.team2playing11);
            } else {
                playingXIMain.setVisibility(View.GONE);
            }

            latestUpdateText.setText(latestUpdate);
        }

        bindOtherCaptions();

        linkifyLinks(telegramInfoNewText);
    }

    // Replaces each URL span with one that draws without an underline
    private void linkifyLinks(TextView textView) {
        // Works on a copy of the current text and sets it back. Keeping each span's start and end
        // makes the replacement cover exactly the same characters.
        Spannable spannable = new SpannableString(textView.getText());
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            spannable.setSpan(new NoUnderlineSpan(span.getURL()), start, end, 0);
        }
        textView.setText(spannable);
    }

    /**
     * Keeps URLSpan's link colour and click behaviour. The underline is cleared after the base
     * styling runs, since the base call would otherwise turn it back on.
     */
    private static class NoUnderlineSpan extends URLSpan {
        NoUnderlineSpan(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Each call sets the layout again, so the close button, recycler and loading views are looked
     * up anew and the option list is rebuilt from matchData.
     */
    public void showPollPopup() {
        pollDialog.setContentView(R.layout.layout_custom_popup_for_caption_polling);

        ImageView closeDialogImg = pollDialog.findViewById(R.id.closeDialogImg);
        pollRecyclerView = pollDialog.findViewById(R.id.pollingrecyclerview);
        pollLoadingLayout = pollDialog.findViewById(R.id.lodingProgress);

        setupPollRecycler();

        closeDialogImg.setOnClickListener(v -> pollDialog.dismiss());
        Window window = pollDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pollDialog.show();
    }

    /**
     * Creates a fresh list and adapter each time, registers this activity as the vote listener,
     * and lays options out in 2 columns with edge-inclusive spacing before filling them.
     */
    private void setupPollRecycler() {
        pollOptions = new ArrayList<>();
        pollAdapter = new VotingAdapter(this, pollOptions);
        pollAdapter.setOnVoteListener(this);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        pollRecyclerView.setLayoutManager(layoutManager);
        int spanCount = 2;
        int spacing = getSpacingPx();
        boolean includeEdge = true;
        pollRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        pollRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        pollRecyclerView.setAdapter(pollAdapter);

        loadPollOptions();
    }

    /**
     * Converts 2dp to whole pixels. At a display density of 3.0, 2dp becomes 6px; at 1.5, 3px.
     */
    private int getSpacingPx() {
        int spacingDp = 2;
        Resources r = this.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, r.getDisplayMetrics()));
    }

    /**
     * Team 1 names come first, then team 2, and adapter positions index this combined order. For
     * example, "A,B" and "C" give 0=A, 1=B, 2=C.
     */
    private void loadPollOptions() {
        List<String> impPlayersTeam1 = Arrays.asList(matchData.getImpplayerteam1().split("\\s*,\\s*"));
        List<String> impPlayersTeam2 = Arrays.asList(matchData.getImpplayerteam2().split("\\s*,\\s*"));

        for (int i = 0; i < impPlayersTeam1.size(); i++) {
            PlayerInfo pi = new PlayerInfo(impPlayersTeam1.get(i));
            pollOptions.add(pi);
        }

        for (int i = 0; i < impPlayersTeam2.size(); i++) {
            PlayerInfo pi = new PlayerInfo(impPlayersTeam2.get(i));
            pollOptions.add(pi);
        }

        pollAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the error view, shows the spinner, then sends the API key, the match id and the
     * device's ANDROID_ID. The callback hides the spinner in every outcome. Success needs both an
     * HTTP success and a body status of "200"; anything else shows the error view and a toast.
     */
    public void loadMatchDetails() {
        try {
            apiService = ApiProvider.getApiService(this.activity);
        } catch (Exception e) {
            Log.d("Error", e.getMessage());
            Toast.makeText(this.activity, e.toString(), Toast.LENGTH_SHORT).show();
        }

        @SuppressLint("HardwareIds") String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        errorLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);

        apiService.getUserSelection(AppConstants.apiKey, matchId, deviceId)
                .enqueue(new retrofit2.Callback<MatchDetailResponse>() {
                    @Override
                    public void onResponse(retrofit2.Call<MatchDetailResponse> call, Response<MatchDetailResponse> response) {
                        loadingProgress.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equals("200")) {
                                detailLayout.setVisibility(View.VISIBLE);

                                // Get match data
                                matchData = response.body().getResult().get(0);

                                // Get player stats
                                team1Batting = response.body().getTeam1battingstat();
                                team1Bowling = response.body().getTeam1bowlingstat();
                                team2Batting = response.body().getTeam2battingstat();
                                team2Bowling = response.body().getTeam2bowlingstat();

                                // Bind data to views
                                bindTeamInfo();
                                loadDreamTeamImage();
                                bindMatchStatus();
                                bindPlayerStats();
                                setupPieChart();
                                bindNewsAndSquads();
                                bindKeyPlayers();
                                showPollAfterDelay();
                            } else {
                                errorLayout.setVisibility(View.VISIBLE);
                                Toast.makeText(activity, "Error Fetching Data!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            errorLayout.setVisibility(View.VISIBLE);
                            Toast.makeText(activity, "Error Fetching Data!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<MatchDetailResponse> call, Throwable t) {
                        loadingProgress.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, "Error Fetching Data!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Makes one slice per caption poll entry, with the selected percentage as the value, the
     * player name as the label, and index i tying the two. In percent mode the chart shows each
     * value as a share of the total, so values 60 and 20 display as 75% and 25%. With no entries,
     * the chart layout is hidden and a coming-soon text is shown.
     */
    public void setupPieChart() {
        pollChart = findViewById(R.id.piechart);
        LinearLayout captionChartLayout = findViewById(R.id.chartforCaption);
        TextView comingSoonText = findViewById(R.id.tvCommingsoonforpollingoption);

        pollChart.setUsePercentValues(true);

        ArrayList<com.github.mikephil.charting.data.Entry> yVals = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();

        List<MatchDetailResponse.MatchDetail.CaptionPoll> captionPolls = matchData.getCaptionPolling();

        if (captionPolls.size() > 0) {
            for (int i = 0; i < captionPolls.size(); i++) {
                yVals.add(new com.github.mikephil.charting.data.Entry((float) captionPolls.get(i).getSelectedPercentage(), i));
                xVals.add(captionPolls.get(i).getPlayerName());
            }

            com.github.mikephil.charting.data.PieDataSet dataSet = new com.github.mikephil.charting.data.PieDataSet(yVals, "");

            PieData data = new PieData(xVals, dataSet);

            data.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
            pollChart.setData(data);

            // The description line shows the server's total vote count, not the sum of the slice
            // values.
            pollChart.setDescription("Total Votes : " + matchData.getTotalVotes());

            // Donut chart flag
            pollChart.setDrawHoleEnabled(true);
            // Hole and translucent circle both use 20% of the chart radius, so no translucent ring
            // shows beyond the hole.
            pollChart.setTransparentCircleRadius(20);
            pollChart.setHoleRadius(20);

            // Data color
            dataSet.setColors(com.github.mikephil.charting.utils.ColorTemplate.JOYFUL_COLORS);
            data.setValueTextSize(8f);
            data.setValueTextColor(Color.DKGRAY);
            pollChart.setOnChartValueSelectedListener(this);
            // Draws the slices in over 1400 ms on both axes.
            pollChart.animateXY(1400, 1400);
        } else {
            captionChartLayout.setVisibility(View.GONE);
            comingSoonText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onValueSelected(com.github.mikephil.charting.data.Entry entry, int dataSetIndex, com.github.mikephil.charting.highlight.Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Waits 2000 ms on the main thread's looper. The popup is skipped when the activity is
     * finishing or the match's popup flag is not 1. A successful vote sets the flag to 0 on
     * matchData, so later checks skip it until a new load replaces matchData.
     */
    public void showPollAfterDelay() {
        new Handler().postDelayed(() -> {
            if (!isFinishing() && matchData.getPollingPopupshoworNot() == 1) {
                showPollPopup();
            }
        }, 2000);
    }

    /**
     * Both "0" and "" become "-". "12" stays "12", and "0.0" also passes through unchanged because
     * only the exact string "0" is matched.
     */
    private String valueOrDash(String value) {
        return (value.equals("0") || value.equals("")) ? "-" : value;
    }

    /**
     * Looks up an array resource named "mdcolor_" plus the team name by its name at runtime, then
     * picks a random entry. For team "abc" it looks for mdcolor_abc, and with 5 colours the index
     * is (int)(random × 5), from 0 to 4.
     */
    public int teamColor(String teamName) {
        // Black is returned when no colour array exists for the team.
        int colorId = Color.BLACK;
        String arrname = "mdcolor_" + teamName;
        int resourceID = this.getResources().getIdentifier(arrname, "array", this.getApplicationContext().getPackageName());

        if (resourceID != 0) {
            TypedArray themecolors = this.getResources().obtainTypedArray(resourceID);
            colorId = themecolors.getColor((int) ((Math.random() * themecolors.length())), Color.BLACK);
            // The TypedArray is recycled right after the one read, as the platform expects.
            themecolors.recycle();
        }

        return colorId;
    }

    /**
     * Called by VotingAdapter with the tapped index into pollOptions. It swaps the option grid for
     * the loading view while submitVote runs.
     */
    @Override
    @SuppressLint("HardwareIds")
    public void onPositionChanged(int position) {
        String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        String matchId = matchData.getId();
        String playerName = pollOptions.get(position).getPlayerName();

        try {
            apiService = ApiProvider.getApiService(this.activity);
            pollLoadingLayout.setVisibility(View.VISIBLE);
            pollRecyclerView.setVisibility(View.GONE);
            submitVote(matchId, deviceId, playerName);
        } catch (Exception e) {
            Log.d("Error", e.getMessage());
            Toast.makeText(this.activity, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog is dismissed in every outcome. Only a body status of "200" thanks the user and
     * clears the popup flag on matchData.
     */
    public void submitVote(String matchId, String deviceId, String playerName) {
        apiService.submitPlayerSelection(AppConstants.submitKey, matchId, deviceId, playerName)
                .enqueue(new retrofit2.Callback<StatusResponse>() {
                    @Override
                    public void onResponse(retrofit2.Call<StatusResponse> call, Response<StatusResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equals("200")) {
                                Toast.makeText(activity, "Thanks For Voting.", Toast.LENGTH_SHORT).show();
                                matchData.setPollingPopupshoworNot(0);
                            } else {
                                Toast.makeText(activity, "Error Voting..!", Toast.LENGTH_SHORT).show();
                            }

                            pollDialog.dismiss();
                        } else {
                            pollDialog.dismiss();
                            Toast.makeText(activity, "Error Voting..!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<StatusResponse> call, Throwable t) {
                        pollDialog.dismiss();
                        Toast.makeText(activity, "Error Voting..!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Reassigns riskyPlayerNames from the same source as bindTeamInfo before drawing key players,
     * so risky names appear in red here too.
     */
    @SuppressLint("SetTextI18n")
    private void bindKeyPlayers() {
        riskyPlayerNames = Arrays.asList(matchData.getRiskyplayer().split("\\s*,\\s*"));
        List impPlayersTeam1 = Arrays.asList(matchData.getImpplayerteam1().split("\\s*,\\s*"));
        List impPlayersTeam2 = Arrays.asList(matchData.getImpplayerteam2().split("\\s*,\\s*"));

        keyPlayersDivider.setText("Key Players");
        team1KeyPlayersText.setText(matchData.getSTeam1Name());
        team2KeyPlayersText.setText(matchData.getSTeam2Name());

        addPlayerNames(impPlayersTeam1, team1ImpPlayersLayout);
        addPlayerNames(impPlayersTeam2, team2ImpPlayersLayout);
    }

    /**
     * The image address is the stored IMAGE_URL preference joined with the match's relative path;
     * prefix P and path t.jpg give Pt.jpg. The default options on this activity's Glide manager
     * supply a loading placeholder and an error image.
     */
    @SuppressLint("CheckResult")
    private void loadDreamTeamImage() {
        if (!matchData.getDream11teamimageUrl().equals("")) {
            dreamTeamImage.setVisibility(View.VISIBLE);
            comingSoonText.setVisibility(View.GONE);

            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.loadingimage_new);
            options.error(R.drawable.noimage);

            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this);
            requestManager.applyDefaultRequestOptions(options);
            requestManager.load(PreferenceHelper.getString(this.activity, AppConstants.IMAGE_URL) + matchData.getDream11teamimageUrl())
                    .into(dreamTeamImage);
        } else {
            // With no image path, the image and the more-teams button are hidden, and the
            // coming-soon text takes their place.
            getMoreTeamButton.setVisibility(View.GONE);
            dreamTeamImage.setVisibility(View.GONE);
            comingSoonText.setVisibility(View.VISIBLE);
        }
    }
}
