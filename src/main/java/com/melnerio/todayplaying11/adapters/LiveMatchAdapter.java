/*
 * Renders HomeResponse match items as list_card1 cards showing teams, logos, start time and an
 * optional live-score headline. A tap stores the match id and title in fields. It then either
 * starts an interstitial, whose AdCloseListener later calls openMatchDetail, or calls
 * openMatchDetail at once when loadInterstitialAd declines. loadInterstitialAd takes the ad
 * switch, daily limit and unit id from AppConstants and uses the same AppUtils daily view counter
 * as MatchListAdapter.
 */
package com.melnerio.todayplaying11.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melnerio.todayplaying11.R;
import com.melnerio.todayplaying11.models.HomeResponse;
import com.melnerio.todayplaying11.ui.AppConstants;
import com.melnerio.todayplaying11.ui.AppUtils;
import com.melnerio.todayplaying11.ui.MatchNavigator;

import java.util.List;

public class LiveMatchAdapter extends RecyclerView.Adapter<LiveMatchAdapter.LiveMatchViewHolder> {

    private Context context;
    private List<HomeResponse.MatchItem> matches;
    /**
     * The last tapped match is kept in fields because AdCloseListener calls openMatchDetail later
     * without arguments; another tap before the ad closes overwrites them.
     */
    private String matchId = "";
    private String matchTitle = "";

    /**
     * Package-private so AdCloseListener can check and show it. A new instance replaces it on
     * every tap that qualifies for an ad.
     */
    InterstitialAd interstitialAd;
    /**
     * Built by loadInterstitialAd and read by the click handler right after it returns true.
     */
    private AdRequest adRequest;

    public LiveMatchAdapter(Context context, List<HomeResponse.MatchItem> matches) {
        this.context = context;
        this.matches = matches;
    }

