/*
 * Opens the Matchdetail screen, passing the match id and title as the "matchId" and "matchTitle"
 * intent extras.
 */
package com.melnerio.todayplaying11.ui;

import android.content.Context;
import android.content.Intent;

import com.melnerio.todayplaying11.Matchdetail;

public class MatchNavigator {

    public static void openMatchDetail(Context context, String matchId, String matchTitle) {
        Intent i = new Intent(context, Matchdetail.class);
        i.putExtra("matchId", matchId);
        i.putExtra("matchTitle", matchTitle);
        context.startActivity(i);
    }
}
