/*
 * Exercises the second tab's playlist and collection screens against the stub server. Tests sign
 * in, switch tabs with the radio buttons in the window and tap views found by id or text. They
 * then read server state: playlists by name, a playlist's songs, and collect relations keyed by
 * user id. addFirstDailySongToAPlaylist is shared by three tests: it opens the first daily song's
 * more menu on the home tab and returns the playlist picker page. Confirm dialogs and menus are
 * popup windows, reached through the application's latest popup.
 */
package com.garvora.magic.browse;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.fragments.CollectFocusFragment;
import com.garvora.magic.fragments.CollectMusicsFragment;
import com.garvora.magic.fragments.CollectMusicsManagerFragment;
import com.garvora.magic.fragments.HomeRdFragment;
import com.garvora.magic.fragments.HomeWtFragment;
import com.garvora.magic.fragments.HomeWtTabCollectPlaylistFragment;
import com.garvora.magic.fragments.HomeWtTabMyPlaylistFragment;
import com.garvora.magic.fragments.PlaylistCreateFragment;
import com.garvora.magic.fragments.PlaylistManagerFragment;
import com.garvora.magic.fragments.PlaylistSelectFragment;
import com.garvora.magic.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My playlists on the second tab: create (an empty name refused), add a song, delete; collected songs listed. */
@RunWith(RobolectricTestRunner.class)
public class MyPlaylistsTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    @Test
    public void createAddSongAndDeletePlaylist() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.signIn(main, AppHost.unique("Browser"));
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabWt);
        // The create and manage controls sit in the header kept in the tab's headerView field.
        // tapOnScreen refuses that header while it is detached.
        HomeWtTabMyPlaylistFragment tab = AppHost.shown(main, HomeWtTabMyPlaylistFragment.class);
        View mine = tab.getView();
        View header = Browse.viewField(tab, "headerView");
        Browse.tapOnScreen(header, R.id.tvHomeWtHeadCreate);
        View create = AppHost.awaitTop(main, PlaylistCreateFragment.class).getView();
        AppHost.runFor(1000);
        AppHost.tap(create, R.id.tvFinish);
        // Finishing with no name is refused with the playlist name hint as a toast.
        assertEquals(main.getString(R.string.hy_playlist_name), AppHost.lastToast());

        String name = AppHost.unique("Road songs ");
        ((EditText) create.findViewById(R.id.etPlaylistName)).setText(name);
        AppHost.clickText(create, "Folk");
        AppHost.tap(create, R.id.tvFinish);
        AppHost.runFor(1500);
        // Exactly one playlist with the unique name must exist, and its id is kept for the song
        // check below.
        List<String> made = StubServer.state().playlistsNamed(name);
        assertEquals(1, made.size());
        String pid = made.get(0);
        AppHost.runFor(1000);
        // Another second lets the tab's list reload, and the new name must be in its adapter data.
        assertTrue(Browse.names(mine), Browse.names(mine).contains(name));

        // a song's "more" menu on the home tab adds it to the new playlist
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabRd);
        View select = addFirstDailySongToAPlaylist(main);
        AppHost.clickText(select, name);
        AppHost.runFor(1000);
        // The playlist picked on the select page now holds m1, the song added from the first daily
        // row.
        assertTrue(StubServer.state().playlist(pid).get("musics").toString().contains("m1"));

        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabWt);
        // The same header reference is used again, so it must be attached once the second tab is
        // back on screen.
        Browse.tapOnScreen(header, R.id.tvHomeWtHeadManage);
        View manager = AppHost.awaitTop(main, PlaylistManagerFragment.class).getView();
        AppHost.clickText(manager, name);
        AppHost.tap(manager, R.id.tvDelete);
        // The delete confirmation is a popup window, and its OK button sends the delete.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.btnOk).performClick();
        AppHost.runFor(1500);
        assertTrue(StubServer.state().playlistsNamed(name).isEmpty());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void songsAddToPlaylistOffersANewPlaylist() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.signIn(main, AppHost.unique("Browser"));
        View select = addFirstDailySongToAPlaylist(main);
        AppHost.clickText(select, main.getString(R.string.hy_playlist_create));
        AppHost.awaitTop(main, PlaylistCreateFragment.class);
    }

    /** Back pressed at once after a song went into a playlist: the page closes and the app stays up. */
    @Test
    public void backRightAfterAddingASongToAPlaylist() throws Exception {
        MainActivity main = AppHost.startToMain();
        String uid = AppHost.signIn(main, AppHost.unique("Browser"));
        String name = AppHost.unique("Quick adds ");
        // The playlist is made directly on the stub server for this user, so the picker lists it
        // without going through the create page.
        String pid = StubServer.state().addPlaylist(uid, name);
        View select = addFirstDailySongToAPlaylist(main);
        View row = AppHost.awaitText(select, name);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // the server's answer is handled while the app's clock stands still, so the page still waits to close
        for (int i = 0; i < 100; i++) {
            // idle runs only tasks already due and leaves the paused clock where it is, while the
            // sleeps give the request's reply time to arrive. A delayed page close therefore stays
            // pending.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(StubServer.state().playlistMusics(pid).contains("m1"));
        // Back is pressed while that close is still pending, and the select page must still go
        // away.
        main.onBackPressed();
        AppHost.runFor(1000);
        assertFalse(AppHost.top(main) instanceof PlaylistSelectFragment);
    }

    /** The collected page of the second tab, after a log out, shows the collections again when the user signs back in. */
    @Test
    public void collectedPlaylistsShowAgainAfterLoggingOutAndIn() throws Exception {
        String phone = AppHost.newPhone();
        String uid = AppHost.addAccount(AppHost.unique("Browser"), phone, "pw123456");
        // The account collects p1 on the server before the app starts, so the collected page has
        // content at the first log in.
        StubServer.state().relate("collect_playlist:" + uid, "p1");
        MainActivity main = AppHost.startToMain();
        EventBusHelper.post(new LoginStateAction());
        AppHost.logIn(main, phone, "pw123456");
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabWt);
        View wt = AppHost.shown(main, HomeWtFragment.class).getView();
        // the tab's own view takes the tap (the title inside it has no click listener)
        ((View) AppHost.awaitText(wt.findViewById(R.id.viewTab), main.getString(R.string.home_wt_item_tab_collect)).getParent()).performClick();
        AppHost.runFor(1000);
        View collected = AppHost.shown(main, HomeWtTabCollectPlaylistFragment.class).getView();
        // The collected playlist p1 is expected to show as Quiet Mornings.
        assertTrue(Browse.names(collected), Browse.names(collected).contains("Quiet Mornings"));

        AppHost.logoutFromSettings(main);
        AppHost.runFor(1000);
        EventBusHelper.post(new LoginStateAction());
        AppHost.logIn(main, phone, "pw123456");
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabWt);
        AppHost.runFor(1000);
        // The view from before the log out is checked again, so the same collected page must
        // reload its list after the new log in.
        assertTrue(Browse.names(collected), Browse.names(collected).contains("Quiet Mornings"));
    }

    /** The home tab's first daily song: its "more" menu, Add playlist; returns the page that lists the playlists to pick. */
    private static View addFirstDailySongToAPlaylist(MainActivity main) {
        RecyclerView daily = AppHost.shown(main, HomeRdFragment.class).getView().findViewById(R.id.rvHomeRdItemDaily);
        // The first daily row must be laid out for its view holder to exist, and its more button
        // opens a popup menu.
        daily.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnMore).performClick();
        AppHost.runFor(500);
        AppHost.clickText(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                main.getString(R.string.hy_add_playlist));
        return AppHost.awaitTop(main, PlaylistSelectFragment.class).getView();
    }

    @Test
    public void collectedSongsListedAndRemoved() throws Exception {
        MainActivity main = AppHost.startToMain();
        String uid = AppHost.signIn(main, AppHost.unique("Browser"));
        // The song is collected on the server after sign in, so the page's first load must fetch
        // it.
        StubServer.state().relate("collect_music:" + uid, "m2");
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabWt);
        AppHost.tap(AppHost.shown(main, HomeWtFragment.class).getView(), R.id.tvHomeWtItemCollected);
        AppHost.awaitTop(main, CollectFocusFragment.class);
        View songs = AppHost.shown(main, CollectMusicsFragment.class).getView();
        AppHost.runFor(1000);
        assertTrue(Browse.names(songs), Browse.names(songs).contains("Harbour Lights"));

        // removed through the manager: all checked, delete, confirm
        AppHost.tap(AppHost.awaitTop(main, CollectFocusFragment.class).getView(), R.id.tvMenuRight);
        View manager = AppHost.awaitTop(main, CollectMusicsManagerFragment.class).getView();
        AppHost.tap(manager, R.id.tvCheck);
        AppHost.tap(manager, R.id.tvDelete);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.btnOk).performClick();
        AppHost.runFor(1500);
        // After the confirm, the user's collect_music relation on the server must be empty.
        assertTrue(StubServer.state().related("collect_music:" + uid).isEmpty());
    }
}
