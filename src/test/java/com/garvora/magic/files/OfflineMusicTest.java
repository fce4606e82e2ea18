/*
 * Checks offline mode over two starts of the app. The first start turns on the offline switch in
 * the settings and closes the app. The second start must open the offline music screen. There, the
 * second page of its pager, the local tab, scans a media provider holding one 200 s song, and the
 * tab's list then shows only that song.
 */
package com.garvora.magic.files;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.SetMoreFragment;
import com.garvora.magic.fragments.local.LocalMusicFragment;
import com.garvora.magic.fragments.local.LocalScanFragment;
import com.garvora.magic.fragments.local.OfflineManagerFragment;
import com.garvora.magic.models.LocalMusic;
import com.garvora.magic.utils.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Offline mode: switched on in the settings, the next start without Wi-Fi opens offline music, whose
 * local tab scans the device and lists the songs found.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineMusicTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    @Test
    public void offlineStartOpensOfflineMusicWhereAScanListsLocalSongs() throws Exception {
        // Installed and filled before the first start, so the later scan finds the one file.
        MediaStoreProvider media = MediaStoreProvider.install();
        media.addAudio(new File(Environment.getExternalStorageDirectory(), "Music"), "Offline Song", "Singer D", 200000, 300000);
        MainActivity main = AppHost.startToMain();
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabMy);
        AppHost.tap(main.findViewById(R.id.btnOpenMore).getRootView(), R.id.btnOpenMore);
        // The switch's state is saved at once: AppPrefs reports offline right after the tap.
        AppHost.tap(AppHost.awaitTop(main, SetMoreFragment.class).getView(), R.id.ivOfflineSwitch);
        assertTrue(AppPrefs.isOfflineState());
        // Closing and starting again means the new start reads the saved offline state.
        AppHost.closeApp();

        main = AppHost.startToMain();
        OfflineManagerFragment offline = AppHost.awaitTop(main, OfflineManagerFragment.class);
        ((ViewPager) offline.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        AppHost.runFor(500);
        // The pager was set to index 1 just above. After 500 ms, the local music tab is the one
        // shown.
        LocalMusicFragment local = AppHost.shown(main, LocalMusicFragment.class);
        AppHost.tap(local.getView(), R.id.btnScan);
        LocalScanFragment scan = AppHost.awaitTop(main, LocalScanFragment.class);
        // Seven seconds lets the scan finish. Tapping its button again then leaves the scan
        // screen.
        AppHost.runFor(7000);
        AppHost.tap(scan.getView(), R.id.btnScan);

        // Read from the local tab fragment held from before the scan, which now lists the one
        // scanned song.
        RecyclerView list = local.getView().findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Offline Song", FilesHost.<LocalMusic>item(list, 0).name);
    }
}
