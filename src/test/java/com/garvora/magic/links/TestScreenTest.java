/*
 * TestActivity is built straight through Robolectric after AppHost.startServer, without
 * MainActivity. Its buttons are clicked in turn: login must start LoginActivity. The more menu is
 * a popup whose share item swaps it for a separate share popup, and sharing through tvWechat
 * closes that one. Finally check and share are clicked and the activity must still be running.
 */
package com.garvora.magic.links;

import android.app.Application;
import android.widget.PopupWindow;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.LoginActivity;
import com.garvora.magic.activities.TestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The test screen: its buttons open the login, the more menu and the share menu, and share through the share stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {

    @Before
    @After
    public void reset() {
        AppHost.reset();
    }

    @Test
    public void buttonsOpenLoginAndTheMenusAndAShareClosesTheMenu() throws Exception {
        AppHost.startServer();
        Application app = RuntimeEnvironment.getApplication();
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();

        test.findViewById(R.id.btn_login).performClick();
        // The started activity is read from the activity's shadow; Robolectric records the intent
        // and does not launch it.
        assertEquals(LoginActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());

        test.findViewById(R.id.btn_more).performClick();
        PopupWindow more = shadowOf(app).getLatestPopupWindow();
        assertTrue(more.isShowing());
        more.getContentView().findViewById(R.id.tvMusicShare).performClick();
        AppHost.runFor(1000);
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        // assertNotSame makes sure the share menu is a new window and not the more menu reused,
        // before each one's showing state is checked.
        assertNotSame(more, share);
        assertFalse("the more menu closes", more.isShowing());
        assertTrue("the share menu opens", share.isShowing());

        share.getContentView().findViewById(R.id.tvWechat).performClick();
        AppHost.runFor(1000);
        assertFalse("sharing closes the share menu", share.isShowing());

        // Clicking check and then share directly, with 300 ms to run, must not finish the
        // activity.
        test.findViewById(R.id.btn_check).performClick();
        test.findViewById(R.id.btn_share).performClick();
        AppHost.runFor(300);
        assertFalse(test.isFinishing());
    }
}
