package com.garvora.magic.browse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.garvora.magic.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Rankings, opened from the home tab: the week charts from the server, and a chart's songs. */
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
        AppHost.runFor(1000);
        RecyclerView week = ranks.findViewById(R.id.rvRankWeek);
        assertTrue("week charts from the server", week.getAdapter().getItemCount() > 0);
        week.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.runFor(1500);
        View detail = AppHost.awaitTop(main, RankMusicDetailFragment.class).getView();
        String songs = Browse.names(detail);
        assertTrue(songs, songs.contains("Morning Tone") || songs.contains("Paper Boat") || songs.contains("Harbour"));
    }

    @Test
    public void twoMonthChartsListDifferentSongs() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.tap(AppHost.shown(main, HomeRdFragment.class).getView(), R.id.tvHomeRdItemRank);
        RecyclerView months = AppHost.awaitTop(main, RankMusicFragment.class).getView().findViewById(R.id.rvRankMonth);
        AppHost.tapRow(months, 0);
        String hot = Browse.names(AppHost.awaitTop(main, RankMusicDetailFragment.class).getView());
        main.onBackPressed();
        AppHost.tapRow(AppHost.awaitTop(main, RankMusicFragment.class).getView().findViewById(R.id.rvRankMonth), 1);
        String second = Browse.names(AppHost.awaitTop(main, RankMusicDetailFragment.class).getView());
        assertTrue(second, second.contains("Night Train"));
        assertNotEquals(hot, second);
    }

    @Test
    public void userPageRankingHeaderListsListenersFromServer() throws Exception {
        MainActivity main = AppHost.startToMain();
        String name = AppHost.unique("Listener");
        StubServer.state().addToCounter("play_user:" + StubServer.state().addUser(name, AppHost.unique("138"), ""), 7);
        AppUtils.startFragmentWithId(new UserZoneTabFragment(), main, "u100");
        AppHost.runFor(1500);
        Browse.tapOnScreen(Browse.viewField(AppHost.shown(main, UserZoneTabMusicFragment.class), "headerView"), R.id.rlMyRanking);
        AppHost.runFor(1000);
        String ranked = Browse.names(AppHost.awaitTop(main, RankingFragment.class).getView());
        assertTrue(ranked, ranked.contains(name));
    }
}
