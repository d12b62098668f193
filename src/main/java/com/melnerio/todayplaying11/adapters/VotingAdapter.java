/*
 * Lists PlayerInfo names in cardview_list_voting cards and reports the position of a tapped card
 * to the PositionListener set through setOnVoteListener. Taps made while no listener is set are
 * ignored. When the adapter's context is a Matchdetail, each card's background comes from that
 * activity's teamColor("100").
 */
package com.melnerio.todayplaying11.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melnerio.todayplaying11.Matchdetail;
import com.melnerio.todayplaying11.R;
import com.melnerio.todayplaying11.callbacks.PositionListener;
import com.melnerio.todayplaying11.models.PlayerInfo;

import java.util.List;

public class VotingAdapter extends RecyclerView.Adapter<VotingAdapter.VotingViewHolder> {

    private Context context;
    private List<PlayerInfo> items;
    private PositionListener listener;

    public VotingAdapter(Context context, List<PlayerInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public VotingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_list_voting, parent, false);
        return new VotingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VotingViewHolder holder, final int position) {
        final PlayerInfo player = items.get(position);
        holder.playerName.setText(player.getPlayerName());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null) {
                    listener.onPositionChanged(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces any earlier listener. Passing null turns the callback off, because the click
     * handler checks for null.
     */
    public void setOnVoteListener(PositionListener positionListener) {
        this.listener = positionListener;
    }

    public class VotingViewHolder extends RecyclerView.ViewHolder {
        public TextView playerName;
        public CardView cardView;

        /**
         * The holder is an inner class so it can read the adapter's context. The card color is set
         * once, when the holder is created, not on each bind.
         */
        public VotingViewHolder(View itemView) {
            super(itemView);
            playerName = itemView.findViewById(R.id.playerName);
            cardView = itemView.findViewById(R.id.card_view);

            // The instanceof check limits the cast to Matchdetail. Any other host keeps the
            // layout's own card background.
            if (context instanceof Matchdetail) {
                cardView.setBackgroundColor(((Matchdetail) context).teamColor("100"));
            }
        }
    }
}
