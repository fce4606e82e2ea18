/*
 * Plays two daily songs in turn, pauses, then opens the recent list from the Wt home tab. It
 * checks that both titles are listed and that Paper Boat, played last, is above Morning Tone.
 */
package com.garvora.magic.player;

import android.support.v7.widget.RecyclerView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.HomeWtFragment;
import com.garvora.magic.fragments.RecentMusicFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Recent music: the songs played, newest first. */
@RunWith(RobolectricTestRunner.class)
public class RecentMusicTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    @Test
    public void recentListShowsPlayedSongsNewestFirst() throws Exception {
        MainActivity main = AppHost.startToMain();
        PlayerHost.playDaily(main, "Morning Tone");
        PlayerHost.playDaily(main, "Paper Boat");
        PlayerHost.click(main.findViewById(R.id.viewQuickPlay), R.id.btnPlayControl);
        // 500 ms lets the played songs be recorded before the recent list is opened.
        AppHost.runFor(500);

        main.findViewById(R.id.rbHomeTabWt).performClick();
        AppHost.runFor(500);
        AppHost.tap(AppHost.shown(main, HomeWtFragment.class).getView(), R.id.tvHomeWtItemRecent);
        AppHost.runFor(1000);

        RecyclerView list = AppHost.firstList(AppHost.shown(main, RecentMusicFragment.class).getView());
        // Only laid-out children are scanned, and the first child index that shows each title is
        // kept; -1 means the title was not found.
        int paper = -1, morning = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (paper < 0 && PlayerHost.contains(list.getChildAt(i), "Paper Boat")) paper = i;
            if (morning < 0 && PlayerHost.contains(list.getChildAt(i), "Morning Tone")) morning = i;
        }
        assertTrue("both listed", paper >= 0 && morning >= 0);
        // A lower child index means higher on screen, so the song played last must have the
        // smaller index.
        assertTrue("newest first", paper < morning);
    }
}
