/*
 * Tests the team's last-matches screen and the scoreboard it opens, using replies set on
 * TestServer for each request path. The helpers chain the screens: openLastMatches starts the list
 * for team "india" of match "7", tapFirstMatch taps its first row and returns the intent that
 * starts, and openScoreboard builds the scoreboard from that intent. The tests check the request,
 * the extras, the not-found and error views, the refresh spinner, the interstitial daily limit and
 * the scoreboard rows.
 */
package com.melnerio.todayplaying11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnerio.todayplaying11.ui.AppConstants;
import com.melnerio.todayplaying11.ui.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class LastMatchesTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void interstitialsOff() {
        // AppConstants fields are static and keep their values between tests in one run, so these
        // go back to the off values they start with.
        AppConstants.interstitialEnabled = "false";
        AppConstants.interstitialLimit = "0";
    }

    /** Opens the team's last matches as Matchdetail's button does. */
    private static Lastmatchesselectedteam openLastMatches(String reply) throws InterruptedException {
        // The reply is set before the screen is built, because building it sends the first
        // request.
        TestServer.reply(AppConstants.TEAM_DETAILS_TYPE, reply);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Lastmatchesselectedteam.class);
        intent.putExtra("matchId", "7");
        intent.putExtra("sTeamName", "india");
        Lastmatchesselectedteam screen = Robolectric.buildActivity(Lastmatchesselectedteam.class, intent).setup().get();
        // Returns once the spinner is gone, which is when the first reply has been handled.
        TestServer.waitUntil(() -> screen.loadingProgress.getVisibility() == View.GONE);
        return screen;
    }

    /** Taps the first listed match and returns the screen that the tap starts, once the ad path has run. */
    private static Intent tapFirstMatch(Lastmatchesselectedteam screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.rvFeed);
        // matchlist.json lists two matches; waiting for both rows makes sure the list is drawn
        // before the tap.
        TestServer.waitUntil(() -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.action_game_item).performClick();
        // Idling runs the work the click posted, including the ad step, before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Opens the scoreboard of the first listed match, answered with the reply already set. */
    private static LastMatchScoreBoard openScoreboard() throws InterruptedException {
        Intent intent = tapFirstMatch(openLastMatches("matchlist.json"));
        LastMatchScoreBoard board = Robolectric.buildActivity(LastMatchScoreBoard.class, intent).setup().get();
        // Waits on the spinner because it hides on success, empty and HTTP-error replies alike, as
        // the three scoreboard tests rely on.
        TestServer.waitUntil(() -> board.loadingProgress.getVisibility() == View.GONE);
        return board;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheTeamsMatchesAndATapOpensTheScoreboard() throws Exception {
        Lastmatchesselectedteam screen = openLastMatches("matchlist.json");
        // The team name "india" comes back as "India", with two spaces before "Last Matches".
        assertEquals("India  Last Matches", text(screen.toolbar, R.id.detailtoolbar_title));
        String request = TestServer.body(AppConstants.TEAM_DETAILS_TYPE);
        // The request body must carry both the team name and the match ID that the intent gave the
        // screen.
        assertTrue(request, request.contains("teamName=india") && request.contains("matchId=7"));

        Intent intent = tapFirstMatch(screen);
        assertEquals(LastMatchScoreBoard.class.getName(), intent.getComponent().getClassName());
        // The first listed match has ID "3". The title extra is in capitals, while the scoreboard
        // shows it title-cased with a trailing space.
        assertEquals("3", intent.getStringExtra("matchId"));
        assertEquals("IND VS AUS SCORECARD", intent.getStringExtra("title"));
    }

    /** Pulls the list down: the spinner shows and the screen's refresh listener runs. */
    private static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        // setRefreshing(true) only shows the spinner and doesn't call the listener. So the private
        // mListener field is read by reflection and called, as a real swipe would; if the field is
        // renamed, getDeclaredField throws.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void emptyListShowsNotFoundAndEveryRefreshStopsItsSpinner() throws Exception {
        Lastmatchesselectedteam screen = openLastMatches("matchlist_empty.json");
        assertEquals(View.VISIBLE, screen.notFoundLayout.getVisibility());

        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeContainer);
        // An empty list, an HTTP 500 and a dropped connection must each end with the spinner
        // stopped; otherwise the wait never sees it stop.
        for (MockResponse reply : new MockResponse[] {
                new MockResponse().setBody(TestServer.json("matchlist_empty.json")),
                new MockResponse().setResponseCode(500),
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)}) {
            TestServer.reply(AppConstants.TEAM_DETAILS_TYPE, reply);
            pullToRefresh(swipe);
            TestServer.waitUntil(() -> !swipe.isRefreshing());
        }

        // A full list after the empty one must fill the rows and hide the not-found layout again.
        TestServer.reply(AppConstants.TEAM_DETAILS_TYPE, "matchlist.json");
        pullToRefresh(swipe);
        RecyclerView list = screen.findViewById(R.id.rvFeed);
        TestServer.waitUntil(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, screen.notFoundLayout.getVisibility());
    }

    @Test
    public void interstitialsStopAtTheDailyLimitAndEveryTapStillOpensTheScoreboard() throws Exception {
        AppConstants.interstitialEnabled = "true";
        AppConstants.interstitialLimit = "3";
        Lastmatchesselectedteam screen = openLastMatches("matchlist.json");
        for (int tap = 1; tap <= 4; tap++) {
            Intent intent = tapFirstMatch(screen);
            assertEquals(LastMatchScoreBoard.class.getName(), intent.getComponent().getClassName());
            // With a limit of 3, the count reads 1, 2, 3, 3 over four taps. The fourth tap no
            // longer raises it, yet it still opens the scoreboard.
            assertEquals(Math.min(tap, 3), AppUtils.getTodayViewCount(screen));
        }
    }

    @Test
    public void limitZeroNeverStopsTheInterstitials() throws Exception {
        AppConstants.interstitialEnabled = "true";
        // The limit stays at its starting "0", which must put no cap on the count: four taps give
        // 4.
        Lastmatchesselectedteam screen = openLastMatches("matchlist.json");
        for (int tap = 1; tap <= 4; tap++) {
            tapFirstMatch(screen);
        }
        assertEquals(4, AppUtils.getTodayViewCount(screen));
    }

    @Test
    public void scoreboardShowsEachInnings() throws Exception {
        TestServer.reply(AppConstants.MATCH_SUMMARY_TYPE, "scorecard.json");
        LastMatchScoreBoard board = openScoreboard();
        assertEquals("Ind Vs Aus Scorecard ", text(board.toolbar, R.id.detailtoolbar_title));
        ViewGroup rows = board.scoreboardLayout;
        // Seven rows: the result line, then a title, a batting table and a bowling table for each
        // of the two innings.
        assertEquals(7, rows.getChildCount());
        assertEquals("IND won by 30 runs", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("IND Innings", text(rows.getChildAt(1), R.id.txtinningtitle));
        assertEquals("180/5", text(rows.getChildAt(1), R.id.txtinningscore));
        assertEquals("AUS Innings", text(rows.getChildAt(4), R.id.txtinningtitle));

        ViewGroup batting = (ViewGroup) rows.getChildAt(2);
        // Players start at child 1 of each table.
        View player = batting.getChildAt(1);
        assertEquals("Rohit", text(player, R.id.txtbastmanname));
        assertEquals("30", text(player, R.id.txtbatsmanbalas));
        assertEquals("2", text(player, R.id.txtbastmansix));
        assertEquals("166.7", text(player, R.id.txtbastmansr));
        assertEquals("Extras", text(batting.getChildAt(3), R.id.txtbatsmanextratitle));
        assertEquals("12 (b 4, lb 8)", text(batting.getChildAt(3), R.id.txtbatsmanextracontent));

        View bowler = ((ViewGroup) rows.getChildAt(3)).getChildAt(1);
        assertEquals("Starc", text(bowler, R.id.txtbowlername));
        assertEquals("4", text(bowler, R.id.txtbowlerover));
        assertEquals("0", text(bowler, R.id.txtbowlermedan));
        assertEquals("2", text(bowler, R.id.txtbowlerwicket));
        assertEquals("7.5", text(bowler, R.id.txtbowlerer));
    }

    @Test
    public void scoreboardWithoutBattingShowsNotFound() throws Exception {
        TestServer.reply(AppConstants.MATCH_SUMMARY_TYPE, "scorecard_empty.json");
        LastMatchScoreBoard board = openScoreboard();
        assertEquals(View.VISIBLE, board.notFoundLayout.getVisibility());
    }

    @Test
    public void scoreboardHttpErrorShowsTheErrorView() throws Exception {
        TestServer.reply(AppConstants.MATCH_SUMMARY_TYPE, new MockResponse().setResponseCode(500));
        LastMatchScoreBoard board = openScoreboard();
        assertEquals(View.VISIBLE, board.errorLayout.getVisibility());
    }
}
