/*
 * Renders MatchListResponse items as list_card1 cards showing teams, logos, description and start
 * time. A tap builds an Intent for LastMatchScoreBoard with "matchId" and a "title". If
 * loadInterstitialAd approves an ad, the Intent is handed to AdIntentListener, which starts it
 * when the ad fails or closes; otherwise the Intent is started at once. Because each Intent
 * travels inside its own listener, a tap never depends on adapter fields set by a later tap. The
 * daily ad counter in AppUtils is the same one LiveMatchAdapter uses.
 */
package com.melnerio.todayplaying11.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melnerio.todayplaying11.LastMatchScoreBoard;
import com.melnerio.todayplaying11.R;
import com.melnerio.todayplaying11.models.MatchListResponse;
import com.melnerio.todayplaying11.ui.AppConstants;
import com.melnerio.todayplaying11.ui.AppUtils;

import java.util.List;

public class MatchListAdapter extends RecyclerView.Adapter<MatchListAdapter.MatchViewHolder> {

    /**
     * Package-private because AdIntentListener starts the scoreboard through it. Calling
     * startActivity here without FLAG_ACTIVITY_NEW_TASK requires an Activity context.
     */
    Context context;

    private List<MatchListResponse.MatchListItem> matches;

    InterstitialAd interstitialAd;
    private AdRequest adRequest;

    public MatchListAdapter(Context context, List<MatchListResponse.MatchListItem> matches) {
        this.context = context;
        this.matches = matches;
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_card1, parent, false);
        return new MatchViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(MatchViewHolder holder, int position) {
        final MatchListResponse.MatchListItem match = matches.get(position);
        holder.tournamentName.setText(match.getMatchTitle());
        holder.tournamentName.setSelected(true);
        holder.team1Name.setText(match.getSTeam1Name());
        holder.team2Name.setText(match.getSTeam2Name());
        holder.gameLabel.setText(match.getMatchDesc());

        // Only the exact text "match in progress" hides the clock icon. The start time is shown as
        // received in both cases.
        if (match.getMatchStarttime().equals("match in progress")) {
            holder.timeIcon.setVisibility(View.GONE);
            holder.gameTime.setText(match.getMatchStarttime());
        } else {
            holder.gameTime.setText(match.getMatchStarttime());
        }

        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        // The placeholder shows while a logo loads, and noimage replaces it on failure.
        requestOptions.placeholder(R.drawable.loadingimage_new);
        requestOptions.error(R.drawable.noimage);

        RequestManager team2Image = Glide.with(context);
        team2Image.applyDefaultRequestOptions(requestOptions);
        team2Image.load(match.getTeam2Image()).into(holder.team2Image);

        RequestManager team1Image = Glide.with(context);
        team1Image.applyDefaultRequestOptions(requestOptions);
        team1Image.load(match.getTeam1Image()).into(holder.team1Image);
        holder.actionLayout.setOnClickListener(view -> {
            final Intent intent = new Intent(context, LastMatchScoreBoard.class);
            intent.putExtra("matchId", match.getId());
            // Example: teams "IND" and "AUS" give the title "IND VS AUS SCORECARD".
            intent.putExtra("title", match.getSTeam1Name() + " VS " + match.getSTeam2Name() + " SCORECARD");

            // The listener is created per tap and holds that tap's Intent. The shared
            // interstitialAd field, however, is replaced on the next qualifying tap.
            if (loadInterstitialAd()) {
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdIntentListener(this, intent));
            } else {
                context.startActivity(intent);
            }
        });
    }

    // Prepares an interstitial unless ads are off or today's limit is reached ("0" means no limit)
    private boolean loadInterstitialAd() {
        if (AppConstants.interstitialEnabled.equals("true")) {
            int viewCount = AppUtils.getTodayViewCount(context);
            // The ad is enabled only by the exact string "true", and a limit of "0" means
            // unlimited. Example: with limit "2" and count 1, an ad is prepared and the count
            // becomes 2; the next tap goes straight to the scoreboard. The count rises when an ad
            // is requested, whether or not the ad loads.
            if (AppConstants.interstitialLimit.equals("0") || !(viewCount >= Integer.parseInt(AppConstants.interstitialLimit))) {
                AppUtils.incrementTodayViewCount(context);

                interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(AppConstants.interstitialAdUnitId);
                // When adsEnabled is false, the AdMob "npa" extra set to "1" is attached to the
                // request.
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
     * One view type per position means holders are never shared between rows, so the clock icon
     * hidden for one match cannot carry over to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class MatchViewHolder extends RecyclerView.ViewHolder {
        TextView tournamentName;
        TextView team1Name;
        TextView team2Name;
        TextView gameTime;
        TextView gameLabel;
        ImageView team1Image;
        ImageView team2Image;
        RelativeLayout actionLayout;
        ImageView timeIcon;

        MatchViewHolder(View itemView) {
            super(itemView);
            tournamentName = itemView.findViewById(R.id.lbl_tourn_name);
            team1Name = itemView.findViewById(R.id.team1name);
            team2Name = itemView.findViewById(R.id.team2name);
            gameTime = itemView.findViewById(R.id.lbl_game_time);
            gameLabel = itemView.findViewById(R.id.lbl_game);
            team1Image = itemView.findViewById(R.id.team1image);
            team2Image = itemView.findViewById(R.id.team2image);
            actionLayout = itemView.findViewById(R.id.action_game_item);
            timeIcon = itemView.findViewById(R.id.imgtimeshowicon);
        }
    }
}
