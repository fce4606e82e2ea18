package com.garvora.magic.links;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.PlaylistFragment;
import com.garvora.magic.fragments.ShopListFragment;
import com.garvora.magic.fragments.SingerFragment;
import com.garvora.magic.fragments.SongDetailLocalFragment;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.fragments.WebFragment;
import com.garvora.magic.fragments.WebOtherFragment;
import com.garvora.magic.files.MediaStoreProvider;
import com.garvora.magic.hy_cy.fragments.CyFeedDetailFragment;
import com.garvora.magic.hy_cy.fragments.CyTribeFeedsFragment;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.Music;
import com.garvora.magic.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Links (garvora://kind/id) opened from outside: the splash hands them to the main screen, which opens the content. */
@RunWith(RobolectricTestRunner.class)
public class OpenLinkTest {

    @Before
    @After
    public void reset() {
        AppHost.reset();
    }

    @Test
    public void linksOpenTheirScreensAndASongLinkPlaysTheSong() throws Exception {
        // The server and bound services are started by hand here, because the first link itself
        // launches the app instead of startToMain.
        AppHost.startServer();
        AppHost.provideBoundServices();
        // followTo moves from the launched activity on to MainActivity, which then opens the
        // linked song.
        MainActivity main = AppHost.followTo(AppHost.openLink("garvora://music/m2"), MainActivity.class);
        // Two and a half seconds lets the song load and start before the player is asked.
        AppHost.runFor(2500);
        Music playing = PlayerController.getCurrentMusic();
        assertNotNull("the linked song plays", playing);
        assertEquals("m2", playing.id);

        AppHost.openLink("garvora://playlist/p2");
        assertEquals("p2", AppHost.awaitTop(main, PlaylistFragment.class).getArguments().getString("_id"));
        AppHost.openLink("garvora://singer/s3");
        assertEquals("s3", AppHost.awaitTop(main, SingerFragment.class).getArguments().getString("_id"));
        AppHost.openLink("garvora://user/u100");
        assertEquals("u100", AppHost.awaitTop(main, UserZoneTabFragment.class).getArguments().getString("_id"));
        AppHost.openLink("garvora://tribe/t1");
        AppHost.awaitTop(main, CyTribeFeedsFragment.class);
        // The article id is read from StubServer's articles for tribe t1, so the link points at a
        // record that exists.
        String feed = StubServer.state().findRecord("articles", "tribe", "t1").get("_id").getAsString();
        AppHost.openLink("garvora://article/" + feed);
        AppHost.awaitTop(main, CyFeedDetailFragment.class);
        AppHost.openLink("garvora://link/site/about.html?from=link");
        // For the link kind, everything after "link/", path and query included, becomes the web
        // screen's _id.
        assertEquals("site/about.html?from=link", AppHost.awaitTop(main, WebOtherFragment.class).getArguments().getString("_id"));
        // The shop link needs a signed-in user; its "any" is not used, and the shop opens with the
        // user's own id.
        String uid = Links.logIn(main);
        AppHost.openLink("garvora://shop/any");
        assertEquals(uid, AppHost.awaitTop(main, ShopListFragment.class).getArguments().getString("_id"));
    }

    @Test
    public void paidSongAsksForPaymentRemovedSongIsRefusedLocalFilePlaysInLocalDetail() throws Exception {
        MainActivity main = AppHost.startToMain();
        String paidName = AppHost.unique("Paid ");
        // Both songs are made from m1 on the server and differ only in their last two arguments,
        // which the assertions below tell apart.
        String paid = StubServer.state().addMusicLike("m1", paidName, 30, 0);
        String removed = StubServer.state().addMusicLike("m1", AppHost.unique("Gone "), 0, 200);

        AppHost.openLink("garvora://music/" + removed);
        assertEquals(main.getString(R.string.hy_isremove), AppHost.lastToast());
        // The current song may be null, so its id is read null-safely; the removed song must not
        // be the one playing.
        assertNotEquals(removed, PlayerController.getCurrentMusic() == null ? null : PlayerController.getCurrentMusic().id);

        AppHost.openLink("garvora://music/" + paid);
        // The pay prompt is taken as the application's latest popup window and must be showing
        // with the song's name.
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the pay popup shows", pay != null && pay.isShowing());
        assertNotNull(AppHost.withText(pay.getContentView(), paidName));
        assertNotEquals(paid, PlayerController.getCurrentMusic() == null ? null : PlayerController.getCurrentMusic().id);

        MediaStoreProvider media = MediaStoreProvider.install();
        File song = media.addAudio(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Music"), "Home Tape", "Me", 500, 4044);
        // The song file gets real audio bytes from the server data so the player has a readable
        // file.
        Files.copy(new File("stubs/server/data/files/audio/m1.wav").toPath(), song.toPath(), StandardCopyOption.REPLACE_EXISTING);
        AppHost.openLink("garvora://" + song.getAbsolutePath());
        AppHost.awaitTop(main, SongDetailLocalFragment.class);
        assertEquals("Home Tape", PlayerController.getCurrentMusic().name);
    }

    @Test
    public void linksTappedInAWebPageOpenThePlaylistAndSingerAndPlayTheSong() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.openLink("garvora://subject/site/folk-week.html");
        WebFragment web = AppHost.awaitTop(main, WebFragment.class);
        // Links.find walks the fragment's views for the first WebView.
        WebView page = Links.find(web.getView(), WebView.class);
        WebViewClient client = shadowOf(page).getWebViewClient();

        // Calling shouldOverrideUrlLoading directly plays a tap on that link in the page; no page
        // is loaded.
        client.shouldOverrideUrlLoading(page, "garvora://playlist/p3");
        AppHost.runFor(1000);
        assertEquals("p3", AppHost.awaitTop(main, PlaylistFragment.class).getArguments().getString("_id"));
        client.shouldOverrideUrlLoading(page, "garvora://singer/s2");
        AppHost.runFor(1000);
        assertEquals("s2", AppHost.awaitTop(main, SingerFragment.class).getArguments().getString("_id"));
        client.shouldOverrideUrlLoading(page, "garvora://music/m4");
        AppHost.runFor(2000);
        // Two seconds lets the song link load before the player's current song is read.
        assertEquals("m4", PlayerController.getCurrentMusic().id);
    }
}
