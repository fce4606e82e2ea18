/*
 * Push messages are fed into the app through PushAgent's arrival and click callbacks, and each
 * test checks what they change: the notification shown, the activity a tap starts, the playlist on
 * top, and the stored user and user type. Each message is a UMessage built by message(), whose
 * custom field carries a JSON action code and sometimes a param1. awaitStoredUser polls the user
 * cache between steps, because writes land on another thread. Every test starts from
 * AppHost.startToMain.
 */
package com.garvora.magic.links;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.garvora.magic.AppHost;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.PlaylistFragment;
import com.garvora.magic.manager.CacheProvider;
import com.garvora.magic.models.User;
import com.garvora.magic.utils.AppPrefs;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages through the push stand-in and MainApplication's handlers. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    @After
    public void reset() {
        AppHost.reset();
    }

    @Test
    public void messageShowsItsNotificationAndATapOpensItsPlaylist() throws Exception {
        MainActivity main = AppHost.startToMain();
        Application app = RuntimeEnvironment.getApplication();
        // Action 2001 with param1 "p2" is expected to end with the playlist p2 on top, read back
        // from the fragment's "_id" argument.
        UMessage msg = message("New playlist", "Harbour Rock is out", "{\"action\":2001,\"param1\":\"p2\"}");
        PushAgent.getInstance(app).onMessageArrived(app, msg);
        List<String> titles = new ArrayList<>();
        // The titles of every notification the shadow NotificationManager holds are collected, so
        // the message's own notification is found among any others, and the whole list appears in
        // the failure message.
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            titles.add(String.valueOf(shadowOf(n).getContentTitle()));
        }
        assertTrue(titles.toString(), titles.contains("New playlist"));

        // The click is checked in two stages: first that MainActivity was asked to start, then,
        // after 1000 ms of app time, which fragment sits on top.
        PushAgent.getInstance(app).onNotificationClicked(app, msg);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        AppHost.runFor(1000);
        assertEquals("p2", AppHost.awaitTop(main, PlaylistFragment.class).getArguments().getString("_id"));
    }

    @Test
    public void forcedLogoutMessageLogsOutAndUserTypeMessageStoresTheType() throws Exception {
        MainActivity main = AppHost.startToMain();
        Application app = RuntimeEnvironment.getApplication();
        String uid = Links.logIn(main);
        assertNotNull(AppPrefs.getUser());
        // Waiting for the log-in's cache write here keeps it from landing after the log-out's
        // delete further down.
        awaitStoredUser(uid);

        // Action 2007 takes its param1 as the user type: "3" gives 3, and the following "x" must
        // leave it at 3.
        PushAgent.getInstance(app).onMessageArrived(app, message("Type", "you are a singer now", "{\"action\":2007,\"param1\":\"3\"}"));
        assertEquals(3, AppPrefs.getUserType());
        PushAgent.getInstance(app).onMessageArrived(app, message("Type", "bad", "{\"action\":2007,\"param1\":\"x\"}"));
        assertEquals("a type that is no number is ignored", 3, AppPrefs.getUserType());

        // Action 1001 carries no param1; the test waits until the cache holds no user before
        // checking AppPrefs.
        PushAgent.getInstance(app).onMessageArrived(app, message("Bye", "logged in elsewhere", "{\"action\":1001}"));
        awaitStoredUser(null);
        assertNull(AppPrefs.getUser());
    }

    /**
     * Waits (up to ten seconds) until the store that UserManager reads holds the user with this id (null: no user).
     * An io thread writes and deletes it; on a phone that has long happened before a push comes or the user looks
     * again, while here a log-in's write could land after the log-out's delete, or a read could come before it.
     */
    private static void awaitStoredUser(String uid) {
        // The deadline is 10_000_000_000 ns, which is 10 s of wall time. Each round runs the app
        // for 50 ms, so the loop takes at most about 200 rounds.
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; ) {
            // A failing read counts as no user, and firstOrDefault(null) also gives null when the
            // cache emits nothing.
            User stored = CacheProvider.getInstance().get("user", User.class).onErrorReturn(e -> null).toBlocking().firstOrDefault(null);
            // A null uid matches only an empty store; any other uid needs a stored user with an
            // equal id.
            if (uid == null ? stored == null : stored != null && uid.equals(stored.id)) return;
            AppHost.runFor(50);
        }
        throw new AssertionError("the store holds no user " + uid);
    }

    /**
     * Only title, text and custom are set; every other UMessage field keeps its default.
     */
    private static UMessage message(String title, String text, String custom) {
        UMessage msg = new UMessage();
        msg.title = title;
        msg.text = text;
        msg.custom = custom;
        return msg;
    }
}
