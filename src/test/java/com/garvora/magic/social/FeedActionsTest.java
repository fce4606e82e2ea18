/*
 * Plays one admin session on the "Rock Yard rules" detail screen and checks each action against
 * the stub server. The user is made member and admin of t2 on the server before the feed opens
 * through FeedDetailTest.openFeedFromHome. A comment is posted first, and its server _id ties
 * together the like relation "comment_up:<id>" and the reply's comment field.
 */
package com.garvora.magic.social;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.hy_cy.fragments.CyFeedDetailCommentDetailFragment;
import com.garvora.magic.hy_cy.fragments.CyFeedDetailFragment;
import com.garvora.magic.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A tribe admin on a feed's detail screen: likes a comment, picks the feed as best, replies to the comment. */
@RunWith(RobolectricTestRunner.class)
public class FeedActionsTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    @Test
    public void adminLikesCommentPicksFeedAndReplies() throws Exception {
        MainActivity main = AppHost.startToMain();
        String uid = AppHost.signIn(main, AppHost.unique("admin"));
        // The relations are set before the detail opens, so the screen loads with this user
        // already an admin of t2.
        StubServer.state().relate("tribe_member:t2", uid);
        StubServer.state().relate("tribe_admin:t2", uid);
        CyFeedDetailFragment detail = FeedDetailTest.openFeedFromHome(main, "Rock Yard rules");
        String text = AppHost.unique("nice-riff-");
        ((EditText) detail.getView().findViewById(R.id.etComment)).setText(text);
        detail.getView().findViewById(R.id.btnCommentSend).performClick();
        AppHost.runFor(1500);
        // The new comment's server _id is read back by its unique text. It keys the like relation
        // and must later equal the reply's comment field.
        String cid = StubServer.state().findRecord("comments", "text", text).get("_id").getAsString();

        // Like the comment with its thumb.
        View row = AppHost.awaitText(detail.getView(), text);
        while (row.findViewById(R.id.tvThumb) == null) row = (View) row.getParent();
        // findViewById also matches the view itself, so the climb above stops at the first
        // ancestor whose subtree holds a thumb: the comment's row.
        TextView thumb = row.findViewById(R.id.tvThumb);
        thumb.performClick();
        AppHost.runFor(1000);
        assertTrue("the like reached the server", StubServer.state().related("comment_up:" + cid).contains(uid));
        // The comment is new, so after one tap its count must read "1".
        assertEquals("1", thumb.getText().toString());

        // Pick the feed as best from the menu; the menu then offers to undo it.
        detail.getView().findViewById(R.id.btnMenuRight).performClick();
        AppHost.runFor(500);
        AppHost.tapInPopup(R.id.viewActJj);
        assertEquals("1", StubServer.state().findRecord("articles", "title", "Rock Yard rules").get("best").getAsString());
        detail.getView().findViewById(R.id.btnMenuRight).performClick();
        AppHost.runFor(500);
        // The menu is read through Robolectric's latest popup window so its label can be checked
        // before tapping, and it must now offer to undo the pick. The tap then reverts it, which
        // the test does not check on the server.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(main.getString(R.string.cy_feed_detail_more_un_jj), ((TextView) popup.getContentView().findViewById(R.id.tvItemJj)).getText().toString());
        AppHost.tapInPopup(R.id.viewActJj);

        // Reply to the comment on its own page.
        AppHost.clickText(detail.getView(), text);
        CyFeedDetailCommentDetailFragment thread = AppHost.awaitTop(main, CyFeedDetailCommentDetailFragment.class);
        String reply = AppHost.unique("thanks-");
        ((EditText) thread.getView().findViewById(R.id.etComment)).setText(reply);
        thread.getView().findViewById(R.id.btnCommentSend).performClick();
        AppHost.runFor(1500);
        JsonObject saved = StubServer.state().findRecord("replies", "text", reply);
        assertNotNull("the reply reached the server", saved);
        assertEquals(cid, saved.get("comment").getAsString());
        AppHost.awaitText(thread.getView(), reply);
    }
}
