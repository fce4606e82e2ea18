package com.garvora.magic.files;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.local.HomeLocalMusicFragment;
import com.garvora.magic.fragments.local.HomeLocalMusicScanFragment;
import com.garvora.magic.fragments.local.LocalMusicManagerFragment;
import com.garvora.magic.manager.PlayerController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;

/**
 * Local music from the "my music" tab: the scan finds the audio files on the device's storage, saves
 * them and lists them; a tap plays one; the manager deletes one from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicTest {

    @Test
    public void scanFindsSavesListsPlaysAndDeletesLocalMusic() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        File dir = new File(Environment.getExternalStorageDirectory(), "Music");
        media.addAudio(dir, "Alpha Song", "Singer A", 200000, 300000);
        media.addAudio(dir, "Beta Song", "Singer B", 180000, 250000);
        MainActivity main = AppHost.startToMain();

        FilesHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabWt);
        FilesHost.tap(main.findViewById(R.id.tvHomeWtItemLocal).getRootView(), R.id.tvHomeWtItemLocal);
        HomeLocalMusicFragment local = FilesHost.top(main, HomeLocalMusicFragment.class);
        FilesHost.tap(local.getView(), R.id.btnOpenScan);
        HomeLocalMusicScanFragment scan = FilesHost.top(main, HomeLocalMusicScanFragment.class);
        FilesHost.tap(scan.getView(), R.id.btnScan);
        AppHost.runFor(7000);
        TextView button = scan.getView().findViewById(R.id.btnScan);
        assertEquals(main.getString(R.string.back_to_local_music), button.getText().toString());

        FilesHost.tap(scan.getView(), R.id.btnScan);
        RecyclerView list = local.getView().findViewById(R.id.rvList);
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(1).performClick();
        AppHost.runFor(1500);
        assertEquals("7777777777777777777", PlayerController.getCurrentPath());
        assertEquals("Beta Song", PlayerController.getCurrentMusic().name);

        FilesHost.tap(local.getView(), R.id.tvManager);
        LocalMusicManagerFragment manager = FilesHost.top(main, LocalMusicManagerFragment.class);
        RecyclerView managed = manager.getView().findViewById(R.id.recycler_view);
        managed.getChildAt(0).performClick();
        FilesHost.tap(manager.getView(), R.id.tvDelete);
        FilesHost.tapPopup(R.id.btnOk);
        AppHost.runFor(1000);
        assertEquals(1, managed.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
