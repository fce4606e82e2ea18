/*
 * Feeds push messages into the Umeng PushAgent's click callback and checks which page the app
 * opens. message builds a UMessage whose custom field is JSON carrying an action number and a
 * param1 argument. Action 11 with an article id must open the feed detail, and action 10 with a
 * tribe id must open that tribe's feeds. Action 4 with a media URL must open the video player on
 * that URL. The first test sends two taps to one running activity, and each time expects the named
 * page on top.
 */
package com.garvora.magic.social;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.hy_cy.activities.CyVideoDetailPlayerActivity;
import com.garvora.magic.hy_cy.fragments.CyFeedDetailFragment;
import com.garvora.magic.hy_cy.fragments.CyTribeFeedsFragment;
import com.garvora.magic.stubserver.StubServer;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Push messages handed in through the push stand-in: a tapped one opens the page it names (links.PushTest has the arriving log-out). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    /**
     * Only custom changes between messages; title and text are always the same.
     */
    static UMessage message(String custom) {
        UMessage msg = new UMessage();
        msg.title = "Garvora";
        msg.text = "news";
        msg.custom = custom;
        return msg;
    }

    @Test
    public void tappedMessagesOpenTheFeedAndTheTribeTheyName() throws Exception {
        MainActivity main = AppHost.startToMain();
        String aid = StubServer.state().findRecord("articles", "title", "Rock Yard rules").get("_id").getAsString();
        // The click callback is called directly with the application as its context, in place of a
        // real tap on a notification.
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).onNotificationClicked(RuntimeEnvironment.getApplication(), message("{\"action\":11,\"param1\":\"" + aid + "\"}"));
        AppHost.runFor(1500);
        CyFeedDetailFragment detail = AppHost.awaitTop(main, CyFeedDetailFragment.class);
        // The opened detail must show the feed that param1 named.
        AppHost.awaitText(detail.getView(), "Rock Yard rules");

        PushAgent.getInstance(RuntimeEnvironment.getApplication()).onNotificationClicked(RuntimeEnvironment.getApplication(), message("{\"action\":10,\"param1\":\"t1\"}"));
        AppHost.runFor(1500);
        CyTribeFeedsFragment tribe = AppHost.awaitTop(main, CyTribeFeedsFragment.class);
        // Folk Corner is the name of tribe t1 in the server data.
        AppHost.awaitText(tribe.getView(), "Folk Corner");
    }

    @Test
    public void tappedVideoMessageOpensThePlayerOnTheVideo() throws Exception {
        MainActivity main = AppHost.startToMain();
        // The device is on WiFi (on mobile data the player first asks whether to spend data).
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The arguments are the detailed state, the network type, subtype 0, availability true and
        // the plain state.
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // The URL points to a file that the StubServer serves, so the player has a real address to
        // load.
        String url = StubServer.baseUrl() + "files/audio/m1.wav";
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).onNotificationClicked(RuntimeEnvironment.getApplication(), message("{\"action\":4,\"param1\":\"" + url + "\"}"));
        AppHost.runFor(1000);
        CyVideoDetailPlayerActivity player = AppHost.followTo(main, CyVideoDetailPlayerActivity.class);
        AppHost.runFor(1000);
        JZVideoPlayerStandard view = (JZVideoPlayerStandard) player.findViewById(R.id.videoplayer);
        // The player's current URL must equal param1 exactly, with no change made on the way.
        assertEquals(url, view.getCurrentUrl().toString());
        // Either state passes, since preparation may or may not have finished within the second
        // that was run.
        assertTrue("playing or preparing: " + view.currentState, view.currentState == JZVideoPlayer.CURRENT_STATE_PREPARING || view.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING);
    }
}
