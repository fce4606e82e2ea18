/*
 * Song actions are tested on a new account with two songs. Song A carries label 1007. The user
 * owns two playlists: "Mine" holds both songs and "Other" is empty. The user opens Mine from the
 * My music tab and works through Song A's menu: collect, download, add to Other. Then the
 * multi-select screen adds both songs to Other and deletes them from Mine. After each step the
 * test reads the server state and Links.labelScores. The helpers find views by their text and
 * climb to the first ancestor that takes clicks, because the text views themselves usually don't.
 */
package com.garvora.magic.links;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.HomeWtTabMyPlaylistFragment;
import com.garvora.magic.fragments.MusicSelectFragment;
import com.garvora.magic.fragments.PlaylistFragment;
import com.garvora.magic.fragments.PlaylistSelectFragment;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.stubserver.StubState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Song actions from a playlist's song menu and its multi-select screen: collect, download, add to a playlist, delete. */
@RunWith(RobolectricTestRunner.class)
public class SongActionsTest {

    @Before
    @After
    public void reset() {
        AppHost.reset();
    }

    @Test
    public void oneSongIsCollectedDownloadedAndAddedAndManySongsAreAddedAndDeleted() throws Exception {
        MainActivity main = AppHost.startToMain();
        StubState state = StubServer.state();
        String[] account = Links.newAccount();
        String uid = account[0];
        String a = state.addMusicLike("m1", AppHost.unique("Song A"), 0, 0);
        String b = state.addMusicLike("m2", AppHost.unique("Song B"), 0, 0);
        // Only song A carries label 1007, so every change to that score comes from actions on A: 3
        // after collecting, 7 after downloading.
        state.setLabels(a, 1007);
        String mineName = AppHost.unique("Mine");
        // Mine starts with a and b, and Other starts empty, so Other's contents can be compared
        // exactly after the single add.
        String mine = state.addPlaylist(uid, mineName, a, b);
        String other = state.addPlaylist(uid, AppHost.unique("Other"));
        Links.logIn(main, account);

        // the user's own playlist, from the My music tab
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabWt);
        AppHost.runFor(1000);
        RecyclerView mineList = Links.find(AppHost.shown(main, HomeWtTabMyPlaylistFragment.class).getView(), RecyclerView.class);
        // The match is the view showing the name. The loop below walks up parents until one has a
        // click listener, normally the row itself.
        View row = AppHost.withText(Links.row(mineList, mineName), mineName);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        PlaylistFragment playlist = AppHost.awaitTop(main, PlaylistFragment.class);
        AppHost.runFor(1000);

        songMenu(playlist, "Song A", R.string.hy_collect);
        assertTrue(state.related("collect_music:" + uid).contains(a));
        // Label 1007 had no score for this new account, so collecting leaves it at 3.
        assertEquals(Long.valueOf(3), Links.labelScores(uid).get("1007"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage is there
        songMenu(playlist, "Song A", R.string.hy_download);
        // The first entry of download_rate_titles is picked from the popup that the download
        // action opens.
        View rate = AppHost.withText(latestPopup().getContentView(), main.getResources().getStringArray(R.array.download_rate_titles)[0]);
        while (!rate.hasOnClickListeners()) rate = (View) rate.getParent();
        rate.performClick();
        AppHost.runFor(1000);
        assertEquals(main.getString(R.string.hy_download_add), AppHost.lastToast());
        assertEquals("collecting adds 3, downloading 4", Long.valueOf(7), Links.labelScores(uid).get("1007"));

        songMenu(playlist, "Song A", R.string.hy_add_playlist);
        pickPlaylist(main, "Other");
        // Other must hold exactly [a], with no second copy.
        assertEquals(Arrays.asList(a), state.playlistMusics(other));

        // many songs: the playlist's manager opens the multi-select screen
        AppHost.tap(playlist.getView(), R.id.btnPlaylistManager);
        MusicSelectFragment select = AppHost.awaitTop(main, MusicSelectFragment.class);
        AppHost.runFor(500);
        // tvCheck marks the songs before tvAdd; the assertion that both a and b reach Other
        // depends on it.
        AppHost.tap(select.getView(), R.id.tvCheck);
        AppHost.tap(select.getView(), R.id.tvAdd);
        pickPlaylist(main, "Other");
        // containsAll is used because a is already in Other from the single add; duplicates are
        // not checked here.
        assertTrue(state.playlistMusics(other).containsAll(Arrays.asList(a, b)));

        AppHost.tap(playlist.getView(), R.id.btnPlaylistManager);
        select = AppHost.awaitTop(main, MusicSelectFragment.class);
        AppHost.runFor(500);
        AppHost.tap(select.getView(), R.id.tvCheck);
        AppHost.tap(select.getView(), R.id.tvDelete);
        // The delete asks for confirmation in a popup, whose btnOk is clicked before Mine is
        // expected to be empty.
        latestPopup().getContentView().findViewById(R.id.btnOk).performClick();
        AppHost.runFor(1500);
        assertTrue(state.playlistMusics(mine).isEmpty());
    }

    /** Opens the song's menu from its row's more button and picks an action by its title. */
    private static void songMenu(PlaylistFragment playlist, String song, int action) {
        // The row holding the song's text is found first; the loop then climbs to the ancestor
        // that holds btnMore, since the text view sits below it.
        RecyclerView list = Links.find(playlist.getView(), RecyclerView.class);
        View row = AppHost.withText(Links.row(list, song), song);
        while (row.findViewById(R.id.btnMore) == null) row = (View) row.getParent();
        row.findViewById(R.id.btnMore).performClick();
        AppHost.runFor(300);
        // Popup items are matched by the action's string resource as the fragment resolves it, so
        // the lookup follows the app's language.
        View item = AppHost.withText(latestPopup().getContentView(), playlist.getString(action));
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        AppHost.runFor(1500);
    }

    private static void pickPlaylist(MainActivity main, String name) {
        // The playlist chooser must be on top before the 1000 ms wait loads its list; the chosen
        // name is then clicked through its first clickable ancestor.
        PlaylistSelectFragment pick = AppHost.awaitTop(main, PlaylistSelectFragment.class);
        AppHost.runFor(1000);
        View item = AppHost.withText(pick.getView(), name);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        AppHost.runFor(1500);
    }

    private static PopupWindow latestPopup() {
        // The last popup the shadow application recorded; callers read it right after the click
        // that should have shown it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
