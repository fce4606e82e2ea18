/*
 * Drives the message centre through Robolectric. A second account is added straight into the
 * StubServer state, and that account comments on a seeded feed with the signed-in user in its
 * users array. Then the home message button is tapped and the centre's pager is moved to its
 * second page, where the @ list is. The first test waits for the comment text to show there. The
 * second checks that a pull-to-refresh and a scroll to the end, happening together, leave the row
 * count unchanged.
 */
package com.garvora.magic.social;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.hy_cy.fragments.CyMsgCenterTabAtFragment;
import com.garvora.magic.hy_cy.fragments.CyMsgCenterTabFragment;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;



/** The message centre, opened from the home's message button: a comment that @-mentions the user shows under @. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    /** Another member comments on a feed, mentioning the user (as that member's app would post it). */
    static void commentMentioning(String fromUid, String toUid, String text) throws Exception {
        // findRecord gives null for a missing record, so the seeded feed with this exact title
        // must exist or get throws.
        String aid = StubServer.state().findRecord("articles", "title", "Rock Yard rules").get("_id").getAsString();
        // The JSON is joined by plain concatenation with no escaping, so fromUid, toUid and text
        // must hold no quote or backslash.
        AppHost.postToServer("cy/comment/new/" + aid, "{\"user\":{\"_id\":\"" + fromUid + "\"},\"text\":\"" + text + "\",\"users\":[{\"_id\":\"" + toUid + "\"}]}");
    }

    @Test
    public void mentionShowsInMessageCentre() throws Exception {
        MainActivity main = AppHost.startToMain();
        String me = AppHost.signIn(main, AppHost.unique("mentioned"));
        // The arguments are name, an empty phone, and the lower-case MD5 of a password.
        String other = StubServer.state().addUser(AppHost.unique("caller"), "", AppUtils.md5Lower("x"));
        // A unique text lets awaitText match only this comment and not any row left from earlier
        // runs.
        String text = AppHost.unique("hey-listen-");
        commentMentioning(other, me, text);

        main.findViewById(R.id.btnHomeMsg).performClick();
        AppHost.runFor(1000);
        CyMsgCenterTabFragment centre = AppHost.awaitTop(main, CyMsgCenterTabFragment.class);
        ((ViewPager) centre.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        AppHost.runFor(1500);
        AppHost.awaitText(centre.getView(), text);
    }

    @Test
    public void scrollingToTheEndDuringAPullShowsEachMentionOnce() throws Exception {
        MainActivity main = AppHost.startToMain();
        String me = AppHost.signIn(main, AppHost.unique("mentioned"));
        String other = StubServer.state().addUser(AppHost.unique("caller"), "", AppUtils.md5Lower("x"));
        for (int i = 0; i < 10; i++) commentMentioning(other, me, AppHost.unique("hey-"));

        main.findViewById(R.id.btnHomeMsg).performClick();
        AppHost.runFor(1000);
        CyMsgCenterTabFragment centre = AppHost.awaitTop(main, CyMsgCenterTabFragment.class);
        ((ViewPager) centre.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        AppHost.runFor(1500);
        CyMsgCenterTabAtFragment at = AppHost.shown(main, CyMsgCenterTabAtFragment.class);
        RecyclerView list = at.getRecyclerView();
        // The count is read before the refresh starts, so that it can be compared afterwards.
        int rows = list.getAdapter().getItemCount();
        // the pull's reply has not come yet when the end of the list is reached
        at.getPullRecyclerView().autoRefresh();
        // One large offset reaches the last row in a single step while the refresh is still
        // pending.
        list.scrollBy(0, 100000);
        AppHost.runFor(2000);
        // An equal count means the refresh and the end-of-list load did not add any mention twice.
        assertEquals(rows, list.getAdapter().getItemCount());
    }
}
