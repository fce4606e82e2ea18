package com.garvora.magic.social;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.hy_cy.fragments.CyHomeMainFragment;
import com.garvora.magic.hy_cy.fragments.CyHomeRdFragment;
import com.garvora.magic.hy_cy.fragments.CyTribeCreateFragment;
import com.garvora.magic.hy_cy.fragments.CyTribeDetailFragment;
import com.garvora.magic.hy_cy.fragments.CyTribeFeedsFragment;
import com.garvora.magic.hy_cy.fragments.CyTribeRdFragment;
import com.garvora.magic.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Community home and tribes: the lists from the server, the following feed, discovering, joining, leaving and creating a tribe. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTribesTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    static CyHomeMainFragment openCommunityTab(MainActivity main) {
        main.findViewById(R.id.rbHomeTabFx).performClick();
        AppHost.runFor(1500);
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CyHomeMainFragment) return (CyHomeMainFragment) f;
        }
        throw new AssertionError("no community tab");
    }

    static void showTribePage(CyHomeMainFragment home) {
        ((ViewPager) home.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        AppHost.runFor(1500);
    }

    @Test
    public void communityTabShowsServerFeedsAndSuggestedTribes() throws Exception {
        MainActivity main = AppHost.startToMain();
        CyHomeMainFragment home = openCommunityTab(main);
        AppHost.awaitText(home.getView(), "Rock Yard rules");
        assertFalse("the recommended feed asks for no login", home.getView().findViewById(R.id.btnLogin).isShown());
        showTribePage(home);
        AppHost.awaitText(home.getView(), "Folk Corner");
    }

    @Test
    public void feedMenuFollowingShowsTheFollowingFeedBesideTheTribesTab() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.signIn(main, AppHost.unique("follower"));
        CyHomeMainFragment home = openCommunityTab(main);
        View feed = AppHost.shown(main, CyHomeRdFragment.class).getView();
        AppHost.awaitText(feed, "Rock Yard rules");
        AppHost.tap(home.getView(), R.id.tvTabChange);
        AppHost.clickText(AppHost.inPopup(R.id.rvList), "Following");
        AppHost.runFor(1500);
        // following nobody: the following feed's empty tip instead of the recommended feed
        assertEquals(main.getString(R.string.cy_focus_feed_empty_tips), ((TextView) feed.findViewById(R.id.tvFocusTips)).getText().toString());
        assertNull(AppHost.withText(feed, "Rock Yard rules"));
        TabLayout tabs = home.getView().findViewById(R.id.tabs);
        assertEquals("Following", tabs.getTabAt(0).getText());
        assertNotEquals(tabs.getTabAt(0).getText(), tabs.getTabAt(1).getText());
    }

    @Test
    public void discoverJoinOpenDetailAndLeaveTribe() throws Exception {
        MainActivity main = AppHost.startToMain();
        String uid = AppHost.signIn(main, AppHost.unique("joiner"));
        CyHomeMainFragment home = openCommunityTab(main);
        showTribePage(home);
        // Signed in without a tribe: the footer leads to the tribe discovery list, paged from the server.
        Social.scrollToEnd(home.getView());
        AppHost.clickText(home.getView(), main.getString(R.string.cy_tribe_rd_title));
        CyTribeRdFragment rd = AppHost.awaitTop(main, CyTribeRdFragment.class);
        AppHost.clickText(rd.getView(), "Rock Yard");
        CyTribeFeedsFragment feeds = AppHost.awaitTop(main, CyTribeFeedsFragment.class);
        AppHost.awaitText(feeds.getView(), "Rock Yard rules");
        Social.find(feeds.getView(), R.id.btnTribeJoin).performClick();
        AppHost.runFor(1500);
        assertTrue(StubServer.state().related("tribe_member:t2").contains(uid));

        Social.find(feeds.getView(), R.id.tvMenuMore).performClick();
        AppHost.runFor(1500);
        CyTribeDetailFragment detail = AppHost.awaitTop(main, CyTribeDetailFragment.class);
        AppHost.awaitText(detail.getView(), "loud talk");
        detail.getView().findViewById(R.id.btnTribeExit).performClick();
        AppHost.runFor(500);
        AppHost.tapInPopup(R.id.btnOk);
        assertFalse(StubServer.state().related("tribe_member:t2").contains(uid));
    }

    @Test
    public void createTribeRefusesEmptyAndTakenNames() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.signIn(main, AppHost.unique("founder"));
        CyHomeMainFragment home = openCommunityTab(main);
        showTribePage(home);
        Social.scrollToEnd(home.getView());
        AppHost.clickText(home.getView(), main.getString(R.string.cy_tribe_rd_title));
        CyTribeRdFragment rd = AppHost.awaitTop(main, CyTribeRdFragment.class);
        assertNotNull(rd);
        // The create page, as the home's footer opens it for a signed-in member.
        com.garvora.magic.utils.AppUtils.startFragmentWithId(new CyTribeCreateFragment(), main, com.garvora.magic.utils.AppPrefs.getUser().id);
        CyTribeCreateFragment create = AppHost.awaitTop(main, CyTribeCreateFragment.class);
        View next = create.getView().findViewById(R.id.btnAct);
        next.performClick();
        AppHost.runFor(300);
        assertEquals(main.getString(R.string.cy_tribe_create_name_empty), AppHost.lastToast());
        ((EditText) create.getView().findViewById(R.id.etTribeName)).setText("Folk Corner");
        next.performClick();
        AppHost.runFor(1500);
        assertEquals(main.getString(R.string.cy_tribe_create_rename_tips), AppHost.lastToast());
        assertEquals(View.GONE, create.getView().findViewById(R.id.viewStepSecond).getVisibility());
        ((EditText) create.getView().findViewById(R.id.etTribeName)).setText(AppHost.unique("Tribe "));
        next.performClick();
        AppHost.runFor(1500);
        assertEquals(View.VISIBLE, create.getView().findViewById(R.id.viewStepSecond).getVisibility());
    }
}
