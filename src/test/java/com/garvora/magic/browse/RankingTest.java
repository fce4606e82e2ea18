package com.garvora.magic.browse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.HomeRdFragment;
import com.garvora.magic.fragments.RankMusicDetailFragment;
import com.garvora.magic.fragments.RankMusicFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        View ranks = Browse.awaitTop(main, RankMusicFragment.class).getView();
        AppHost.runFor(1000);
        RecyclerView week = ranks.findViewById(R.id.rvRankWeek);
        assertTrue("week charts from the server", week.getAdapter().getItemCount() > 0);
        week.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.runFor(1500);
        View detail = Browse.awaitTop(main, RankMusicDetailFragment.class).getView();
        String songs = Browse.names(detail);
        assertTrue(songs, songs.contains("Morning Tone") || songs.contains("Paper Boat") || songs.contains("Harbour"));
    }
}
