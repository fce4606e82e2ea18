/*
 * Drives user pages against the stub server, where "focus_user:<id>" and "focus_singer:<id>" hold
 * whom that id follows. The first test makes u100 follow the account, opens u100 from the fans
 * list, reads its playlists and tribes, and follows then unfollows it. The second test reads the
 * followed singers and users. The third test posts a feed with postFeed before login. It then
 * opens each row of the account's own page and goes back each time, and finally checks that the
 * feeds row moves the pager to the tribe tab.
 */
package com.garvora.magic.me;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.CollectFocusFragment;
import com.garvora.magic.fragments.FansFragment;
import com.garvora.magic.fragments.FocusSingersFragment;
import com.garvora.magic.fragments.FocusUsersFragment;
import com.garvora.magic.fragments.RankingFragment;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.fragments.UserZoneTabMusicFragment;
import com.garvora.magic.fragments.UserZoneTabTribeFragment;
import com.garvora.magic.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A user's page: another's, reached from the fans list (music and tribes, follow and unfollow), and one's own with its counts and rows. */
@RunWith(RobolectricTestRunner.class)
public class UserZoneTest {

    @Before
    @After
    public void reset() {
        AppHost.reset();
    }

    @Test
    public void fanPageShowsPlaylistsAndTribesAndFollowsAndUnfollows() throws Exception {
        MainActivity main = AppHost.startToMain();
        String phone = AppHost.newPhone();
        String me = AppHost.addAccount("Zone Visitor", phone, "secret1");
        // u100 follows the account, so the account has exactly one fan.
        StubServer.state().relate("focus_user:u100", me);
        View meTab = MeSteps.logInFromMeTab(main, phone);

        AppHost.tap(meTab, R.id.tvSetFansNum);
        FansFragment fans = AppHost.shown(main, FansFragment.class);
        RecyclerView fanList = MeSteps.list(fans.getView());
        // Exactly one fan; row 0 is u100.
        assertEquals(1, fanList.getAdapter().getItemCount());
        AppHost.tapRow(fanList, 0);

        UserZoneTabFragment zone = AppHost.shown(main, UserZoneTabFragment.class);
        String playlists = MeSteps.rows(MeSteps.list(AppHost.shown(main, UserZoneTabMusicFragment.class).getView()));
        assertTrue(playlists, playlists.contains("Quiet Mornings") && playlists.contains("Harbour Rock") && playlists.contains("Pop Today"));
        ((TabLayout) zone.getView().findViewById(R.id.viewTab)).getTabAt(1).select();
        AppHost.runFor(1500);
        RecyclerView tribes = AppHost.shown(main, UserZoneTabTribeFragment.class).getView().findViewById(R.id.rvTribe);
        assertEquals(2, tribes.getAdapter().getItemCount());

        // btnFocus toggles: the first tap adds u100 to the account's follows and the second
        // removes it.
        AppHost.tap(zone.getView(), R.id.btnFocus);
        AppHost.runFor(1000);
        assertTrue(StubServer.state().related("focus_user:" + me).contains("u100"));
        AppHost.tap(zone.getView(), R.id.btnFocus);
        AppHost.runFor(1000);
        assertFalse(StubServer.state().related("focus_user:" + me).contains("u100"));
    }

    @Test
    public void followsListShowsFollowedSingersAndUsers() throws Exception {
        MainActivity main = AppHost.startToMain();
        String phone = AppHost.newPhone();
        String me = AppHost.addAccount("Follower", phone, "secret1");
        // The account follows user u100 and singer s2, which the two tabs list under their names.
        StubServer.state().relate("focus_user:" + me, "u100");
        StubServer.state().relate("focus_singer:" + me, "s2");
        View meTab = MeSteps.logInFromMeTab(main, phone);

        AppHost.tap(meTab, R.id.tvSetFocusNum);
        AppHost.runFor(1500);
        assertTrue(AppHost.shown(main, CollectFocusFragment.class).isAdded());
        String singers = MeSteps.rows(MeSteps.list(AppHost.shown(main, FocusSingersFragment.class).getView()));
        assertTrue(singers, singers.contains("Blue Harbour"));
        View focus = AppHost.shown(main, CollectFocusFragment.class).getView();
        ((TabLayout) focus.findViewById(R.id.tabs)).getTabAt(1).select();
        // The users tab loads its list only once selected, so it is given longer.
        AppHost.runFor(3000);
        String users = MeSteps.rows(MeSteps.list(AppHost.shown(main, FocusUsersFragment.class).getView()));
        assertTrue(users, users.contains("Garvora"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void ownZoneOpensFansFollowsFeedsRankingAndCollections() throws Exception {
        MainActivity main = AppHost.startToMain();
        String phone = AppHost.newPhone();
        String me = AppHost.addAccount("Zone Owner", phone, "secret1");
        // Posted before login, so the page header counts one feed and enables its feeds row.
        postFeed(me, AppHost.unique("My first feed "));
        View meTab = MeSteps.logInFromMeTab(main, phone);
        AppHost.tap(meTab, R.id.viewUserInfo);
        UserZoneTabFragment zone = AppHost.awaitTop(main, UserZoneTabFragment.class);
        AppHost.runFor(1500);

        AppHost.tap(zone.getView(), R.id.llFans);
        AppHost.awaitTop(main, FansFragment.class);
        // Each back returns to the page, which is awaited again before the next row is tapped.
        main.onBackPressed();
        AppHost.tap(AppHost.awaitTop(main, UserZoneTabFragment.class).getView(), R.id.llFocus);
        // The follows row opens CollectFocusFragment with type 2, and the collections row opens it
        // with type 1.
        assertEquals(2, AppHost.awaitTop(main, CollectFocusFragment.class).getArguments().getInt("type"));
        main.onBackPressed();
        View music = AppHost.shown(main, UserZoneTabMusicFragment.class).getView();
        AppHost.tap(music, R.id.rlMyRanking);
        AppHost.awaitTop(main, RankingFragment.class);
        main.onBackPressed();
        AppHost.tap(AppHost.shown(main, UserZoneTabMusicFragment.class).getView(), R.id.rlMyCollect);
        assertEquals(1, AppHost.awaitTop(main, CollectFocusFragment.class).getArguments().getInt("type"));
        main.onBackPressed();
        // one feed of one's own: the feeds row leads to the tribe tab
        View header = AppHost.awaitTop(main, UserZoneTabFragment.class).getView();
        assertTrue(header.findViewById(R.id.llNews).isEnabled());
        AppHost.tap(header, R.id.llNews);
        AppHost.runFor(500);
        // Page 1 of the pager is the tribe tab, as in the tab order used above.
        assertEquals(1, ((ViewPager) header.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** A feed that the user posts in a tribe (as the user's app on another phone posts it). */
    private static void postFeed(String uid, String title) throws Exception {
        // Makes the user a member of t1, so the post comes from a member of that tribe.
        StubServer.state().relate("tribe_member:t1", uid);
        // The body is built by concatenation, so the title must contain no quote or backslash or
        // the JSON breaks.
        AppHost.postToServer("cy/article/new", "{\"tribe\":{\"_id\":\"t1\"},\"user\":{\"_id\":\"" + uid + "\"},\"title\":\"" + title + "\",\"contents\":[{\"text\":\"" + title + "\"}]}");
    }
}
