/*
 * Tests the match detail screen, opened through MatchNavigator.openMatchDetail as a tapped row
 * does, using TestServer replies. openMatch starts the screen and waits until the reply has been
 * shown or refused. The tests then check the shown match, the numbered player lists and the error
 * paths. They also check the captain poll that opens 2 s later, the vote it sends, and the
 * last-matches button.
 */
package com.melnerio.todayplaying11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.Entry;
import com.melnerio.todayplaying11.ui.AppConstants;
import com.melnerio.todayplaying11.ui.MatchNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class MatchdetailTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
    }

    /** Opens the match as a tapped row does, and waits for the reply to be shown or refused. */
    static Matchdetail openMatch() throws InterruptedException {
        // A bare Activity is the screen the tap comes from; the intent that openMatchDetail starts
        // is read back from it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MatchNavigator.openMatchDetail(host, "7", "Final");
        Intent intent = shadowOf(host).getNextStartedActivity();
        Matchdetail detail = Robolectric.buildActivity(Matchdetail.class, intent).setup().get();
        // The spinner hides on both outcomes, which the error test relies on.
        TestServer.waitUntil(() -> detail.loadingProgress.getVisibility() == View.GONE);
        return detail;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    @Test
    public void showsTheWholeMatch() throws Exception {
        TestServer.reply(AppConstants.apiKey, "matchdetail.json");
        Matchdetail detail = openMatch();
        assertTrue(TestServer.body(AppConstants.apiKey).contains("matchId=7"));
        assertEquals(View.VISIBLE, detail.detailLayout.getVisibility());
        assertEquals("Final", text(detail, R.id.detailtoolbar_title));
        assertEquals("IND Probable 11", text(detail, R.id.lblplaying11team1));
        assertEquals("IND Last matches", text(detail, R.id.btnteam1morematch));
        assertEquals(View.VISIBLE, detail.lastMatchLayout.getVisibility());
        assertEquals("Key Players", text(detail, R.id.tvimpPlayerdevider));
        assertEquals(2, detail.team1ImpPlayersLayout.getChildCount());
        // Lineup changes and poll answers are prefixed with "➯ ".
        assertEquals("➯ P4 rested", text(detail, R.id.tvnewsteam1changes));
        assertEquals("➯ Q3", text(detail.otherCaptionChoiceLayout.getChildAt(1)));

        // Live score, with its empty bowling score hidden
        assertEquals("Live", text(detail, R.id.matchStatus));
        assertEquals("120/3", text(detail, R.id.battingteamScore));
        // The live block shows the batting score and hides the bowling score view when that score
        // is empty.
        assertEquals(View.GONE, detail.findViewById(R.id.bowlingteamScore).getVisibility());
        assertEquals("India (Playing XI) : ", text(detail, R.id.team1playingxi));

        // One stats row: the name trimmed, "0" runs as "-"
        TableLayout batting = (TableLayout) detail.team1StatContainer.getChildAt(0);
        View row = batting.getChildAt(1);
        assertEquals("P1", text(row.findViewById(R.id.txtbastmanname)));
        assertEquals("10", text(row.findViewById(R.id.txtbatsmanmatch)));
        assertEquals("-", text(row.findViewById(R.id.txtbatsmanruns)));
        assertEquals(View.GONE, detail.team2StatLayout.getVisibility());

        // The captain poll's chart: one entry per player, in percent
        List<Entry> entries = detail.pollChart.getData().getDataSet().getEntries();
        assertEquals(2, entries.size());
        // Entries hold percentages of the 12 votes; for example, 9 votes give 75.
        assertEquals(75f, entries.get(0).getVal(), 0f);
        assertEquals("Total Votes : 12", detail.pollChart.getDescription());
    }

    @Test
    public void playerListsAreNumberedMarkRiskyPlayersAndEndAtAnEmptyName() throws Exception {
        TestServer.reply(AppConstants.apiKey, "matchdetail.json");
        Matchdetail detail = openMatch();
        ViewGroup team1 = detail.team1PlayingLayout;
        assertEquals(10, team1.getChildCount());
        // Numbers are padded to two places, "  9." against "10.", so the names line up.
        assertEquals("  9. P9", text(team1.getChildAt(8)));
        assertEquals("10. P10", text(team1.getChildAt(9)));
        int red = detail.getColor(R.color.color_red);
        // The third player is drawn in red as a risky player, and the second is not.
        assertEquals(red, ((TextView) team1.getChildAt(2)).getCurrentTextColor());
        assertNotEquals(red, ((TextView) team1.getChildAt(1)).getCurrentTextColor());

        ViewGroup team2 = detail.team2PlayingLayout;
        assertEquals(2, team2.getChildCount());
        assertEquals("  1. Q1", text(team2.getChildAt(0)));
        // Team 2's list ends at its empty name: one numbered player, then the "Coming Soon" line
        // in place of the rest.
        assertEquals(" ›› Coming Soon ‹‹ ", text(team2.getChildAt(1)));
    }

    @Test
    public void notOkStatusOrHttpErrorShowsTheErrorView() throws Exception {
        // First a reply whose body status is 400, then an HTTP 500; either one shows the error
        // view and hides the detail.
        TestServer.reply(AppConstants.apiKey, "status400.json");
        Matchdetail detail = openMatch();
        assertEquals(View.VISIBLE, detail.errorLayout.getVisibility());
        assertEquals(View.GONE, detail.detailLayout.getVisibility());

        TestServer.reply(AppConstants.apiKey, new MockResponse().setResponseCode(500));
        // openMatch builds a new screen, so this checks the second reply on its own.
        assertEquals(View.VISIBLE, openMatch().errorLayout.getVisibility());
    }

    @Test
    public void leavingBeforeThePollOpensKeepsItClosed() throws Exception {
        TestServer.reply(AppConstants.apiKey, "matchdetail.json");
        Matchdetail detail = openMatch();
        // Going back before the 2 s delay must keep the poll from opening, so the dialog is still
        // closed after that time has passed.
        detail.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(detail.pollDialog.isShowing());
    }

    /** The poll opens 2 s after the match is shown; taps the first key player's card. */
    private static Matchdetail voteForFirstPlayer() throws InterruptedException {
        TestServer.reply(AppConstants.apiKey, "matchdetail.json");
        Matchdetail detail = openMatch();
        assertFalse(detail.pollDialog.isShowing());
        // Advancing the main looper's clock by 2 s opens the poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(detail.pollDialog.isShowing());
        RecyclerView cards = detail.pollDialog.findViewById(R.id.pollingrecyclerview);
        TestServer.waitUntil(() -> cards.getChildCount() == 3);
        // Both columns of the drawn popup have room for each player's whole name
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView name = cards.getChildAt(i).findViewById(R.id.playerName);
            // The room is the view's width less its padding; each name's measured text must fit in
            // it, so no name is cut.
            int room = name.getWidth() - name.getTotalPaddingLeft() - name.getTotalPaddingRight();
            assertTrue(name.getPaint().measureText(text(name)) <= room);
        }
        cards.getChildAt(0).findViewById(R.id.card_view).performClick();
        TestServer.waitUntil(() -> !detail.pollDialog.isShowing());
        return detail;
    }

    /**
     * Fixes a 360×640 dp screen at xhdpi, so the name-width check in voteForFirstPlayer measures
     * against that size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTappedCardSendsTheVote() throws Exception {
        TestServer.reply(AppConstants.submitKey, "status200.json");
        Matchdetail detail = voteForFirstPlayer();
        assertTrue(TestServer.body(AppConstants.submitKey).contains("playerName=P1"));
        assertEquals("Thanks For Voting.", ShadowToast.getTextOfLatestToast());
        // After a vote accepted with status 200, the match's poll flag is 0 and the thanks toast
        // shows.
        assertEquals(0, detail.matchData.getPollingPopupshoworNot());
    }

    @Test
    public void aRefusedVoteSaysSo() throws Exception {
        TestServer.reply(AppConstants.submitKey, "status400.json");
        voteForFirstPlayer();
        assertEquals("Error Voting..!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lastMatchesButtonOpensTheTeamsLastMatches() throws Exception {
        TestServer.reply(AppConstants.apiKey, "matchdetail.json");
        Matchdetail detail = openMatch();
        detail.team2MoreMatchesButton.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(Lastmatchesselectedteam.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("matchId"));
        // Team 2's button passes the same match ID and team 2's short name.
        assertEquals("AUS", intent.getStringExtra("sTeamName"));
    }
}
