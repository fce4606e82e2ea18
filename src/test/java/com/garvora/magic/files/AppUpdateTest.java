/*
 * Runs the settings' update check against the local test server, where the catalog entry
 * appUpdate.vcode sets the version the server reports. The settings screen is reached through the
 * "my" tab. The outcome is then read from the popup, the toast, the recorded started service and
 * the started activity. With version 7, the popup's confirm starts AppDownloadService, which the
 * test runs itself, and the installer intent and the saved file are checked. With version 0, only
 * the "latest" toast shows.
 */
package com.garvora.magic.files;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.SetMoreFragment;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.update.AppDownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App update: the settings' update check asks the server, the popup offers the newer version, and
 * its confirm downloads the package and opens the installer; an app as new as the server's is told
 * it is the latest.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /**
     * Runs after every test, pass or fail. Putting appUpdate.vcode back to 1 keeps the 7 or 0 set
     * by one test out of the next one.
     */
    @After
    public void closeApp() {
        AppHost.closeApp();
        StubServer.state().setCatalog("appUpdate.vcode", "1");
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        AppHost.startServer();
        // Set after the server starts but before the app opens, so the update check sees version
        // 7.
        StubServer.state().setCatalog("appUpdate.vcode", "7");
        MainActivity main = AppHost.startToMain();
        Application app = RuntimeEnvironment.getApplication();
        SetMoreFragment more = openMore(main);
        AppHost.tap(more.getView(), R.id.btnCheckUpdate);
        // One second of run time lets the check's request and reply finish, so the popup exists
        // before its confirm is tapped.
        AppHost.runFor(1000);
        AppHost.tapInPopup(R.id.tvAppUpdateOk);

        // Robolectric only records the services started during the tap. The queue is read in
        // order, and every service other than AppDownloadService is skipped.
        Intent start = shadowOf(app).getNextStartedService();
        while (start != null && !AppDownloadService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app).getNextStartedService();
        }
        // Builds the service with the recorded intent and delivers one start command (flags 0,
        // start id 1), which sets the download going.
        Robolectric.buildService(AppDownloadService.class, start).create().startCommand(0, 1);
        // The expected package is update.apk in the external cache dir, or in the internal cache
        // dir when there is no external one.
        File apk = new File(app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir(), "update.apk");
        // Polls in 100 ms steps, at most 50 times (5 s), until an activity has been started. Peek
        // leaves that intent queued for the next line.
        for (int i = 0; i < 50 && shadowOf(app).peekNextStartedActivity() == null; i++) AppHost.runFor(100);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Fetches web/app.apk straight from the server so the saved file can be compared byte for
        // byte with what was served.
        byte[] served = readAll(new URL(StubServer.baseUrl() + "web/app.apk"));
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void appAsNewAsTheServersIsLatest() throws Exception {
        AppHost.startServer();
        StubServer.state().setCatalog("appUpdate.vcode", "0");
        MainActivity main = AppHost.startToMain();
        AppHost.tap(openMore(main).getView(), R.id.btnCheckUpdate);
        AppHost.runFor(1000);
        assertEquals(main.getString(R.string.app_update_islatest), AppHost.lastToast());
        // Passes when either no popup was shown or the last one has no update confirm button.
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no update is offered", shown == null || shown.getContentView().findViewById(R.id.tvAppUpdateOk) == null);
    }

    private static SetMoreFragment openMore(MainActivity main) {
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabMy);
        AppHost.tap(main.findViewById(R.id.btnOpenMore).getRootView(), R.id.btnOpenMore);
        return AppHost.awaitTop(main, SetMoreFragment.class);
    }

    /**
     * Copies the stream into memory in 4 KB reads until read returns no more bytes. The try block
     * closes the stream.
     */
    private static byte[] readAll(URL url) throws Exception {
        try (java.io.InputStream in = url.openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }
}
