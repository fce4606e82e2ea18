/*
 * Checks the home recommend tab against the stub server's catalog. The sections must be filled
 * from it, a pull to refresh must bring in changed data, and the cached copy must show when a
 * restart finds the server down. Taps on the tab's controls must open the expected pages, each
 * test waiting for that page on top with awaitTop. One test feeds raw MotionEvents to the window
 * to reproduce a cancelled sideways drag followed by a pull.
 */
package com.garvora.magic.browse;

import android.view.MotionEvent;
import android.view.View;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.DailyMusicsFragment;
import com.garvora.magic.fragments.HomePlaylistRdMoreFragment;
import com.garvora.magic.fragments.HomeRdFragment;
import com.garvora.magic.fragments.HomeWtFragment;
import com.garvora.magic.fragments.PlaylistFragment;
import com.garvora.magic.fragments.SingerPopularityListFragment;
import com.garvora.magic.fragments.UploadCloudMusicFragment;
import com.garvora.magic.hy_cy.fragments.CyFeedAnLiFragment;
import com.garvora.magic.hy_cy.fragments.CyFeedPickFragment;
import com.garvora.magic.hy_cy.fragments.CyMsgCenterTabFragment;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.views.rebuild.CusPtrFrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home recommend tab: sections from the server, pull to refresh, the cached copy when the server is down; its
 * controls (each section's "more", the slides, the message centre) and the music tab's cloud, tapped on a phone.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommendTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    @Test
    public void sectionsComeFromServerAndPullToRefreshReloads() throws Exception {
        MainActivity main = AppHost.startToMain();
        // Reset once the app is up and again at the end, since this test changes the catalog
        // below.
        StubServer.reset();
        View home = AppHost.shown(main, HomeRdFragment.class).getView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.viewHomeSlide).getVisibility());
        assertTrue(AppHost.texts(home.findViewById(R.id.rvHomeRdItemDaily)).contains("Morning Tone"));
        assertTrue(AppHost.texts(home.findViewById(R.id.rvHomeRdItemPlaylistWeek)).contains("Quiet Mornings"));
        assertTrue(AppHost.texts(home.findViewById(R.id.rvHomeRdItemSinger)).contains("Blue Harbour"));
        // The guessed playlist list must hold exactly three items, counted from adapter data
        // whether laid out or not.
        assertEquals("guessed playlists of this time of day", 3, Browse.count(home, R.id.rvHomeRdItemGuessPlaylist));

        // the server's singers change under a new version; a pull on the tab brings them in
        StubServer.state().setCatalog("homeSingers", "{\"singers\":[\"s3\"],\"reason\":[\"back again\"]}");
        StubServer.state().setCatalog("entry.agent", "\"2\"");
        // the pull completes at once: the widget's scroll animations are off, as in UI tests on a device
        CusPtrFrameLayout ptr = home.findViewById(R.id.ptrHome);
        // Zero close durations let the header snap back with no animation, so the 3000 ms run
        // covers both the reload and the close.
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        ptr.autoRefresh(true, 0);
        AppHost.runFor(3000);
        String singers = AppHost.texts(home.findViewById(R.id.rvHomeRdItemSinger));
        // The new reason text shows and the old singer is gone, so the refresh replaced the list
        // rather than adding to it.
        assertTrue(singers, singers.contains("back again"));
        assertFalse(singers, singers.contains("Blue Harbour"));
        StubServer.reset();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullAfterASidewaysDragThatWasCancelledRefreshes() throws Exception {
        MainActivity main = AppHost.startToMain();
        CusPtrFrameLayout ptr = AppHost.shown(main, HomeRdFragment.class).getView().findViewById(R.id.ptrHome);
        View window = main.getWindow().getDecorView();
        int[] at = new int[2];
        // Touch points are in window coordinates, so the layout's window position plus 100 px
        // lands inside it.
        ptr.getLocationInWindow(at);
        float x = at[0] + 100, y = at[1] + 100;
        long t = android.os.SystemClock.uptimeMillis();
        // a sideways drag that the system cancels (e.g. a call comes in), then a pull down
        int[][] steps = {{MotionEvent.ACTION_DOWN, 0, 0}, {MotionEvent.ACTION_MOVE, 150, 5}, {MotionEvent.ACTION_CANCEL, 150, 5},
                {MotionEvent.ACTION_DOWN, 0, 0}, {MotionEvent.ACTION_MOVE, 0, 150}, {MotionEvent.ACTION_MOVE, 0, 400}};
        // Each row is action, x offset and y offset from the start point, and each event comes 50
        // ms after the one before. The second down starts a fresh gesture that moves 400 px
        // straight down.
        for (int[] s : steps) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t += 50, s[0], x + s[1], y + s[2], 0));
        }
        // Lifting after the 400 px pull must start a refresh, so the cancelled sideways drag must
        // not block the next pull.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + 400, 0));
        assertTrue(ptr.isRefreshing());
    }

    @Test
    public void cachedCopyShowsWhenServerIsDown() throws Exception {
        AppHost.startToMain();
        // The callback gets the restarted activity, and the sections it checks can only come from
        // what the first start stored.
        AppHost.restartWithServerDown(again -> {
            View home = AppHost.shown(again, HomeRdFragment.class).getView();
            assertTrue(AppHost.texts(home.findViewById(R.id.rvHomeRdItemDaily)).contains("Morning Tone"));
            assertTrue(AppHost.texts(home.findViewById(R.id.rvHomeRdItemPlaylistWeek)).contains("Harbour Rock"));
            assertTrue(AppHost.texts(home.findViewById(R.id.rvHomeRdItemSinger)).contains("Lin Qing"));
            assertEquals(3, Browse.count(home, R.id.rvHomeRdItemGuessPlaylist));
        });
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void eachSectionsMoreOpensItsPage() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.signIn(main, AppHost.unique("Browser"));
        View home = AppHost.shown(main, HomeRdFragment.class).getView();
        // Parallel arrays: the more control at index i must open the page class at index i.
        int[] more = {R.id.rlHomeRdItemMorePlaylist, R.id.rlHomeRdItemMoreDaily, R.id.rlHomeRdItemMorePick,
                R.id.rlHomeRdItemMoreAnLi, R.id.rlHomeRdItemMoreSinger};
        Class<?>[] pages = {HomePlaylistRdMoreFragment.class, DailyMusicsFragment.class, CyFeedPickFragment.class,
                CyFeedAnLiFragment.class, SingerPopularityListFragment.class};
        for (int i = 0; i < more.length; i++) {
            AppHost.tap(home, more[i]);
            AppHost.awaitTop(main, pages[i].asSubclass(android.support.v4.app.Fragment.class));
            // Back closes each page, and the 500 ms run lets the home tab return before the next
            // more is tapped.
            main.onBackPressed();
            AppHost.runFor(500);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void slideOpensItsPlaylist() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.clickText(AppHost.shown(main, HomeRdFragment.class).getView().findViewById(R.id.viewHomeSlide), "playlist");
        // The slide with the text playlist opens the playlist page with p1 as its _id argument.
        assertEquals("p1", AppHost.awaitTop(main, PlaylistFragment.class).getArguments().getString("_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void messageCentreOpensFromTheHomeTab() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.signIn(main, AppHost.unique("Browser"));
        AppHost.tap(AppHost.shown(main, HomeRdFragment.class).getView(), R.id.btnHomeMsg);
        AppHost.awaitTop(main, CyMsgCenterTabFragment.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void cloudOpensFromTheMusicTab() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.signIn(main, AppHost.unique("Browser"));
        // The music tab's radio button is found from the whole window because it sits outside the
        // fragment views.
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabWt);
        AppHost.tap(AppHost.shown(main, HomeWtFragment.class).getView(), R.id.btnOpenCloud);
        AppHost.awaitTop(main, UploadCloudMusicFragment.class);
    }
}
