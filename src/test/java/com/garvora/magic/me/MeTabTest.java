package com.garvora.magic.me;

import android.view.View;
import android.widget.TextView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.HomeSetFragment;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.stubserver.StubState;
import com.garvora.magic.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Me tab: logged out it asks for a login; after the login it shows the user's counts from the server. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Before
    @After
    public void reset() {
        AppHost.reset();
    }

    @Test
    public void loggedOutAsksForLoginThenShowsCountsFromServer() throws Exception {
        MainActivity main = AppHost.startToMain();
        StubState state = StubServer.state();
        String phone = String.format("139%08d", System.nanoTime() % 100000000L);
        String me = state.addUser("Me Tab", phone, AppUtils.md5Lower("secret1"));
        String other = state.addUser("Fan One", phone + "1", "x");
        state.relate("focus_user:" + other, me);
        state.relate("focus_user:" + me, other);
        state.relate("focus_singer:" + me, "s1");

        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabMy);
        HomeSetFragment set = AppHost.shown(main, HomeSetFragment.class);
        View root = set.getView();
        assertEquals(main.getString(R.string.login_register), ((TextView) root.findViewById(R.id.tvUserName)).getText().toString());

        AppHost.tap(root, R.id.btnSetShop);
        AppHost.logIn(main, phone, "secret1");

        assertEquals("Me Tab", ((TextView) root.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.viewUserNum).getVisibility());
        assertTrue(((TextView) root.findViewById(R.id.tvSetFocusNum)).getText().toString().endsWith("2"));
        assertTrue(((TextView) root.findViewById(R.id.tvSetFansNum)).getText().toString().endsWith("1"));
    }

    /**
     * A new user's lists are empty: each list page (fans and follows from the Me tab, collections and downloads from
     * the "my music" tab) shows its empty text under its title bar, whose back control returns to the tab.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void emptyListPagesKeepTheirTitleBarAndBack() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.signIn(main, "New User");
        View me = AppHost.openMyTab(main).getView();
        checkEmptyPage(main, me, R.id.tvSetFansNum, R.string.data_empty_common);
        checkEmptyPage(main, me, R.id.tvSetFocusNum, R.string.data_empty_focus);
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabWt);
        View wt = AppHost.shown(main, com.garvora.magic.fragments.HomeWtFragment.class).getView();
        checkEmptyPage(main, wt, R.id.tvHomeWtItemCollected, R.string.data_empty_collect);
        checkEmptyPage(main, wt, R.id.tvHomeWtItemDownload, R.string.data_empty_download);
    }

    /** Opens a list page from the tab, sees its empty text and its title bar on the screen, and goes back with the bar's back control. */
    private static void checkEmptyPage(MainActivity main, View tab, int opener, int emptyText) {
        AppHost.tap(tab, opener);
        android.support.v4.app.Fragment page = AppHost.awaitTop(main, android.support.v4.app.Fragment.class);
        String what = page.getClass().getSimpleName();
        AppHost.awaitText(page.getView(), main.getString(emptyText));
        View back = page.getView().findViewById(R.id.tvMenuLeft);
        View bar = (View) back.getParent();
        assertTrue(what + "'s title bar is off the screen: " + AppHost.texts(page.getView()), AppHost.shownDp(bar) > 0);
        AppHost.assertReachable(what + "'s back", back);
        AppHost.tap(page.getView(), R.id.tvMenuLeft);
        assertFalse("back leaves " + what, page.isAdded());
        assertTrue(tab.isShown());
    }
}
