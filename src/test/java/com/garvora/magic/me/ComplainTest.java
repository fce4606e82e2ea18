package com.garvora.magic.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.ComplainFragment;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A complaint about a song, as the player's song menu opens it: an empty own reason is refused, a chosen reason reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ComplainTest {

    @Before
    @After
    public void reset() {
        AppHost.reset();
    }

    @Test
    public void songComplaintNeedsAReasonAndReachesTheServer() throws Exception {
        MainActivity main = AppHost.startToMain();
        String phone = AppHost.newPhone();
        String me = AppHost.addAccount("Complainer", phone, "secret1");
        MeSteps.logInFromMeTab(main, phone);
        // Comparing with this count, not zero, keeps the checks independent of reports already in
        // the server state.
        int before = StubServer.state().reportsOf("complain_music").size();

        // the player's song menu opens the complaint page this way for the playing song
        AppUtils.startFragmentWithId(new ComplainFragment(), main, "m3");
        AppHost.runFor(1000);
        View page = AppHost.shown(main, ComplainFragment.class).getView();
        RecyclerView reasons = MeSteps.listShowing(page, "copyright");
        AppHost.tap(page, R.id.btnSub);
        assertEquals(main.getString(R.string.hy_complain_hit), AppHost.lastToast());
        assertEquals(before, StubServer.state().reportsOf("complain_music").size());

        // NO_ID taps the row itself; the following rows() call lays the list out again before the
        // second submit.
        MeSteps.tapInRow(reasons, "copyright", View.NO_ID);
        MeSteps.rows(reasons);
        AppHost.tap(page, R.id.btnSub);
        AppHost.runFor(1000);
        List<JsonObject> sent = StubServer.state().reportsOf("complain_music");
        assertEquals(before + 1, sent.size());
        JsonObject last = sent.get(sent.size() - 1);
        // The song id travels in the request path, not the body, and the body is checked
        // separately for the reason and the user id.
        assertTrue(last.get("path").getAsString().endsWith("/m3"));
        String body = last.get("body").getAsString();
        assertTrue(body, body.contains("copyright") && body.contains(me));
        assertEquals(main.getString(R.string.hy_complain_success), AppHost.lastToast());
    }
}
