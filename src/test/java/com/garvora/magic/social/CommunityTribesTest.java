/*
 * Drives the community home in a Robolectric-run main activity and checks both what it shows and
 * what reaches the stub server. Most tests start the app, sign in a fresh account where needed,
 * and open the community tab through openCommunityTab. They then read text on screen or query
 * StubServer.state() for the records and relations a tap should have changed. openCommunityTab and
 * showTribePage are package-level, so FeedDetailTest, and through it FeedActionsTest, reach a feed
 * the same way. Tribe membership is written straight into the server with relate before a screen
 * opens, so the screen loads with that state.
 */
package com.garvora.magic.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.garvora.magic.hy_cy.fragments.CyTribeUserFragment;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.widgets.pullview.PullListView;
import com.garvora.magic.views.widgets.pullview.PullListView_;
import com.google.gson.JsonObject;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community home and tribes: the lists from the server, the following feed, discovering, joining, leaving and creating a tribe, managing its members. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTribesTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    /**
     * Taps the community radio tab, waits, then returns the first CyHomeMainFragment the support
     * fragment manager holds. The lookup is by type over all added fragments, not only the visible
     * one. When none was added, the test fails with an AssertionError.
     */
    static CyHomeMainFragment openCommunityTab(MainActivity main) {
        main.findViewById(R.id.rbHomeTabFx).performClick();
        AppHost.runFor(1500);
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CyHomeMainFragment) return (CyHomeMainFragment) f;
        }
        throw new AssertionError("no community tab");
    }

    /**
     * Moves the community home's pager to page 1, the page the tests read tribes such as "Folk
     * Corner" from, and gives it time to load.
     */
    static void showTribePage(CyHomeMainFragment home) {
        ((ViewPager) home.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        AppHost.runFor(1500);
    }

    /**
     * Without signing in, page 0 must show the server's feed "Rock Yard rules" with the login
     * button hidden, and page 1 must show the suggested tribe "Folk Corner".
     */
    @Test
    public void communityTabShowsServerFeedsAndSuggestedTribes() throws Exception {
        MainActivity main = AppHost.startToMain();
        CyHomeMainFragment home = openCommunityTab(main);
        AppHost.awaitText(home.getView(), "Rock Yard rules");
        assertFalse("the recommended feed asks for no login", home.getView().findViewById(R.id.btnLogin).isShown());
        showTribePage(home);
        AppHost.awaitText(home.getView(), "Folk Corner");
    }

    /** Picks "Following" in the community home's feed menu once the recommended feed shows; returns the feed's view. */
    private static View switchToFollowingFeed(MainActivity main, CyHomeMainFragment home) {
        // The feed view is taken before the switch, so callers go on checking that same view after
        // the menu choice. Waiting for the feed text makes sure the menu is tapped only after the
        // first load.
        View feed = AppHost.shown(main, CyHomeRdFragment.class).getView();
        AppHost.awaitText(feed, "Rock Yard rules");
        AppHost.tap(home.getView(), R.id.tvTabChange);
        // The menu rows sit in a popup, so the text is looked up under the popup's rvList rather
        // than in the home's view.
        AppHost.clickText(AppHost.inPopup(R.id.rvList), "Following");
        AppHost.runFor(1500);
        return feed;
    }

    @Test
    public void feedMenuFollowingShowsTheFollowingFeedBesideTheTribesTab() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.signIn(main, AppHost.unique("follower"));
        CyHomeMainFragment home = openCommunityTab(main);
        View feed = switchToFollowingFeed(main, home);
        // following nobody: the following feed's empty tip instead of the recommended feed
        assertEquals(main.getString(R.string.cy_focus_feed_empty_tips), ((TextView) feed.findViewById(R.id.tvFocusTips)).getText().toString());
        assertNull(AppHost.withText(feed, "Rock Yard rules"));
        // Besides the empty feed, the first tab of the home's TabLayout must read "Following" and
        // the second must not, so the two tabs stay distinct.
        TabLayout tabs = home.getView().findViewById(R.id.tabs);
        assertEquals("Following", tabs.getTabAt(0).getText());
        assertNotEquals(tabs.getTabAt(0).getText(), tabs.getTabAt(1).getText());
    }

    /**
     * The switch is made while signed out. The sign-in afterwards must turn the feed view captured
     * before it into the following feed, with the empty tip and without the recommended text.
     */
    @Test
    public void signingInOnTheFollowingFeedShowsTheFollowingFeed() throws Exception {
        MainActivity main = AppHost.startToMain();
        CyHomeMainFragment home = openCommunityTab(main);
        View feed = switchToFollowingFeed(main, home);
        AppHost.signIn(main, AppHost.unique("follower"));
        AppHost.runFor(1500);
        // following nobody: the following feed's empty tip instead of the recommended feed
        assertEquals(main.getString(R.string.cy_focus_feed_empty_tips), ((TextView) feed.findViewById(R.id.tvFocusTips)).getText().toString());
        assertNull(AppHost.withText(feed, "Rock Yard rules"));
    }

    /**
     * Lets the first load show the feed, then pulls to refresh and waits before restarting.
     * restartWithServerDown hands the lambda a new main activity, and the feed title must still
     * appear there, which the test name ties to feeds cached before the pull.
     */
    @Test
    public void feedsShownBeforeAPullAreCachedForTheNextStart() throws Exception {
        MainActivity main = AppHost.startToMain();
        openCommunityTab(main);
        CyHomeRdFragment feed = AppHost.shown(main, CyHomeRdFragment.class);
        AppHost.awaitText(feed.getView(), "Rock Yard rules");
        // the pull brings the same feeds again
        feed.getPullRecyclerView().autoRefresh();
        AppHost.runFor(3000);
        AppHost.restartWithServerDown(again -> {
            openCommunityTab(again);
            AppHost.awaitText(AppHost.shown(again, CyHomeRdFragment.class).getView(), "Rock Yard rules");
        });
    }

    /**
     * Checks the pull list widget on its own, with no server or screen involved. Built from the
     * application context with no attribute set, autoRefresh must put its refresh view into the
     * refreshing state right away.
     */
    @Test
    public void pullingAPullListViewStartsItsRefresh() {
        PullListView list = PullListView_.build(RuntimeEnvironment.getApplication(), null);
        list.autoRefresh();
        assertTrue(list.getRefreshView().isRefreshing());
    }

    /**
     * A fresh account reaches tribe discovery from the end of the tribe page, opens "Rock Yard",
     * joins it, then leaves from the tribe's detail screen. Both steps are checked on the server's
     * "tribe_member:t2" relation, so Rock Yard must be tribe t2 in the server's data.
     */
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
        // After the join, the signed-in uid must be in the member relation once the request has
        // had time to finish.
        Social.find(feeds.getView(), R.id.btnTribeJoin).performClick();
        AppHost.runFor(1500);
        assertTrue(StubServer.state().related("tribe_member:t2").contains(uid));

        Social.find(feeds.getView(), R.id.tvMenuMore).performClick();
        AppHost.runFor(1500);
        CyTribeDetailFragment detail = AppHost.awaitTop(main, CyTribeDetailFragment.class);
        AppHost.awaitText(detail.getView(), "loud talk");
        // Leaving asks in a popup first, so the membership check comes only after its OK button is
        // tapped.
        detail.getView().findViewById(R.id.btnTribeExit).performClick();
        AppHost.runFor(500);
        AppHost.tapInPopup(R.id.btnOk);
        assertFalse(StubServer.state().related("tribe_member:t2").contains(uid));
    }

    /**
     * Walks the two-step create page on a 360x640dp screen, as the qualifiers set it. The name
     * step refuses an empty name and the existing "Folk Corner". The second step refuses a missing
     * cover, and a picked 16x16 PNG must end up as the tribe's uploaded headimg.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void createTribeRefusesEmptyAndTakenNamesThenCreatesItWithAPickedCover() throws Exception {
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
        // Next with the name still empty must only raise the empty-name toast.
        next.performClick();
        AppHost.runFor(300);
        assertEquals(main.getString(R.string.cy_tribe_create_name_empty), AppHost.lastToast());
        ((EditText) create.getView().findViewById(R.id.etTribeName)).setText("Folk Corner");
        // A name a listed tribe already uses must give the rename toast and keep the second step
        // hidden. With a unique name, the next tap must show the second step.
        next.performClick();
        AppHost.runFor(1500);
        assertEquals(main.getString(R.string.cy_tribe_create_rename_tips), AppHost.lastToast());
        assertEquals(View.GONE, create.getView().findViewById(R.id.viewStepSecond).getVisibility());
        String name = AppHost.unique("Tribe ");
        ((EditText) create.getView().findViewById(R.id.etTribeName)).setText(name);
        next.performClick();
        AppHost.runFor(1500);
        assertEquals(View.VISIBLE, create.getView().findViewById(R.id.viewStepSecond).getVisibility());

        // The cover: refused without one, then picked with the cover control that the page shows.
        AppHost.tap(create.getView(), R.id.btnAct);
        assertEquals(main.getString(R.string.cy_tribe_create_img_empty), AppHost.lastToast());
        // Writes a real 16x16 ARGB PNG into the cache dir, so the path handed back as the picker's
        // result points at a readable image.
        File cover = new File(main.getCacheDir(), "tribe-cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppHost.tap(create.getView(), R.id.ivTribeCoverImg);
        // Robolectric records activities started for a result instead of running them, and the
        // next one must be the photo picker. receiveResult then feeds back RESULT_OK with a
        // SELECTED_PHOTOS list holding the cover path.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(cover.getPath()))));
        AppHost.runFor(500);
        // With the cover set, the act button is tapped, then tapped once more after the
        // description and the agreement box. The server record read after the last tap shows the
        // submission went through.
        AppHost.tap(create.getView(), R.id.btnAct);
        ((EditText) create.getView().findViewById(R.id.etTribeDesc)).setText("songs by the sea");
        AppHost.tap(create.getView(), R.id.cbAgree);
        AppHost.tap(create.getView(), R.id.btnAct);
        AppHost.runFor(3000);
        // The record is found by the unique name, so no other tribe matches. Its headimg must name
        // an upload the stub server holds.
        JsonObject tribe = StubServer.state().findRecord("tribes", "name", name);
        assertNotNull("the tribe reached the server", tribe);
        assertEquals("songs by the sea", tribe.get("desc").getAsString());
        assertNotNull("the cover reached the store", StubServer.state().upload(tribe.get("headimg").getAsString()));
    }

    /**
     * After Cancel on the leave question, the page must still react.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void stayingAfterBackOnTheFirstCreateStepKeepsNextWorking() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.signIn(main, AppHost.unique("founder"));
        com.garvora.magic.utils.AppUtils.startFragmentWithId(new CyTribeCreateFragment(), main, com.garvora.magic.utils.AppPrefs.getUser().id);
        CyTribeCreateFragment create = AppHost.awaitTop(main, CyTribeCreateFragment.class);
        ((EditText) create.getView().findViewById(R.id.etTribeName)).setText(AppHost.unique("Tribe "));
        // back with a typed name asks first; the user stays
        AppHost.tap(create.getView(), R.id.navBarBack);
        AppHost.tapInPopup(R.id.btnCancel);
        // The act button, with the typed unique name, has to reveal the second step.
        AppHost.tap(create.getView(), R.id.btnAct);
        AppHost.runFor(1500);
        assertEquals(View.VISIBLE, create.getView().findViewById(R.id.viewStepSecond).getVisibility());
    }

    /**
     * Makes the signed-in user member and admin of t1 and adds two fresh accounts as members, all
     * on the server before the tribe opens. The test then removes the guest, promotes the helper
     * and opens the helper's demote question from the admin list.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void adminManagesMembersFromTheirMoreMenu() throws Exception {
        MainActivity main = AppHost.startToMain();
        String uid = AppHost.signIn(main, AppHost.unique("keeper"));
        StubServer.state().relate("tribe_member:t1", uid);
        StubServer.state().relate("tribe_admin:t1", uid);
        String helperName = AppHost.unique("helper");
        String helper = AppHost.addAccount(helperName, AppHost.newPhone(), "pw123456");
        String guestName = AppHost.unique("guest");
        String guest = AppHost.addAccount(guestName, AppHost.newPhone(), "pw123456");
        StubServer.state().relate("tribe_member:t1", helper);
        StubServer.state().relate("tribe_member:t1", guest);
        // The feeds page starts straight from a CyTribeInfoBase for t1, so it loads the server
        // relations set above.
        AppUtils.startFragmentWithObject(new CyTribeFeedsFragment(), main, new CyTribeInfoBase("t1", "Folk Corner"));
        CyTribeFeedsFragment feeds = AppHost.awaitTop(main, CyTribeFeedsFragment.class);
        AppHost.runFor(1000);
        AppHost.tap(Social.find(feeds.getView(), R.id.tvMenuMore), R.id.tvMenuMore);
        CyTribeDetailFragment detail = AppHost.awaitTop(main, CyTribeDetailFragment.class);

        AppHost.tap(detail.getView(), R.id.viewMoreMember);
        CyTribeUserFragment members = AppHost.awaitTop(main, CyTribeUserFragment.class);
        // Removal takes two popup taps, the menu entry and then the confirmation, and only after
        // both is the guest checked gone from the relation.
        AppHost.tap(rowShowing(members.getView(), guestName), R.id.btnMore);
        AppHost.tapInPopup(R.id.llRemove);
        AppHost.tapInPopup(R.id.btnOk);
        assertFalse(StubServer.state().related("tribe_member:t1").contains(guest));
        main.onBackPressed();
        AppHost.runFor(500);

        // A list opened anew, as AppHost checks the rows of a menu only the first time it lays them out.
        AppHost.tap(AppHost.awaitTop(main, CyTribeDetailFragment.class).getView(), R.id.viewMoreMember);
        members = AppHost.awaitTop(main, CyTribeUserFragment.class);
        AppHost.tap(rowShowing(members.getView(), helperName), R.id.btnMore);
        // Promotion is checked on the admin relation right after the menu entry, with no
        // confirmation tap in between.
        AppHost.tapInPopup(R.id.llUp);
        assertTrue(StubServer.state().related("tribe_admin:t1").contains(helper));
        main.onBackPressed();
        AppHost.runFor(500);

        // Another admin's menu offers to take the role away, asking first.
        AppHost.tap(AppHost.awaitTop(main, CyTribeDetailFragment.class).getView(), R.id.viewMoreAdmin);
        CyTribeUserFragment admins = AppHost.awaitTop(main, CyTribeUserFragment.class);
        AppHost.tap(rowShowing(admins.getView(), helperName), R.id.btnMore);
        // The test stops at the question. Only its title text is checked and nothing is confirmed,
        // so the helper's admin relation is left as it was.
        AppHost.tapInPopup(R.id.llDown);
        assertEquals(main.getString(R.string.cy_tribe_user_more_down_tips), ((TextView) AppHost.inPopup(R.id.tvTitle)).getText().toString());
    }

    /** The list row (the list's child) that shows the text. */
    private static View rowShowing(View root, String text) {
        // Climbs from the view showing the text until its parent is a RecyclerView. The text must
        // lie inside such a list, or the climb runs past the window's root and ends in an
        // exception.
        View v = AppHost.awaitText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
