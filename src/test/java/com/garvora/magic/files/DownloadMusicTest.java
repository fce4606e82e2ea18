/*
 * Checks downloads against the local server as a newly signed-in user. The first test sets the
 * download quality and downloads two songs of the server playlist p1 through its selection screen.
 * It then checks what the download tabs, the server's download history, search and the manager
 * show, and that a delete removes exactly one file from storage. The second test fills the
 * server's history so that a page holding only hidden entries sits between the first page and the
 * oldest song, and checks that the list still pages past it. After each test the app is closed and
 * the user is logged out through AppPrefs.
 */
package com.garvora.magic.files;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.EditText;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.DownloadRateChangeFragment;
import com.garvora.magic.fragments.MusicSelectFragment;
import com.garvora.magic.fragments.PlaylistFragment;
import com.garvora.magic.fragments.download.DownloadHistoryFragment;
import com.garvora.magic.fragments.download.DownloadMainFragment;
import com.garvora.magic.fragments.download.DownloadedMusicFragment;
import com.garvora.magic.fragments.download.DownloadedMusicManagerFragment;
import com.garvora.magic.fragments.download.DownloadedPlaylistFragment;
import com.garvora.magic.fragments.download.DownloadedSearchFragment;
import com.garvora.magic.fragments.download.DownloadedSingerFragment;
import com.garvora.magic.fragments.download.DownloadingMusicFragment;
import com.garvora.magic.models.Music;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Downloads: a quality is chosen in the settings, two songs of a playlist are picked and download from
 * the server (picked again, a downloaded song is refused), then show as downloaded by song, singer
 * and playlist (none left downloading) with each song's "more" in reach, are found by search and one is
 * deleted in the manager, whose back returns to the downloads; the server keeps the
 * download history, which its screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadMusicTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
        AppPrefs.logout();
    }

    /**
     * Both tests run on a 360 by 640 dp screen, so views are laid out at a phone size before they
     * are tapped, swiped or checked for reach.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pickedSongsDownloadListSearchAndDelete() throws Exception {
        // Sets the external storage state to mounted before the app starts, so the downloads have
        // storage to be written to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = AppHost.startToMain();
        String uid = FilesHost.signIn(main);
        // Adds a playlist named after this user, holding songs m1, m3 and m4, to the server state.
        StubServer.state().addPlaylist(uid, "Mine " + uid, "m1", "m3", "m4");

        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabMy);
        AppHost.tap(main.findViewById(R.id.btnDownloadRate).getRootView(), R.id.btnDownloadRate);
        DownloadRateChangeFragment rate = AppHost.awaitTop(main, DownloadRateChangeFragment.class);
        // Row 0 of the quality list is stored as download rate 0.
        AppHost.tapRow((RecyclerView) rate.getView().findViewById(R.id.rvList), 0);
        assertEquals(0, AppPrefs.getDownloadRate());

        // Picks rows 0 and 1 of p1. Five seconds of run time lets both downloads finish, after
        // which the server holds two entries under download:uid.
        pickAndDownload(main, 0, 1);
        AppHost.runFor(5000);
        assertEquals(2, StubServer.state().related("download:" + uid).size());
        // Row 0 is already downloaded, so picking it again only shows a toast.
        pickAndDownload(main, 0);
        assertEquals("a downloaded song is refused", main.getString(R.string.error_dowload_isexits), AppHost.lastToast());

        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabWt);
        AppHost.tap(main.findViewById(R.id.tvHomeWtItemDownload).getRootView(), R.id.tvHomeWtItemDownload);
        AppHost.runFor(1500);
        // The download tabs are read without switching to them: two songs downloaded and none in
        // progress.
        AppHost.awaitTop(main, DownloadMainFragment.class);
        DownloadedMusicFragment downloaded = AppHost.shown(main, DownloadedMusicFragment.class);
        assertEquals(2, downloaded.getRecyclerView().getAdapter().getItemCount());
        assertEquals(0, AppHost.shown(main, DownloadingMusicFragment.class).getRecyclerView().getAdapter().getItemCount());
        // Written as the size of the set of the two songs' singer ids, s1 and s3. Being distinct,
        // they give 2 rows.
        assertEquals(new HashSet<>(Arrays.asList("s1", "s3")).size(),
                AppHost.shown(main, DownloadedSingerFragment.class).getRecyclerView().getAdapter().getItemCount());
        assertEquals(1, AppHost.shown(main, DownloadedPlaylistFragment.class).getRecyclerView().getAdapter().getItemCount());

        // a downloaded song's "more", in a finger's reach, opens the song's menu
        View more = AppHost.row(downloaded.getRecyclerView(), 0).findViewById(R.id.ivMore);
        AppHost.assertTappable(more);
        more.performClick();
        AppHost.runFor(500);
        AppHost.tapInPopup(R.id.btnCancel); // the menu shows, and closes with its cancel

        // The cloud button opens the history the server keeps, which lists the same 2 downloads.
        // Back then returns to the downloads screen.
        AppHost.tap(AppHost.top(main).getView(), R.id.btnDownloadCloud);
        DownloadHistoryFragment history = AppHost.awaitTop(main, DownloadHistoryFragment.class);
        AppHost.runFor(1000);
        assertEquals(2, history.getRecyclerView().getAdapter().getItemCount());
        AppHost.tap(history.getView(), R.id.btnNavBack);

        AppHost.tap(AppHost.top(main).getView(), R.id.btnSearch);
        DownloadedSearchFragment search = AppHost.awaitTop(main, DownloadedSearchFragment.class);
        // Search is started through the keyboard's search action, not a button. "Paper" matches
        // one of the two downloaded songs.
        EditText word = search.getView().findViewById(R.id.etKeyWord);
        word.setText("Paper");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.runFor(500);
        assertEquals(1, search.getRecyclerView().getAdapter().getItemCount());
        search.getView().findViewById(R.id.tvMenuLeft).performClick();
        AppHost.runFor(500);

        AppHost.tap(downloaded.getView(), R.id.tvManager);
        DownloadedMusicManagerFragment manager = AppHost.awaitTop(main, DownloadedMusicManagerFragment.class);
        // Row 0 is selected and its downloaded path kept before the delete, so the file can still
        // be checked once the row is gone.
        AppHost.tapRow(manager.getRecyclerView(), 0);
        Music deleted = FilesHost.item(manager.getRecyclerView(), 0);
        String path = deleted.getDownloadedPath();
        AppHost.tap(manager.getView(), R.id.tvDelete);
        // The delete waits for the popup's OK. After 1.5 s the file is gone and one row is left,
        // whose own file still exists.
        AppHost.tapInPopup(R.id.btnOk);
        AppHost.runFor(1500);
        assertFalse("the deleted song's file is gone", new File(path).exists());
        assertEquals(1, manager.getRecyclerView().getAdapter().getItemCount());
        Music kept = FilesHost.item(manager.getRecyclerView(), 0);
        assertTrue("the other song's file stays", new File(kept.getDownloadedPath()).exists());
        // The manager's back lands on the downloads screen.
        AppHost.tap(manager.getView(), R.id.ivBack);
        AppHost.awaitTop(main, DownloadMainFragment.class);

        // with nothing downloading, the downloading tab's empty state leaves its controls in reach
        AppHost.clickText(AppHost.top(main).getView().findViewById(R.id.download_tabs), main.getString(R.string.downloading));
        android.view.View downloading = AppHost.shown(main, DownloadingMusicFragment.class).getView();
        // With nothing downloading, pause, start and manager each only show the empty toast,
        // checked after every single tap.
        for (int id : new int[]{R.id.tvDownloadPause, R.id.tvDownloadStart, R.id.tvManager}) {
            AppHost.tap(downloading, id);
            assertEquals(main.getString(R.string.hy_collect_empty), AppHost.lastToast());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void historyPagesOnPastAPageOfHiddenSongs() throws Exception {
        MainActivity main = AppHost.startToMain();
        String uid = FilesHost.signIn(main);
        // newest first: 20 songs, then 20 hidden ones (status 100), then one more song
        StubServer.state().relate("download:" + uid, StubServer.state().addMusicLike("m1", "Oldest Song", 0, 0));
        // Related oldest first, so when the history is listed newest first, these hidden entries
        // fill the whole second page of 20 and Oldest Song only comes after them.
        for (int i = 0; i < 20; i++) StubServer.state().relate("download:" + uid, StubServer.state().addMusicLike("m1", "Hidden " + i, 0, 100));
        for (int i = 0; i < 20; i++) StubServer.state().relate("download:" + uid, StubServer.state().addMusicLike("m1", "Song " + i, 0, 0));

        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabWt);
        AppHost.tap(main.findViewById(R.id.tvHomeWtItemDownload).getRootView(), R.id.tvHomeWtItemDownload);
        AppHost.awaitTop(main, DownloadMainFragment.class);
        AppHost.tap(AppHost.top(main).getView(), R.id.btnDownloadCloud);
        DownloadHistoryFragment history = AppHost.awaitTop(main, DownloadHistoryFragment.class);
        AppHost.runFor(1000);
        RecyclerView list = history.getRecyclerView();
        // The first page shows the 20 visible songs.
        assertEquals(20, list.getAdapter().getItemCount());
        // the user looks through the list again and again; each time its end shows, the next page loads
        for (int i = 0; i < 40 && list.getAdapter().getItemCount() == 20; i++) {
            AppHost.swipeUp(history.getView());
            AppHost.runFor(300);
        }
        // 20 songs plus Oldest Song at position 20, the 21st row. None of the 20 hidden entries is
        // shown.
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals("Oldest Song", FilesHost.<Music>item(list, 20).name);
    }

    /** Opens playlist p1, its download selection, picks these songs and taps download. */
    private static void pickAndDownload(MainActivity main, int... rows) {
        // Opens playlist p1 by its id, then gives it 1.5 s to load from the server before its
        // download button is tapped.
        AppUtils.startFragmentWithId(new PlaylistFragment(), main, "p1");
        AppHost.runFor(1500);
        AppHost.tap(AppHost.awaitTop(main, PlaylistFragment.class).getView(), R.id.btnPlaylistDownload);
        MusicSelectFragment select = AppHost.awaitTop(main, MusicSelectFragment.class);
        // The rows are tapped in the first list of the selection screen, in the order given.
        for (int row : rows) AppHost.tapRow(AppHost.firstList(select.getView()), row);
        AppHost.tap(select.getView(), R.id.tvDownload);
    }
}
