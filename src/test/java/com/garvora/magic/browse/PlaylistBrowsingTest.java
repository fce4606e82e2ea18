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
        assertTrue(texts, texts.contains("Quiet Mornings") || texts.contains("Editor's pick"));
    }
}
