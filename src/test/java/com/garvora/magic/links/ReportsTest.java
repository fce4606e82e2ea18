package com.garvora.magic.links;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reports: a song played to its end is reported to the server (which counts the play); analytics events go to their stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Before
    @After
    public void reset() {
        AppHost.reset();
    }

    @Test
    public void aPlayedSongIsReportedAndCountedAndAnalyticsGetTheEvents() throws Exception {
        MainActivity main = AppHost.startToMain();
        String uid = Links.logIn(main);
        // The two songs differ only in that last argument, "120" against "30"; the assertions
        // expect only the first to be reported and counted.
        String song = StubServer.state().addMusicLike("m3", AppHost.unique("Long "), 0, 0, "120");
        String shortSong = StubServer.state().addMusicLike("m3", AppHost.unique("Short "), 0, 0, "30");

        AppHost.openLink("garvora://music/" + song);
        // Each link gets 3000 ms of app time before the next one is opened, so the first song's
        // report is sent while the test is still running.
        AppHost.runFor(3000);
        AppHost.openLink("garvora://music/" + shortSong);
        AppHost.runFor(3000);

        List<String> bodies = new ArrayList<>();
        // Every double quote is removed from each body, so a body sent as a JSON string compares
        // equal to the bare text "1|uid|song||s3".
        for (JsonObject r : StubServer.state().reportsOf("udp_100")) bodies.add(r.get("body").getAsString().replace("\"", ""));
        assertTrue(bodies.toString(), bodies.contains("1|" + uid + "|" + song + "||s3"));
        // The counters are checked with at least one, not an exact count.
        assertTrue(StubServer.state().counter("play:" + song) >= 1);
        assertTrue(StubServer.state().counter("play_user:" + uid) >= 1);
        assertEquals("a play shorter than 70 s is not reported", 0, StubServer.state().counter("play:" + shortSong));

        // The tab tap is expected to log "event h_tab_wt", and the earlier play "event
        // MUSIC_PLAY_F_COUNT".
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabWt);
        assertTrue(Links.analytics().contains("event h_tab_wt"));
        assertTrue(Links.analytics().contains("event MUSIC_PLAY_F_COUNT"));
    }
}