    @Override
    public LiveMatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_card1, parent, false);
        return new LiveMatchViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(LiveMatchViewHolder holder, int position) {
        final HomeResponse.MatchItem match = matches.get(position);
        holder.tournamentName.setText(match.getMatchTitle());
        holder.tournamentName.setSelected(true);
        holder.team1Name.setText(match.s_team1Name);
        holder.team2Name.setText(match.s_team2Name);
        holder.gameLabel.setText(match.match_desc);
        holder.typeMatch.setText(match.matchType);

        String str = "";
        String strFinal = "";

        // viewliveScore "0" means no live data; otherwise the first entry of getLiveMatchData must
        // exist, or get(0) throws.
        if (!match.viewliveScore.equals("0")) {
            final HomeResponse.MatchItem.LiveMatchScore liveMatchScore =
                    matches.get(position).getLiveMatchData().get(0);
            // Each non-empty part adds its own separator, so the headline starts with a bullet.
            // Example: status "Innings break", batting "IND 120/3" and bowling "" give " • Innings
            // break • IND 120/3"; a bowling score "AUS 250" would add " - AUS 250".
            str = str.concat(liveMatchScore.matchStatus.equals("") ? "" : " \u2022 " + liveMatchScore.matchStatus);
            str = str.concat(liveMatchScore.battingScore.equals("") ? "" : " \u2022 " + liveMatchScore.battingScore);
            str = str.concat(liveMatchScore.bowlingScore.equals("") ? "" : " - " + liveMatchScore.bowlingScore);

            strFinal = strFinal.concat(str);
        } else {
            holder.headingLayout.setVisibility(View.GONE);
        }
        // Visibility is set once more after both branches. A live entry whose three fields are all
        // empty therefore also ends up hidden.
        if (!strFinal.equals("")) {
            holder.headingLayout.setVisibility(View.VISIBLE);
            holder.matchHeadline.setText(strFinal);
            // Selecting the view lets marquee ellipsizing, if the layout uses it, scroll the text;
            // the tournament name is selected for the same reason.
            holder.matchHeadline.setSelected(true);
        } else {
            holder.headingLayout.setVisibility(View.GONE);
        }

        // Only the exact text "match in progress" hides the clock icon. Either way the start-time
        // text is shown as received.
        if (match.getMatchStarttime().equals("match in progress")) {
            holder.timeIcon.setVisibility(View.GONE);
            holder.gameTime.setText(match.getMatchStarttime());
        } else {
            holder.gameTime.setText(match.getMatchStarttime());
        }


        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        // The placeholder shows while a team logo loads, and noimage replaces it when the load
        // fails.
        requestOptions.placeholder(R.drawable.loadingimage_new);
        requestOptions.error(R.drawable.noimage);

        RequestManager team2Image = Glide.with(context);
        team2Image.applyDefaultRequestOptions(requestOptions);
        team2Image.load(match.getTeam2Image()).into(holder.team2Image);

        RequestManager team1Image = Glide.with(context);
        team1Image.applyDefaultRequestOptions(requestOptions);
        team1Image.load(match.getTeam1Image()).into(holder.team1Image);
        // The lambda captures this bind's match, so a tap always refers to the card that was
        // tapped.
        holder.actionLayout.setOnClickListener(view -> {
            matchId = match.getId();
            matchTitle = match.getMatchTitle();

            if (loadInterstitialAd()) {
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdCloseListener(this));
            } else {
                openMatchDetail();
            }
        });
    }

    /**
     * Package-private and argument-free so AdCloseListener can call it after the ad. It uses
     * whichever match was tapped last.
     */
    final void openMatchDetail() {
        Log.d("Today Playing11 ", "matchsId: ".concat(matchId));
        Log.d("Today Playing11 ", "matchTitle: ".concat(matchTitle));
        MatchNavigator.openMatchDetail(context, matchId, matchTitle);
    }

    // Prepares an interstitial unless ads are off or today's limit is reached ("0" means no limit)
    private boolean loadInterstitialAd() {
        // The interstitial is enabled only by the exact string "true". Example: with limit "3" and
        // today's count 2, an ad is prepared and the count becomes 3; the next tap sees 3 >= 3 and
        // opens the match directly. The count rises when an ad is requested, so a failed load
        // still counts. A limit that is not a number and not "0" makes parseInt throw.
        if (AppConstants.interstitialEnabled.equals("true")) {
            int viewCount = AppUtils.getTodayViewCount(context);
            if (AppConstants.interstitialLimit.equals("0") || !(viewCount >= Integer.parseInt(AppConstants.interstitialLimit))) {
                AppUtils.incrementTodayViewCount(context);

                interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(AppConstants.interstitialAdUnitId);
                // AppUtils.adsEnabled chooses the request kind. When it is false, the AdMob "npa"
                // extra set to "1" is attached.
                if (AppUtils.adsEnabled) {
                    adRequest = new AdRequest.Builder().build();
                } else {
                    // Request non-personalized ads
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only ever rebound
     * to the same row. State left on it, such as a hidden clock icon, stays with that match.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the list_card1 views once when the holder is created, so binds only set their
     * contents.
     */
    static class LiveMatchViewHolder extends RecyclerView.ViewHolder {
        TextView tournamentName;
        TextView team1Name;
        TextView team2Name;
        TextView typeMatch;
        TextView gameTime;
        TextView gameLabel;
        ImageView team1Image;
        ImageView team2Image;
        RelativeLayout actionLayout;
        ImageView timeIcon;
        TextView matchHeadline;
        LinearLayout headingLayout;

        LiveMatchViewHolder(View itemView) {
            super(itemView);
            tournamentName = itemView.findViewById(R.id.lbl_tourn_name);
            team1Name = itemView.findViewById(R.id.team1name);
            team2Name = itemView.findViewById(R.id.team2name);
            typeMatch = itemView.findViewById(R.id.type_match);
            gameTime = itemView.findViewById(R.id.lbl_game_time);
            gameLabel = itemView.findViewById(R.id.lbl_game);
            team1Image = itemView.findViewById(R.id.team1image);
            team2Image = itemView.findViewById(R.id.team2image);
            actionLayout = itemView.findViewById(R.id.action_game_item);
            timeIcon = itemView.findViewById(R.id.imgtimeshowicon);
            matchHeadline = itemView.findViewById(R.id.match_headline);
            headingLayout = itemView.findViewById(R.id.lnr_heading);
        }
    }
}
