/*
 * Label scores are checked through one account's life: login with labels 1001 and 2004 gives each
 * 50. A song labelled 1001 and 3003 then raises those two and leaves 2004 alone. The FM radio from
 * the rd tab must list that song, and logging out from settings leaves no scores. A second test
 * checks that the shipped song m2 adds label 2002.
 */
package com.garvora.magic.links;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.FmFragment;
import com.garvora.magic.fragments.HomeRdFragment;
import com.garvora.magic.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The taste profile: login loads the user's label scores, playing raises them, recommendations read them, logout deletes them. */
@RunWith(RobolectricTestRunner.class)
public class TasteProfileTest {

    @Before
    @After
    public void reset() {
        AppHost.reset();
    }

    @Test
    public void loginLoadsScoresPlayingRaisesThemRecommendationsReadThemLogoutDeletesThem() throws Exception {
        MainActivity main = AppHost.startToMain();
        // The label ids passed to logIn become the user's starting scores; 500 ms of app time lets
        // them load before they are read.
        String uid = Links.logIn(main, 1001, 2004);
        AppHost.runFor(500);
        Map<String, Long> scores = Links.labelScores(uid);
        assertEquals(Long.valueOf(50), scores.get("1001"));
        assertEquals(Long.valueOf(50), scores.get("2004"));

        String songName = AppHost.unique("Taste ");
        String song = StubServer.state().addMusicLike("m1", songName, 0, 0);
        StubServer.state().setLabels(song, 1001, 3003);
        AppHost.openLink("garvora://music/" + song);
        AppHost.runFor(2000);
        scores = Links.labelScores(uid);
        // Only the direction is fixed, not the step: 1001 must pass 50 and the new label 3003 must
        // reach at least 2.
        assertTrue(scores.toString(), scores.get("1001") > 50);
        assertTrue(scores.toString(), scores.get("3003") >= 2);
        assertEquals(Long.valueOf(50), scores.get("2004"));

        // the radio's picks are asked for with the top labels: the server puts the matching song first (no shipped song has 1001 or 2004)
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabRd);
        AppHost.tap(AppHost.shown(main, HomeRdFragment.class).getView(), R.id.tvHomeRdItemFm);
        FmFragment fm = AppHost.awaitTop(main, FmFragment.class);
        AppHost.runFor(1500);
        // The page's full text serves as the failure message, so a miss shows what the radio
        // listed instead.
        assertNotNull(AppHost.texts(fm.getView()), AppHost.withText(fm.getView(), songName));

        AppHost.logoutFromSettings(main);
        assertTrue(Links.labelScores(uid).isEmpty());
    }

    @Test
    public void playingAShippedSongRaisesItsLabel() throws Exception {
        MainActivity main = AppHost.startToMain();
        String uid = Links.logIn(main);
        AppHost.openLink("garvora://music/m2");
        AppHost.runFor(2000);
        Map<String, Long> scores = Links.labelScores(uid);
        // Only the key's presence is checked, not its score.
        assertTrue(scores.toString(), scores.containsKey("2002"));
    }
}
