/*
 * Exercises the share popup on a seeded feed's detail page. openSharePopup reaches the page
 * through FeedDetailTest's helper, taps share and returns the content of the newest popup window
 * that Robolectric recorded. The chat test first sends with no fan picked and expects the
 * empty-selection toast. It then picks a fan and checks the last message of the Hyphenate
 * conversation with that fan. The other test picks the share library's Wechat option and checks
 * the server counter, the toast and the parameters that were recorded.
 */
package com.garvora.magic.social;

import android.view.View;
import android.widget.PopupWindow;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.ShareToHxFansFragment;
import com.garvora.magic.hy_cy.fragments.CyFeedDetailFragment;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a feed from its page: to a fan through the chat stand-in, and to an outside platform through the share stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareChatTest {

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    static View openSharePopup(MainActivity main) {
        CyFeedDetailFragment detail = FeedDetailTest.openFeedFromHome(main, "Rock Yard rules");
        detail.getView().findViewById(R.id.btnFeedShare).performClick();
        AppHost.runFor(500);
        // The application's shadow keeps the most recently shown popup window, and this is null if
        // none was shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the share popup shows", popup);
        return popup.getContentView();
    }

    @Test
    public void feedSharedToFanLandsInTheirConversation() throws Exception {
        MainActivity main = AppHost.startToMain();
        String me = AppHost.signIn(main, AppHost.unique("sharer"));
        String fanName = AppHost.unique("fan");
        String fan = StubServer.state().addUser(fanName, "", AppUtils.md5Lower("x"));
        // This makes the new user follow the sharer, so that user is listed among the sharer's
        // fans.
        StubServer.state().relate("focus_user:" + fan, me);

        AppHost.clickText(openSharePopup(main), main.getString(R.string.hx_open_chat));
        ShareToHxFansFragment fans = AppHost.awaitTop(main, ShareToHxFansFragment.class);
        // Sending before anyone is picked must be refused with a toast.
        fans.getView().findViewById(R.id.navBarBack).findViewById(R.id.tvMenuRight).performClick();
        AppHost.runFor(300);
        assertEquals(main.getString(R.string.share_tohx_selected_empty), AppHost.lastToast());

        // Tapping the fan's unique name selects that row.
        AppHost.clickText(fans.getView(), fanName);
        fans.getView().findViewById(R.id.navBarBack).findViewById(R.id.tvMenuRight).performClick();
        AppHost.runFor(2000);
        // The conversation is keyed by the fan's user id.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(fan);
        assertNotNull("a conversation with the fan", conversation);
        EMMessage sent = conversation.getLastMessage();
        // The empty default makes a missing ext attribute fail the check instead of throwing.
        assertTrue(sent.getStringAttribute("ext", "").contains("Rock Yard rules"));
        // SUCCESS means the send finished, not that it is only queued.
        assertEquals("delivered to the fan", EMMessage.Status.SUCCESS, sent.status());
    }

    @Test
    public void shareToWechatGetsTheShareServiceAnswer() throws Exception {
        MainActivity main = AppHost.startToMain();
        String me = AppHost.signIn(main, AppHost.unique("sharer"));
        AppHost.clickText(openSharePopup(main), main.getString(R.string.hy_wechat));
        AppHost.runFor(1500);

        // The counter is expected to rise twice for one share, once for the popup and once for the
        // share report.
        assertEquals("the popup's count and the share report", 2, StubServer.state().counter("share:" + me));
        assertEquals("分享成功", AppHost.lastToast());
        java.util.List<cn.sharesdk.framework.Platform.ShareParams> shared = cn.sharesdk.framework.Platform.shared();
        // The last recorded entry belongs to this share, since the share was the final step above.
        java.util.Map<String, Object> last = shared.get(shared.size() - 1);
        assertEquals(cn.sharesdk.wechat.friends.Wechat.NAME, last.get("platform"));
        // The share title is the feed title with the 【Magic】 prefix in front.
        assertEquals("【Magic】Rock Yard rules", last.get("title"));
    }
}
