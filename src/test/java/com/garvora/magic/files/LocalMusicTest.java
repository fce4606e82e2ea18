/*
 * Checks local music against a media provider the test installs before the app starts. It is
 * filled with WAV files in the Music folder of external storage, each given a title, singer,
 * duration in ms and size in bytes. Each test opens local music and runs the scan through
 * FilesHost.scanLocalMusic, so it starts from the list the scan saved. The first test plays a row,
 * deletes one of two songs in the manager, goes back and opens the song screen from the cover. The
 * others check that deleting the only song empties the list and that the over-60-seconds option
 * drops a 30 s file.
 */
package com.garvora.magic.files;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.models.LocalMusic;
import com.garvora.magic.fragments.SongDetailLocalFragment;
import com.garvora.magic.fragments.local.HomeLocalMusicFragment;
import com.garvora.magic.fragments.local.LocalMusicManagerFragment;
import com.garvora.magic.manager.PlayerController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;

/**
 * Local music from the "my music" tab: the scan finds the audio files on the device's storage, saves
 * them and lists them; a tap plays one and the cover opens its song screen; the manager deletes one
 * from the list, and its back returns to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scanFindsSavesListsPlaysAndDeletesLocalMusic() throws Exception {
        // Installed and filled before the app starts, so the scan's MediaStore queries find both
        // files, at 200 s and 180 s.
        MediaStoreProvider media = MediaStoreProvider.install();
        File dir = new File(Environment.getExternalStorageDirectory(), "Music");
        media.addAudio(dir, "Alpha Song", "Singer A", 200000, 300000);
        media.addAudio(dir, "Beta Song", "Singer B", 180000, 250000);
        MainActivity main = AppHost.startToMain();

        HomeLocalMusicFragment local = FilesHost.scanLocalMusic(main, false);
        RecyclerView list = local.getView().findViewById(R.id.rvList);
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 1 is Beta Song. After a second, the player's current music is that song.
        AppHost.tapRow(list, 1);
        AppHost.runFor(1000);
        assertEquals("7777777777777777777", PlayerController.getCurrentPath());
        assertEquals("Beta Song", PlayerController.getCurrentMusic().name);

        AppHost.tap(local.getView(), R.id.tvManager);
        LocalMusicManagerFragment manager = AppHost.awaitTop(main, LocalMusicManagerFragment.class);
        RecyclerView managed = manager.getView().findViewById(R.id.recycler_view);
        // Selects row 0 and confirms the delete in the popup. The manager's list and the local
        // list both drop to one row.
        AppHost.tapRow(managed, 0);
        AppHost.tap(manager.getView(), R.id.tvDelete);
        AppHost.tapInPopup(R.id.btnOk);
        AppHost.runFor(1000);
        assertEquals(1, managed.getAdapter().getItemCount());
        // The local list read before the manager opened shows the delete without being reopened.
        assertEquals(1, list.getAdapter().getItemCount());
        AppHost.tap(manager.getView(), R.id.ivBack);
        AppHost.awaitTop(main, HomeLocalMusicFragment.class);

        // The cover is looked up from the window's decor view, and tapping it brings the local
        // song screen to the top.
        AppHost.tap(main.getWindow().getDecorView(), R.id.ivSongCover);
        AppHost.awaitTop(main, SongDetailLocalFragment.class);
    }

    @Test
    public void deletingTheLastTrackEmptiesTheList() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        media.addAudio(new File(Environment.getExternalStorageDirectory(), "Music"), "Alpha Song", "Singer A", 200000, 300000);
        MainActivity main = AppHost.startToMain();

        HomeLocalMusicFragment local = FilesHost.scanLocalMusic(main, false);
        AppHost.tap(local.getView(), R.id.tvManager);
        LocalMusicManagerFragment manager = AppHost.awaitTop(main, LocalMusicManagerFragment.class);
        AppHost.tapRow(manager.getView().findViewById(R.id.recycler_view), 0);
        AppHost.tap(manager.getView(), R.id.tvDelete);
        AppHost.tapInPopup(R.id.btnOk);
        AppHost.runFor(1000);
        RecyclerView list = local.getView().findViewById(R.id.rvList);
        // One file gave one row. Once it is deleted and confirmed, the local list has 0 rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void scanWithOverSixtySecondsLeavesShortFilesOut() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        File dir = new File(Environment.getExternalStorageDirectory(), "Music");
        media.addAudio(dir, "Long Song", "Singer A", 200000, 300000);
        // 30000 ms is 30 s, under the 60 s limit, while Long Song's 200000 ms is 200 s.
        media.addAudio(dir, "Short Clip", "Singer B", 30000, 250000);
        MainActivity main = AppHost.startToMain();

        // Passing true turns on the scan's over-60-seconds option before the scan runs.
        HomeLocalMusicFragment local = FilesHost.scanLocalMusic(main, true);
        RecyclerView list = local.getView().findViewById(R.id.rvList);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Long Song", FilesHost.<LocalMusic>item(list, 0).name);
    }
}
