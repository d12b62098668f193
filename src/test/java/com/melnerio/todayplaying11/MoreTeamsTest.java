/*
 * Checks that the more-teams screen, opened from the match detail screen's more-team button, asks
 * the server for that match's squad and lists its rows, and that an empty squad reply shows the
 * not-found layout instead. Each screen is opened through open, which sets the squad reply first
 * and then waits for loading to end.
 */
package com.melnerio.todayplaying11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnerio.todayplaying11.ui.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreTeamsTest {

    /**
     * Sets the squad reply before building the screen, so any request made during setup finds it.
     * Returns once the loading indicator is gone, which means the reply has been handled.
     */
    private static Moreteamdream11 open(Intent intent, String reply) throws InterruptedException {
        TestServer.reply(AppConstants.SQUAD_TYPE, reply);
        Moreteamdream11 screen = Robolectric.buildActivity(Moreteamdream11.class, intent).setup().get();
        TestServer.waitUntil(() -> screen.loadingProgress.getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void listsTheMatchsTeamImagesOrNotFound() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.reply(AppConstants.apiKey, "matchdetail.json");
        Matchdetail detail = MatchdetailTest.openMatch();
        detail.getMoreTeamButton.performClick();
        // The intent started by the button click is reused for both screens below, so both ask for
        // the same match.
        Intent intent = shadowOf(detail).getNextStartedActivity();

        Moreteamdream11 screen = open(intent, "squad.json");
        // The squad request's body must name match 7.
        assertTrue(TestServer.body(AppConstants.SQUAD_TYPE).contains("matchId=7"));
        RecyclerView list = screen.findViewById(R.id.rvFeed);
        // squad.json is expected to give two rows.
        TestServer.waitUntil(() -> list.getChildCount() == 2);

        // A second screen on the same intent, this time with an empty squad reply, must show its
        // not-found layout.
        assertEquals(View.VISIBLE, open(intent, "squad_empty.json").notFoundLayout.getVisibility());
    }
}
