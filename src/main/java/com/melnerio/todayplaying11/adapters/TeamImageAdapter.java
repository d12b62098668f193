/*
 * Shows one image per MatchResultItem in list_more_team rows. Each URL is the IMAGE_URL base
 * stored in preferences followed by the item's getDream11teamimageUrl path. Glide loads it with a
 * loading placeholder and shows noimage on failure. Rows have no click handling, and each position
 * gets its own view type.
 */
package com.melnerio.todayplaying11.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.melnerio.todayplaying11.R;
import com.melnerio.todayplaying11.models.MatchResultResponse;
import com.melnerio.todayplaying11.ui.AppConstants;
import com.melnerio.todayplaying11.ui.PreferenceHelper;

import java.util.List;

public class TeamImageAdapter extends RecyclerView.Adapter<TeamImageAdapter.TeamImageViewHolder> {

    private Context context;
    private List<MatchResultResponse.MatchResultItem> teams;

    public TeamImageAdapter(Context context, List<MatchResultResponse.MatchResultItem> teams) {
        this.context = context;
        this.teams = teams;
    }

    @Override
    public TeamImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_more_team, parent, false);
        return new TeamImageViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(TeamImageViewHolder holder, int position) {
        final MatchResultResponse.MatchResultItem fullImage = teams.get(position);

        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        requestOptions.placeholder(R.drawable.loadingimage_new);
        requestOptions.error(R.drawable.noimage);

        // applyDefaultRequestOptions sets the placeholder and error drawables as defaults on the
        // manager before the load is started.
        RequestManager imageload = Glide.with(context);
        imageload.applyDefaultRequestOptions(requestOptions);
        // The base is read from preferences on every bind and joined to the path with no
        // separator. Any slash between them must therefore come from one of the two strings.
        imageload.load(PreferenceHelper.getString(context, AppConstants.IMAGE_URL) + fullImage.getDream11teamimageUrl())
                .into(holder.teamImage);
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    /**
     * Returning the position gives each row its own view type, so a holder is only ever reused for
     * the same team image.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The holder looks up the list_more_team image view once, so each bind only starts a Glide
     * load.
     */
    class TeamImageViewHolder extends RecyclerView.ViewHolder {
        ImageView teamImage;

        TeamImageViewHolder(View view) {
            super(view);
            teamImage = view.findViewById(R.id.dream11teamimage);
        }
    }
}
