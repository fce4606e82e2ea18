/*
 * Opens the rankings and checks them against the stub server's data: a week chart's songs, two
 * month charts with different songs, an empty month chart's tip, and the listener ranking reached
 * from a user's page. Two tests change the server's state first. One zeroes a song's monthly play
 * count through reflection and puts it back in a finally block. The other adds a new user with
 * plays, so the ranking has a known name to find.
 */
package com.garvora.magic.browse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.HomeRdFragment;
import com.garvora.magic.fragments.RankMusicDetailFragment;
import com.garvora.magic.fragments.RankMusicFragment;
import com.garvora.magic.fragments.RankingFragment;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.fragments.UserZoneTabMusicFragment;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.stubserver.StubState;
import com.garvora.magic.utils.AppUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Rankings, opened from the home tab: the week charts from the server, a chart's songs, an empty chart's tip. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    @Test
    public void weekChartOpensItsSongs() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.tap(AppHost.shown(main, HomeRdFragment.class).getView(), R.id.tvHomeRdItemRank);
        View ranks = AppHost.awaitTop(main, RankMusicFragment.class).getView();
        // The week list fills from the server after the fragment is on top, so the adapter count
        // is read only after waiting.
        AppHost.runFor(1000);
        RecyclerView week = ranks.findViewById(R.id.rvRankWeek);
        assertTrue("week charts from the server", week.getAdapter().getItemCount() > 0);
        // findViewHolderForAdapterPosition gives a holder only for a laid-out row; row 0 is the
        // first chart.
        week.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.runFor(1500);
        View detail = AppHost.awaitTop(main, RankMusicDetailFragment.class).getView();
        String songs = Browse.names(detail);
        // Any one of the three names passes, so the check does not depend on which chart sorts
        // first.
        assertTrue(songs, songs.contains("Morning Tone") || songs.contains("Paper Boat") || songs.contains("Harbour"));
    }

    @Test
    public void twoMonthChartsListDifferentSongs() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.tap(AppHost.shown(main, HomeRdFragment.class).getView(), R.id.tvHomeRdItemRank);
        RecyclerView months = AppHost.awaitTop(main, RankMusicFragment.class).getView().findViewById(R.id.rvRankMonth);
        AppHost.tapRow(months, 0);
        // The first month chart's names are kept as text, to compare with the second chart's after
        // going back.
        String hot = Browse.names(AppHost.awaitTop(main, RankMusicDetailFragment.class).getView());
        main.onBackPressed();
        AppHost.tapRow(AppHost.awaitTop(main, RankMusicFragment.class).getView().findViewById(R.id.rvRankMonth), 1);
        String second = Browse.names(AppHost.awaitTop(main, RankMusicDetailFragment.class).getView());
        assertTrue(second, second.contains("Night Train"));
        // Comparing the whole name lists shows that row 1 opened its own chart and not row 0's
        // again.
        assertNotEquals(hot, second);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void emptyMonthChartShowsEmptyTip() throws Exception {
        MainActivity main = AppHost.startToMain();
        // the japan chart's one song (Paper Boat) has no plays this month
        java.lang.reflect.Field musics = StubState.class.getDeclaredField("musics");
        musics.setAccessible(true);
        JsonArray plays = ((java.util.Map<String, JsonObject>) musics.get(StubServer.state())).get("m3").getAsJsonArray("monthPlays");
        // Index 2 becomes 0; set returns the old element, which the finally block puts back so the
        // change does not outlast this test.
        JsonElement was = plays.set(2, new JsonPrimitive(0));
        try {
            AppHost.tap(AppHost.shown(main, HomeRdFragment.class).getView(), R.id.tvHomeRdItemRank);
            // Row 2 of the month list is the chart whose song lost its plays.
            AppHost.tapRow(AppHost.awaitTop(main, RankMusicFragment.class).getView().findViewById(R.id.rvRankMonth), 2);
            // The tip sits in the fragment's headerView field, read through Browse.viewField and
            // not from the fragment's own view.
            TextView tip = Browse.viewField(AppHost.awaitTop(main, RankMusicDetailFragment.class), "headerView").findViewById(R.id.tvEmptyTips);
            assertEquals(main.getString(R.string.data_empty_common), tip.getText().toString());
            AppHost.assertReachable("the empty tip", tip);
        } finally {
            plays.set(2, was);
        }
    }

    @Test
    public void userPageRankingHeaderListsListenersFromServer() throws Exception {
        MainActivity main = AppHost.startToMain();
        String name = AppHost.unique("Listener");
        // addUser returns the new user's id, which keys a play_user counter raised by 7 so the
        // user has plays to rank.
        StubServer.state().addToCounter("play_user:" + StubServer.state().addUser(name, AppHost.unique("138"), ""), 7);
        // Opens the user page for u100 directly, without going through the home tab.
        AppUtils.startFragmentWithId(new UserZoneTabFragment(), main, "u100");
        AppHost.runFor(1500);
        // The ranking entry is in the music tab's headerView, so it is reached through that field
        // and tapped on screen.
        Browse.tapOnScreen(Browse.viewField(AppHost.shown(main, UserZoneTabMusicFragment.class), "headerView"), R.id.rlMyRanking);
        AppHost.runFor(1000);
        String ranked = Browse.names(AppHost.awaitTop(main, RankingFragment.class).getView());
        assertTrue(ranked, ranked.contains(name));
    }
}
