package com.garvora.magic.files;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.UploadCloudMusicFragment;
import com.garvora.magic.fragments.local.LocalMusicUploadSelectFragment;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Set;

import static org.junit.Assert.assertEquals;

/**
 * Cloud upload: a scanned local song picked on the upload screen goes to the upload store (the Qiniu SDK,
 * pointed at the stand-in server by the magic.server setting), the server keeps it as the user's,
 * and the cloud list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadMusicTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
        AppPrefs.logout();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pickedLocalSongIsUploadedAndListed() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        media.addAudio(new File(Environment.getExternalStorageDirectory(), "Music"), "Cloud Song", "Singer C", 200000, 120000);
        MainActivity main = AppHost.startToMain();
        String uid = FilesHost.signIn(main);

        AppHost.tap(FilesHost.scanLocalMusic(main, false).getView(), R.id.btnOpenCloud);
        UploadCloudMusicFragment cloud = AppHost.awaitTop(main, UploadCloudMusicFragment.class);
        // the song picker's back returns to the cloud list; opened again, it picks the song
        AppHost.tap(cloud.getView(), R.id.btnUpload);
        AppHost.tap(AppHost.awaitTop(main, LocalMusicUploadSelectFragment.class).getView(), R.id.ivBack);
        AppHost.awaitTop(main, UploadCloudMusicFragment.class);
        AppHost.tap(cloud.getView(), R.id.btnUpload);
        AppHost.runFor(1000);
        LocalMusicUploadSelectFragment select = AppHost.awaitTop(main, LocalMusicUploadSelectFragment.class);
        AppHost.tapRow((RecyclerView) select.getView().findViewById(R.id.recycler_view), 0);
        AppHost.tap(select.getView(), R.id.btnUpload);
        AppHost.runFor(5000);

        Set<String> uploaded = StubServer.state().related("cloud:" + uid);
        assertEquals(1, uploaded.size());
        assertEquals(1, AppHost.firstList(cloud.getView()).getAdapter().getItemCount());
    }
}
