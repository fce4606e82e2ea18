/*
 * Opens the "Rock Yard rules" feed from the community home and exercises its detail screen. It
 * covers comments, the comment box's key handling, the web body, reporting, forwarding and touch
 * handling over the tab below. openFeedFromHome reuses CommunityTribesTest.openCommunityTab and is
 * itself reused by FeedActionsTest. Results are checked on screen, in the stub server's records,
 * or, for the retried forward, in the forward activity's private forwardInfo read by reflection.
 */
package com.garvora.magic.social;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.hy_cy.activities.CyPostFeedForwardActivity;
import com.garvora.magic.hy_cy.fragments.CyComplainFragment;
import com.garvora.magic.hy_cy.fragments.CySelectTribeFragment;
import com.garvora.magic.hy_cy.fragments.CyFeedDetailFragment;
import com.garvora.magic.hy_cy.fragments.CyHomeMainFragment;
import com.garvora.magic.hy_cy.fragments.CyHomeRdFragment;
import com.garvora.magic.stubserver.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A feed opened from the community home: comments posted and listed, an empty one refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    /**
     * Clicks the feed row by its title on the community home and returns the detail fragment once
     * it is on top. The title must be showing when the tab opens.
     */
    static CyFeedDetailFragment openFeedFromHome(MainActivity main, String title) {
        CyHomeMainFragment home = CommunityTribesTest.openCommunityTab(main);
        AppHost.clickText(home.getView(), title);
        return AppHost.awaitTop(main, CyFeedDetailFragment.class);
    }

    /**
     * The comment record found by its unique text must carry the signed-in uid as its user, and
     * the text must also show in the list.
     */
    @Test
    public void commentIsPostedAndListed() throws Exception {
        MainActivity main = AppHost.startToMain();
        String uid = AppHost.signIn(main, AppHost.unique("reader"));
        CyFeedDetailFragment detail = openFeedFromHome(main, "Rock Yard rules");
        String text = AppHost.unique("Loud-and-kind-");
        ((EditText) detail.getView().findViewById(R.id.etComment)).setText(text);
        detail.getView().findViewById(R.id.btnCommentSend).performClick();
        AppHost.runFor(1500);
        JsonObject comment = StubServer.state().findRecord("comments", "text", text);
        assertNotNull("the comment reached the server", comment);
        assertEquals(uid, comment.get("user").getAsString());
        AppHost.awaitText(detail.getView(), text);
    }

    /** A backspace over the space after an e-mail address in a comment keeps the address (it is no @mention). */
    @Test
    public void backspaceAfterAnAddressKeepsTheAddress() throws Exception {
        MainActivity main = AppHost.startToMain();
        CyFeedDetailFragment detail = openFeedFromHome(main, "Rock Yard rules");
        EditText comment = detail.getView().findViewById(R.id.etComment);
        comment.setText("Mail ann@example.com today");
        comment.setSelection("Mail ann@example.com ".length());
        // Both key-down and key-up are dispatched, so handlers listening to either one see the
        // press.
        comment.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        comment.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals("Mail ann@example.comtoday", comment.getText().toString());
    }

    @Test
    public void bodyPageLoadsFromTheServer() throws Exception {
        MainActivity main = AppHost.startToMain();
        CyFeedDetailFragment detail = openFeedFromHome(main, "Rock Yard rules");
        // Robolectric's WebView shadow keeps the last loaded URL instead of rendering it. The test
        // therefore fetches that URL itself from the JVM and checks the body the server returns.
        String url = shadowOf((WebView) Social.find(detail.getView(), R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(StubServer.baseUrl()));
        try (InputStream page = new URL(url).openStream()) {
            // The \A delimiter makes next() return the whole stream as one token.
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("Be kind, play loud."));
        }
    }

    /**
     * Three spaces count as empty, so the send must give the empty-text toast.
     */
    @Test
    public void emptyCommentIsRefused() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.signIn(main, AppHost.unique("quiet"));
        CyFeedDetailFragment detail = openFeedFromHome(main, "Rock Yard rules");
        ((EditText) detail.getView().findViewById(R.id.etComment)).setText("   ");
        detail.getView().findViewById(R.id.btnCommentSend).performClick();
        AppHost.runFor(500);
        assertEquals(main.getString(R.string.cy_feed_detail_et_empty_tips), AppHost.lastToast());
    }

    /**
     * The report record must be of kind article_tipoff, with a path ending in the article's server
     * _id and a body holding the chosen reason.
     */
    @Test
    public void feedIsReportedWithAChosenReason() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.signIn(main, AppHost.unique("watcher"));
        CyFeedDetailFragment detail = openFeedFromHome(main, "Rock Yard rules");
        detail.getView().findViewById(R.id.btnMenuRight).performClick();
        AppHost.runFor(500);
        AppHost.tapInPopup(R.id.viewActComplain);
        CyComplainFragment complain = AppHost.awaitTop(main, CyComplainFragment.class);
        AppHost.clickText(complain.getView(), "Offensive content");
        Social.find(complain.getView(), R.id.btnSub).performClick();
        AppHost.runFor(1000);
        String aid = StubServer.state().findRecord("articles", "title", "Rock Yard rules").get("_id").getAsString();
        JsonObject report = StubServer.state().findRecord("reports", "kind", "article_tipoff");
        assertNotNull("the report reached the server", report);
        assertTrue(report.get("path").getAsString().endsWith(aid));
        assertTrue(report.get("body").getAsString().contains("Offensive content"));
    }

    /**
     * Membership of t1 is set first so "Folk Corner" can be picked. The first Send with text
     * brings up the tribe picker inside the forward activity. After the pick, the second Send must
     * create an article whose summary is the text, whose tribe is t1 and whose org is the
     * original's _id.
     */
    @Test
    public void feedIsForwardedToAChosenTribe() throws Exception {
        MainActivity main = AppHost.startToMain();
        String uid = AppHost.signIn(main, AppHost.unique("forwarder"));
        StubServer.state().relate("tribe_member:t1", uid);
        CyFeedDetailFragment detail = openFeedFromHome(main, "Rock Yard rules");
        detail.getView().findViewById(R.id.btnMenuRight).performClick();
        AppHost.runFor(500);
        AppHost.tapInPopup(R.id.viewActForward);
        CyPostFeedForwardActivity forward = AppHost.followTo(main, CyPostFeedForwardActivity.class);
        String text = AppHost.unique("worth-a-read-");
        ((EditText) forward.findViewById(R.id.etFeedContent)).setText(text);
        forward.findViewById(R.id.btnSend).performClick();
        AppHost.runFor(1000);
        CySelectTribeFragment pick = AppHost.awaitTop(forward, CySelectTribeFragment.class);
        AppHost.clickText(pick.getView(), "Folk Corner");
        forward.findViewById(R.id.btnSend).performClick();
        AppHost.runFor(1500);
        JsonObject copy = StubServer.state().findRecord("articles", "summary", text);
        assertNotNull("the forward reached the server", copy);
        assertEquals("t1", copy.get("tribe").getAsString());
        assertEquals(StubServer.state().findRecord("articles", "title", "Rock Yard rules").get("_id").getAsString(), copy.get("org").getAsString());
    }

    /** A forward whose send failed (server down) and is pressed again still holds its text once. */
    @Test
    public void forwardSentAgainAfterAFailureHoldsItsTextOnce() throws Exception {
        MainActivity main = AppHost.startToMain();
        StubServer.state().relate("tribe_member:t1", AppHost.signIn(main, AppHost.unique("retrier")));
        CyFeedDetailFragment detail = openFeedFromHome(main, "Rock Yard rules");
        detail.getView().findViewById(R.id.btnMenuRight).performClick();
        AppHost.runFor(500);
        AppHost.tapInPopup(R.id.viewActForward);
        CyPostFeedForwardActivity forward = AppHost.followTo(main, CyPostFeedForwardActivity.class);
        ((EditText) forward.findViewById(R.id.etFeedContent)).setText(AppHost.unique("once-"));
        forward.findViewById(R.id.btnSend).performClick();
        AppHost.runFor(1000);
        AppHost.clickText(AppHost.awaitTop(forward, CySelectTribeFragment.class).getView(), "Folk Corner");
        // The port is kept before stopping, so the finally block restarts the server at the same
        // base URL even when a send throws.
        int port = URI.create(StubServer.baseUrl()).getPort();
        StubServer.stop();
        try {
            // Two sends with the server down: the one that fails and the retry the check below
            // covers.
            for (int i = 0; i < 2; i++) {
                forward.findViewById(R.id.btnSend).performClick();
                AppHost.runFor(1500);
            }
        } finally {
            StubServer.start(port);
        }
        // forwardInfo is private, so it is read by reflection and turned into a Gson tree. Its
        // contents array must hold one entry, showing the text was not added again on the retry.
        Field info = CyPostFeedForwardActivity.class.getDeclaredField("forwardInfo");
        info.setAccessible(true);
        assertEquals(1, new Gson().toJsonTree(info.get(forward)).getAsJsonObject().getAsJsonArray("contents").size());
    }

    /**
     * On a 360x640dp screen, a touch where the detail page has no control must not reach the
     * community feed row lying below it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void detailHidesTheTabBelowAndTakesItsTaps() throws Exception {
        MainActivity main = AppHost.startToMain();
        CyFeedDetailFragment detail = openFeedFromHome(main, "Rock Yard rules");
        View root = detail.getView();
        Social.drawFrames(main);
        // a point of the page where it has no control (its 1dp filler), above a row of the community feed below
        int[] at = new int[2];
        root.findViewById(R.id.viewRoot).getLocationInWindow(at);
        // The touch point is the horizontal middle of the page at the top edge of viewRoot. With
        // viewRoot at (0, 120) in the window and a 720 px wide page, the point is (360, 120).
        float x = at[0] + root.getWidth() / 2f, y = at[1];
        View tab = AppHost.shown(main, CyHomeRdFragment.class).getView();
        // Confirms first that a tappable view of the tab really lies under that point, so a touch
        // passing through would open something.
        assertNotNull("a row of the tab lies below", Social.tappableAt(tab, x, y));
        // The back stack count taken before the touch must be unchanged after it, and the detail
        // must still be on top. assertCovers then runs on its root.
        int entries = main.getSupportFragmentManager().getBackStackEntryCount();
        AppHost.touch(main.getWindow().getDecorView(), x, y);
        AppHost.runFor(1000);
        assertEquals("no row of the tab below opened", entries, main.getSupportFragmentManager().getBackStackEntryCount());
        assertSame(detail, AppHost.top(main));
        AppHost.assertCovers(root);
    }
}
