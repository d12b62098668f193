/*
 * Checks small rules of the app's helpers: title casing, grid spacing offsets, whether banner ads
 * appear according to SHOW_ADS, and when the live match adapter's heading row is visible. A bare
 * Robolectric activity serves only as the context that views and adapters need.
 */
package com.melnerio.todayplaying11;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melnerio.todayplaying11.adapters.LiveMatchAdapter;
import com.melnerio.todayplaying11.models.HomeResponse;
import com.melnerio.todayplaying11.ui.AppConstants;
import com.melnerio.todayplaying11.ui.AppUtils;
import com.melnerio.todayplaying11.ui.GridSpacingItemDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * One plain activity per test instance, used only as a context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void titleCaseCapitalisesEachWordAndKeepsEmptyWords() {
        // The expected strings show that each word gets a capital first letter, lower case after
        // it, and a trailing space. "a  b" has an empty word between its two spaces, which adds a
        // space of its own: "A " + " " + "B ".
        assertEquals("Hello World ", AppUtils.toTitleCase("hello WORLD"));
        assertEquals("A  B ", AppUtils.toTitleCase("a  b"));
    }

    /**
     * Lays out a two-column grid of four empty items in a 200 by 400 area, so the item at the
     * given position has a holder. Then asks a new decoration with span count 2 and spacing 10 for
     * that item's offsets.
     */
    private Rect offsets(boolean includeEdge, int position) {
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 2));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Four items make two full rows: positions 0 and 1 in the first row, 2 and 3 in
                // the second.
                return 4;
            }
        });
        // The view holders exist only after measuring and layout; without these steps
        // findViewHolderForAdapterPosition gives null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 200, 400);
        Rect rect = new Rect();
        new GridSpacingItemDecoration(2, 10, includeEdge).getItemOffsets(rect,
                grid.findViewHolderForAdapterPosition(position).itemView, grid, new RecyclerView.State());
        return rect;
    }

    @Test
    public void gridSpacingWithAndWithoutTheEdge() {
        // Rect takes left, top, right, bottom. With the edge, position 0 (first column, first row)
        // gets the full 10 on its outer left and top, 5 on its inner right and 10 below. Position
        // 3 (second column, second row) gets 5 inside, 10 on its outer right, none above and 10
        // below.
        assertEquals(new Rect(10, 10, 5, 10), offsets(true, 0));
        assertEquals(new Rect(5, 0, 10, 10), offsets(true, 3));
        // Without the edge, outer sides get nothing. Position 0 keeps only 5 on its right;
        // position 3 gets 5 on its left and 10 above, because it is below the first row.
        assertEquals(new Rect(0, 0, 5, 0), offsets(false, 0));
        assertEquals(new Rect(5, 10, 0, 0), offsets(false, 3));
    }

    @Test
    public void bannerAdShowsOnlyWhenShowAdsIsTrue() {
        LinearLayout shown = new LinearLayout(activity);
        LinearLayout shownNonPersonalized = new LinearLayout(activity);
        // SHOW_ADS is a shared static string. The test sets it before each pair of calls and
        // leaves it at "false" at the end.
        AppConstants.SHOW_ADS = "true";
        AppUtils.showBannerAd(shown, activity);
        AppUtils.showNonPersonalizedBannerAd(shownNonPersonalized, activity);
        // Only the lower-case "true" counts: with "TRUE" the helpers must hide the layout.
        AppConstants.SHOW_ADS = "TRUE";
        LinearLayout hidden = new LinearLayout(activity);
        LinearLayout hiddenNonPersonalized = new LinearLayout(activity);
        AppUtils.showBannerAd(hidden, activity);
        AppUtils.showNonPersonalizedBannerAd(hiddenNonPersonalized, activity);
        AppConstants.SHOW_ADS = "false";

        // A shown banner leaves exactly one child in the layout.
        assertEquals(1, shown.getChildCount());
        assertEquals(1, shownNonPersonalized.getChildCount());
        assertEquals(View.GONE, hidden.getVisibility());
        assertEquals(View.GONE, hiddenNonPersonalized.getVisibility());
    }

    /**
     * Builds a match with Gson from inline JSON, so only these fields are set: the start time, the
     * live-score flag, and one live entry with a status and two scores. The arguments are pasted
     * in unescaped, so they must not contain quotes.
     */
    private static HomeResponse.MatchItem match(String viewliveScore, String status, String batting, String bowling) {
        return new Gson().fromJson("{\"matchStarttime\":\"10:00\",\"viewliveScore\":\"" + viewliveScore
                + "\",\"livematchdata\":[{\"matchStatus\":\"" + status + "\",\"battingScore\":\"" + batting
                + "\",\"bowlingScore\":\"" + bowling + "\"}]}", HomeResponse.MatchItem.class);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Test
    public void liveHeadlineSkipsEmptyPartsAndHidesWhenThereIsNothing() {
        // Three matches: flag "1" with only a bowling score, flag "0" with only a batting score,
        // and flag "1" with nothing.
        RecyclerView.Adapter adapter = new LiveMatchAdapter(activity, Arrays.asList(
                match("1", "Live", "", "90/2"), match("0", "Live", "120/3", ""), match("1", "", "", "")));
        int[] visibility = new int[3];
        for (int i = 0; i < 3; i++) {
            // Holders are created and bound by hand, without a RecyclerView, so each item's views
            // can be read right after binding.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new LinearLayout(activity), i);
            adapter.onBindViewHolder(holder, i);
            visibility[i] = holder.itemView.findViewById(R.id.lnr_heading).getVisibility();
            if (i == 0) {
                TextView headline = holder.itemView.findViewById(R.id.match_headline);
                // The empty batting score adds no part: only the status and the bowling score
                // follow the bullet, joined by " - ".
                assertEquals(" \u2022 Live - 90/2", headline.getText().toString());
            }
        }
        assertEquals(View.VISIBLE, visibility[0]);
        // A flag of "0" hides the heading even though there is a batting score. A match with no
        // status or scores hides it as well.
        assertEquals(View.GONE, visibility[1]);
        assertEquals(View.GONE, visibility[2]);
    }
}
