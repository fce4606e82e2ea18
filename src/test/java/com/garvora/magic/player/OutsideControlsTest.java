/*
 * Drives the player from outside the app's own screens under Robolectric. The entry points are the
 * newest posted notification's remote views, the audio-becoming-noisy and screen-on broadcasts, a
 * media button intent handed straight to MediaControlButtonReceiver, the lock screen's menu and
 * the custom "playcollect" broadcast. Each test starts at MainActivity through AppHost and starts
 * a daily song with PlayerHost. It then fires the outside event and advances the app's clock with
 * AppHost.runFor before it reads PlayerController, AppPrefs or the StubServer state. The @After
 * hook closes the app once each test is done.
 */
package com.garvora.magic.player;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.LockScreenActivity;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.broadcast.MediaControlButtonReceiver;
import com.garvora.magic.fragments.LockMenuFragment;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player driven from outside the app: notification buttons, headset unplug, media button, lock screen. */
@RunWith(RobolectricTestRunner.class)
public class OutsideControlsTest {

    /**
     * Runs after every test, whether it passed or failed, so each test starts from a freshly
     * started app rather than from the last test's player.
     */
    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    /**
     * The phone-size qualifier sets the screen width that tapNotification lays the notification's
     * view across, so its buttons get real bounds for the tap.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void notificationButtonsPauseAndSkipAndHeadsetUnplugPauses() throws Exception {
        MainActivity main = AppHost.startToMain();
        Application app = RuntimeEnvironment.getApplication();
        PlayerHost.playDaily(main, "Morning Tone");

        // The notification's play/pause button pauses the song that playDaily left playing; state
        // 3 is the value the quick bar test pairs with isPlaying() being false.
        tapNotification(main, R.id.btnPlayControl);
        assertEquals(3, PlayerController.getCurrentPosition());

        // Next loads the following daily song, and untilPlaying waits for state 2 before the id is
        // checked, so m1 moves on to m2.
        tapNotification(main, R.id.btnPlayNext);
        PlayerHost.untilPlaying();
        assertEquals("m2", PlayerController.getCurrentMusic().id);

        // This is the broadcast the system sends when headphones are unplugged; 100 ms of app time
        // lets the app's receiver pause the player.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        AppHost.runFor(100);
        assertFalse(PlayerController.isPlaying());

        // the notification's close takes it off the status bar
        tapNotification(main, R.id.close);
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    /** Taps a button of the player's newest notification, its view laid out across the screen's width as the status bar shows it. */
    private static void tapNotification(Activity screen, int id) {
        // Reads what the app posted through Robolectric's NotificationManager shadow and treats
        // the last entry as the newest; an empty list fails with a message instead of an index
        // error.
        List<Notification> posted = shadowOf((NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertFalse("no notification", posted.isEmpty());
        ViewGroup content = screen.findViewById(android.R.id.content);
        FrameLayout shown = new FrameLayout(screen);
        // RemoteViews.apply inflates the notification's content view into a real view tree, and
        // the FrameLayout wrapper lets the whole tree be removed as one unit afterwards.
        shown.addView(posted.get(posted.size() - 1).contentView.apply(RuntimeEnvironment.getApplication(), shown));
        // The view is attached under the activity's content at MATCH_PARENT width so it is laid
        // out at screen width; runFor(50) then gives it a layout pass before the tap.
        content.addView(shown, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AppHost.runFor(50);
        // The finally block removes the inflated copy even when the tap fails, so later lookups on
        // the same activity never find its buttons.
        try {
            AppHost.tap(shown, id);
        } finally {
            content.removeView(shown);
        }
    }

    @Test
    public void mediaButtonClickResumesPausedSong() throws Exception {
        MainActivity main = AppHost.startToMain();
        PlayerHost.playDaily(main, "Morning Tone");
        // Pausing through the quick bar first gives the media button something to resume.
        PlayerHost.click(main.findViewById(R.id.viewQuickPlay), R.id.btnPlayControl);
        assertFalse(PlayerController.isPlaying());

        // the system hands the media button to the receiver the app registered with AudioManager
        Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
        // A fresh receiver instance gets the ordered intent directly, as systemDelivers does.
        PlayerHost.systemDelivers(MediaControlButtonReceiver.class, main, press);
        // The loop waits at most 80 × 100 ms of app time and stops as soon as isPlaying turns
        // true.
        for (int i = 0; i < 80 && !PlayerController.isPlaying(); i++) AppHost.runFor(100);
        assertTrue(PlayerController.isPlaying());
        // Resuming keeps the paused song, m1, rather than moving on to the next one.
        assertEquals("m1", PlayerController.getCurrentMusic().id);
    }

    @Test
    public void screenOnShowsLockScreenWhoseButtonsControlThePlayer() throws Exception {
        MainActivity main = AppHost.startToMain();
        // With the lock setting on, the screen-on broadcast below is expected to start
        // LockScreenActivity.
        AppPrefs.setLockState(true);
        PlayerHost.playDaily(main, "Morning Tone");

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        AppHost.runFor(100);
        // Robolectric records started activities without launching them, so the test reads the
        // intent and builds the lock screen from it; setup() takes the activity through resume.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, started).setup().get();
        // The player buttons live in the LockMenuFragment that the lock screen shows.
        View menu = AppHost.shown(lock, LockMenuFragment.class).getView();

        PlayerHost.click(menu, R.id.btnPlayControl);
        assertFalse(PlayerController.isPlaying());
        // One press of play mode gives mode 1.
        PlayerHost.click(menu, R.id.btnPlayMode);
        assertEquals(1, PlayerController.getPlayMode());
        // repeat one: the song's end plays it again
        PlayerHost.click(menu, R.id.btnPlayControl);
        // 700 ms is longer than the 500 ms song, so the song ends during the wait, and the id is
        // still m1 afterwards.
        AppHost.runFor(700);
        assertEquals("m1", PlayerController.getCurrentMusic().id);

        // Next and previous still move across the list in repeat-one mode, here from m1 to m2 and
        // back.
        PlayerHost.click(menu, R.id.btnPlayNext);
        AppHost.runFor(300);
        assertEquals("m2", PlayerController.getCurrentMusic().id);
        PlayerHost.click(menu, R.id.btnPlayPrevious);
        AppHost.runFor(300);
        assertEquals("m1", PlayerController.getCurrentMusic().id);
    }

    @Test
    public void notificationCollectButtonCollectsThenCancelsOnPhoneAndServerAlike() throws Exception {
        MainActivity main = AppHost.startToMain();
        // Collecting needs a signed-in user, and the returned uid keys the server's collect_music
        // relation checked below.
        String uid = AppHost.signIn(main, "Collector");
        PlayerHost.playDaily(main, "Morning Tone");
        // paused, so that the short song stays the current one
        PlayerHost.click(main.findViewById(R.id.viewQuickPlay), R.id.btnPlayControl);

        // The first "playcollect" broadcast adds m1 both to AppPrefs and to the server, and the
        // second one below removes it from both.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("playcollect"));
        // A second of app time lets the server call finish before either store is checked.
        AppHost.runFor(1000);
        assertTrue(AppPrefs.containsMusicId("m1"));
        assertTrue(StubServer.state().related("collect_music:" + uid).contains("m1"));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("playcollect"));
        AppHost.runFor(1000);
        assertFalse(AppPrefs.containsMusicId("m1"));
        assertFalse(StubServer.state().related("collect_music:" + uid).contains("m1"));
    }
}
