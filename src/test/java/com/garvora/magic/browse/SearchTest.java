/*
 * Opens search from the home tab's search bar on a phone-sized screen and checks it against the
 * stub server's data. One test types a keyword and submits it, then finds results in the song,
 * playlist and singer tabs. It clears the box, reopens search to find the keyword in the history,
 * and clears that. Another taps a hot word, which fills the box and searches it. The last turns on
 * the search_kw_switch_new online parameter, so a keyword with no songs leads through the request
 * form to the other platform's results and to a web page whose address comes from the server.
 */
package com.garvora.magic.browse;

import android.view.View;
import android.widget.EditText;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.HomeRdFragment;
import com.garvora.magic.fragments.SearchFragment;
import com.garvora.magic.fragments.SearchMoreFragment;
import com.garvora.magic.fragments.SearchMusicFragment;
import com.garvora.magic.fragments.SearchPlaylistFragment;
import com.garvora.magic.fragments.SearchOtherPlatMusicsFragment;
import com.garvora.magic.fragments.SearchSingerFragment;
import com.garvora.magic.fragments.WebOtherPlatFragment;
import com.garvora.magic.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Search, opened from the home tab's bar (on a phone): hot words, results by type from the server, the keyword and history kept and cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SearchTest {

    /**
     * Runs after every test to close the app, so screens left by one test do not carry into the
     * next.
     */
    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    @Test
    public void searchShowsResultsByTypeAndKeepsHistory() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.tap(AppHost.shown(main, HomeRdFragment.class).getView(), R.id.tvSearchHit);
        View root = AppHost.awaitTop(main, SearchFragment.class).getView();
        AppHost.runFor(1000);
        // Hot words load after the page opens; a child with the text "Paper Boat" shows they came
        // from the server.
        assertNotNull("hot words from the server", AppHost.withText(root.findViewById(R.id.searchHotGroupView), "Paper Boat"));

        ((EditText) root.findViewById(R.id.etKeyWord)).setText("Harbour");
        // The right menu button submits the keyword typed into etKeyWord.
        AppHost.tap(root, R.id.tvMenuRight);
        AppHost.runFor(2000);
        assertEquals(View.VISIBLE, root.findViewById(R.id.viewSearchResult).getVisibility());
        // Each result tab is its own fragment, looked up on screen and searched for text matching
        // the keyword.
        assertTrue(AppHost.texts(AppHost.shown(main, SearchMusicFragment.class).getView()).contains("Harbour"));
        assertTrue(AppHost.texts(AppHost.shown(main, SearchPlaylistFragment.class).getView()).contains("Harbour Rock"));
        assertTrue(AppHost.texts(AppHost.shown(main, SearchSingerFragment.class).getView()).contains("Blue Harbour"));

        // the clear button empties the box and goes back from the results
        AppHost.tap(root, R.id.btnClear);
        assertEquals("", ((EditText) root.findViewById(R.id.etKeyWord)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.viewSearchResult).getVisibility());

        // the history is kept: closing and opening search again lists the keyword
        AppHost.tap(root, R.id.tvMenuLeft);
        AppHost.tap(AppHost.shown(main, HomeRdFragment.class).getView(), R.id.tvSearchHit);
        root = AppHost.awaitTop(main, SearchFragment.class).getView();
        AppHost.runFor(1000);
        assertTrue(AppHost.texts(root.findViewById(R.id.rvSearchHistory)).contains("Harbour"));
        AppHost.tap(root, R.id.btnSearchHistoryClear);
        // Clearing the history must leave its list with no rows.
        assertEquals(0, Browse.count(root, R.id.rvSearchHistory));
    }

    @Test
    public void tappingHotWordSearchesIt() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.tap(AppHost.shown(main, HomeRdFragment.class).getView(), R.id.tvSearchHit);
        View root = AppHost.awaitTop(main, SearchFragment.class).getView();
        AppHost.clickText(root.findViewById(R.id.searchHotGroupView), "Paper Boat");
        AppHost.runFor(1500);
        // The tapped hot word ends up in the box as the keyword.
        assertEquals("Paper Boat", ((EditText) root.findViewById(R.id.etKeyWord)).getText().toString());
        assertTrue(AppHost.texts(AppHost.shown(main, SearchMusicFragment.class).getView()).contains("Paper Boat"));
    }

    @Test
    public void songMissingHereIsSearchedOnTheOtherPlatform() throws Exception {
        // The server is started here, before the app, so the online parameter can be set on its
        // state first.
        AppHost.startServer();
        StubServer.state().setOnlineParam("search_kw_switch_new", "1");
        try {
            MainActivity main = AppHost.startToMain();
            AppHost.tap(AppHost.shown(main, HomeRdFragment.class).getView(), R.id.tvSearchHit);
            View root = AppHost.awaitTop(main, SearchFragment.class).getView();
            ((EditText) root.findViewById(R.id.etKeyWord)).setText("Lantern");
            AppHost.tap(root, R.id.tvMenuRight);
            AppHost.runFor(2000);
            // nothing here: the switch offers the other platform through the request form
            AppHost.tap(AppHost.shown(main, SearchMusicFragment.class).getView(), R.id.btnSearchMore);
            AppHost.tap(AppHost.awaitTop(main, SearchMoreFragment.class).getView(), R.id.btnSearchMore);
            View other = AppHost.awaitTop(main, SearchOtherPlatMusicsFragment.class).getView();
            AppHost.runFor(2000);
            // The keyword is carried over into the other platform page's own box.
            assertEquals("Lantern", ((EditText) other.findViewById(R.id.etKeyWord)).getText().toString());
            AppHost.clickText(other, "Lantern Road");
            String url = AppHost.awaitTop(main, WebOtherPlatFragment.class).getArguments().getString("_id");
            // The web page gets its address in the "_id" argument, which must point at the stub
            // server and end with "/play_detail/k2".
            assertTrue(url, url.startsWith(StubServer.baseUrl()) && url.endsWith("/play_detail/k2"));
        } finally {
            // Resetting drops the online parameter set above, whether the test passes or fails.
            StubServer.reset();
        }
    }
}
