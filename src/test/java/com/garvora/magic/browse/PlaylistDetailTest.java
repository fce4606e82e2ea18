/*
 * Signs a new user in on a phone-sized screen (the 360 by 640 dp qualifier), opens "Quiet
 * Mornings" from the home tab's weekly row and checks that playlist's page end to end. The page
 * must list its three songs with covers and keep four tool buttons reachable. Two taps on the
 * collect count add and then remove p1 in the stub server's collect_playlist relation for that
 * user. Play all makes p1 the player's playlist, and share opens a popup window.
 */
package com.garvora.magic.browse;

import android.view.View;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.HomeRdFragment;
import com.garvora.magic.fragments.PlaylistFragment;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A playlist's page, opened from the home tab on a phone: its songs and tools on screen, play all, collect and uncollect, share. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistDetailTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void showsSongsPlaysAllCollectsAndShares() throws Exception {
        MainActivity main = AppHost.startToMain();
        // The returned user id keys the server-side relation read further down.
        String uid = AppHost.signIn(main, AppHost.unique("Browser"));
        View home = AppHost.shown(main, HomeRdFragment.class).getView();
        AppHost.clickText(home.findViewById(R.id.rvHomeRdItemPlaylistWeek), "Quiet Mornings");
        PlaylistFragment page = AppHost.awaitTop(main, PlaylistFragment.class);
        View root = page.getView();
        AppHost.runFor(1500);
        String songs = Browse.names(root);
        assertTrue(songs, songs.contains("Morning Tone") && songs.contains("Paper Boat") && songs.contains("Night Train"));
        Browse.assertCoversWithSongs(root);
        for (int id : new int[]{R.id.btnPlaylistAdd, R.id.btnPlaylistDownload, R.id.btnPlaylistManager, R.id.btnPlaylistShare}) {
            // The resource entry name of each id serves as the label if that button cannot be
            // reached.
            AppHost.assertReachable(main.getResources().getResourceEntryName(id), root.findViewById(id));
        }

        AppHost.tap(root, R.id.tvCollectCount);
        AppHost.runFor(1000);
        // The relation key is "collect_playlist:" followed by the user id; the same tap collects
        // and uncollects, so after the second tap p1 must be gone.
        assertTrue(StubServer.state().related("collect_playlist:" + uid).contains("p1"));
        AppHost.tap(root, R.id.tvCollectCount);
        AppHost.runFor(1000);
        assertFalse(StubServer.state().related("collect_playlist:" + uid).contains("p1"));

        AppHost.tap(root, R.id.btnPlaylistPlay);
        AppHost.runFor(500);
        // the player goes through the playlist's songs (each of the server's songs lasts half a second)
        assertEquals("p1", PlayerController.getCurrentPlaylist().id);
        // Any of the three songs passes because by the time of the check the player may have moved
        // past the first.
        assertTrue(java.util.Arrays.asList("m1", "m3", "m4").contains(PlayerController.getCurrentMusic().id));

        AppHost.tap(root, R.id.btnPlaylistShare);
        // Robolectric keeps the last popup window the application showed, so a non-null one means
        // share opened its menu.
        assertNotNull(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
