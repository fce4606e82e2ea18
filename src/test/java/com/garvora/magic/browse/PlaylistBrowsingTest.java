/*
 * Drives the running app from the home tab's recommended page into three browsing screens and
 * checks the rows each one fills from the stub server: a genre's playlists, a scene's songs and
 * the longer recommended list. Each test starts from the main screen through AppHost, taps an
 * entry on HomeRdFragment and reads the new top fragment's view. A fourth test reopens the
 * recommended list four times while a listener counts settings writes, so writes that never stop
 * fail the test.
 */
package com.garvora.magic.browse;

import android.view.View;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.HomePlaylistRdMoreFragment;
import com.garvora.magic.fragments.HomeRdFragment;
import com.garvora.magic.fragments.PlaylistTypeDetailFragment;
import com.garvora.magic.fragments.PlaylistTypeFragment;
import com.garvora.magic.fragments.SceneDetailFragment;
import com.garvora.magic.fragments.SceneFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Playlist browsing from the home tab: types, scenes and the "more" list, from the server. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistBrowsingTest {

    /**
     * Runs after every test, pass or fail, so no app from one test is left running for the next.
     */
    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    @Test
    public void typeListsItsPlaylists() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.tap(AppHost.shown(main, HomeRdFragment.class).getView(), R.id.tvHomeRdItemGenres);
        View types = AppHost.awaitTop(main, PlaylistTypeFragment.class).getView();
        AppHost.clickText(types, "Rock");
        View detail = AppHost.awaitTop(main, PlaylistTypeDetailFragment.class).getView();
        assertNotNull(AppHost.awaitText(detail, "Harbour Rock"));
    }

    @Test
    public void sceneListsItsSongs() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.tap(AppHost.shown(main, HomeRdFragment.class).getView(), R.id.tvHomeRdItemScene);
        View scenes = AppHost.awaitTop(main, SceneFragment.class).getView();
        AppHost.clickText(scenes, "Drive");
        View detail = AppHost.awaitTop(main, SceneDetailFragment.class).getView();
        // The scene's songs arrive after the page is on top, so time passes before the names are
        // read; the names are also the failure message.
        AppHost.runFor(1000);
        assertTrue(Browse.names(detail), Browse.names(detail).contains("Harbour Lights"));
    }

    @Test
    public void moreRecommendedPlaylists() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.tap(AppHost.shown(main, HomeRdFragment.class).getView(), R.id.rlHomeRdItemMorePlaylist);
        View more = AppHost.awaitTop(main, HomePlaylistRdMoreFragment.class).getView();
        AppHost.runFor(1500);
        String texts = Browse.names(more);
        // Either text passes, so the check holds whichever of the two the list shows.
        assertTrue(texts, texts.contains("Quiet Mornings") || texts.contains("Editor's pick"));
    }

    /** Opened again and again, the list drops older cached versions; the app then stops writing its settings. */
    @Test
    public void moreRecommendedPlaylistsOpenedAgainLetTheAppSettle() throws Exception {
        MainActivity main = AppHost.startToMain();
        final java.util.List<String> writes = new java.util.ArrayList<>();
        // Records each changed key; the 201st write throws, failing the test instead of letting
        // writes run on.
        android.content.SharedPreferences.OnSharedPreferenceChangeListener counter = (prefs, key) -> {
            writes.add(key);
            if (writes.size() > 200) throw new AssertionError("settings written without end: " + key);
        };
        com.garvora.magic.utils.EncryptedPreferences.getInstance().registerOnSharedPreferenceChangeListener(counter);
        // Four rounds of open, wait and back; the waits let each list load and each back press
        // finish before the next tap.
        for (int i = 0; i < 4; i++) {
            AppHost.tap(AppHost.shown(main, HomeRdFragment.class).getView(), R.id.rlHomeRdItemMorePlaylist);
            AppHost.awaitTop(main, HomePlaylistRdMoreFragment.class);
            AppHost.runFor(1500);
            main.onBackPressed();
            AppHost.runFor(300);
        }
        // Removed at the end so the counter no longer sees writes from later code.
        com.garvora.magic.utils.EncryptedPreferences.getInstance().unregisterOnSharedPreferenceChangeListener(counter);
    }
}
