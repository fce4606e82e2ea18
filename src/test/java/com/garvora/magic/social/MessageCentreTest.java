package com.garvora.magic.social;

import android.support.v4.view.ViewPager;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.hy_cy.fragments.CyMsgCenterTabFragment;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/** The message centre, opened from the home's message button: a comment that @-mentions the user shows under @. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    /** Another member comments on a feed, mentioning the user (as that member's app would post it). */
    static void commentMentioning(String fromUid, String toUid, String text) throws Exception {
        String aid = StubServer.state().findRecord("articles", "title", "Rock Yard rules").get("_id").getAsString();
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + "cy/comment/new/" + aid).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"user\":{\"_id\":\"" + fromUid + "\"},\"text\":\"" + text + "\",\"users\":[{\"_id\":\"" + toUid + "\"}]}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void mentionShowsInMessageCentre() throws Exception {
        MainActivity main = AppHost.startToMain();
        String me = AppHost.signIn(main, AppHost.unique("mentioned"));
        String other = StubServer.state().addUser(AppHost.unique("caller"), "", AppUtils.md5Lower("x"));
        String text = AppHost.unique("hey-listen-");
        commentMentioning(other, me, text);

        main.findViewById(R.id.btnHomeMsg).performClick();
        AppHost.runFor(1000);
        CyMsgCenterTabFragment centre = AppHost.awaitTop(main, CyMsgCenterTabFragment.class);
        ((ViewPager) centre.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        AppHost.runFor(1500);
        AppHost.awaitText(centre.getView(), text);
    }
}
