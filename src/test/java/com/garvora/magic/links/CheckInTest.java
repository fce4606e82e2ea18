/*
 * Tests the home tab's sign button: a sound is picked in the Me tab's chooser and kept by
 * AppPrefs, then the sign tap is judged by the "score:" counter on StubServer and the app's stored
 * score. SoundEffectPlayer's private static SoundPool is reached through pool() so Robolectric's
 * shadow can report which raw sounds played; clearPlayed runs just before each sign so earlier
 * sounds do not count. A second sign the same day must leave the counter unchanged, and a
 * visitor's tap must first ask for login.
 */
package com.garvora.magic.links;

import android.media.SoundPool;
import android.view.View;
import android.widget.PopupWindow;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.HomeRdFragment;
import com.garvora.magic.fragments.HomeSetFragment;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.SoundEffectPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The daily check-in from the home tab's sign button: the server adds the score once a day, with the chosen sound. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CheckInTest {

    @Before
    @After
    public void reset() {
        AppHost.reset();
    }

    @Test
    public void checkInAddsTheScoreOnceADayWithTheChosenSound() throws Exception {
        MainActivity main = AppHost.startToMain();
        String uid = Links.logIn(main);
        // Baseline before signing; the check compares against it plus 5, not against a fixed
        // total.
        int score = StubServer.state().counter("score:" + uid);

        // the sound: "None" in the Me tab's sound chooser
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabMy);
        AppHost.tap(AppHost.shown(main, HomeSetFragment.class).getView(), R.id.btnSoundChange);
        // The chooser is read as the last popup window the application showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String[] names = main.getResources().getStringArray(R.array.sound_names);
        ((View) AppHost.withText(popup.getContentView(), names[1]).getParent()).performClick();
        popup.getContentView().findViewById(R.id.btnCancel).performClick();
        AppHost.runFor(300);
        assertEquals(names[1], AppPrefs.getSoundValue(null));
        // opened again and closed without a choice, the chooser keeps the chosen sound
        AppHost.tap(AppHost.shown(main, HomeSetFragment.class).getView(), R.id.btnSoundChange);
        popup.getContentView().findViewById(R.id.btnCancel).performClick();
        AppHost.runFor(300);
        assertEquals(names[1], AppPrefs.getSoundValue(null));
        // Clears the pool's played record so the sign's sound is judged alone.
        shadowOf(pool()).clearPlayed();

        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabRd);
        View home = AppHost.shown(main, HomeRdFragment.class).getView();
        AppHost.tap(home, R.id.btnHomeSign);
        AppHost.runFor(1500);
        int signIn = StubServer.state().counter("score:" + uid);
        assertEquals(score + 5, signIn);
        // The app's stored score must match the server's counter after the sign.
        assertEquals(signIn, AppPrefs.getUserScore());
        assertFalse("no sound was chosen", shadowOf(pool()).wasResourcePlayed(R.raw.miao1));

        AppHost.tap(home, R.id.btnHomeSign);
        AppHost.runFor(1500);
        assertEquals("only once a day", signIn, StubServer.state().counter("score:" + uid));
        // The second tap's toast is compared with the app's literal message text.
        assertEquals("今天已经签到过了", AppHost.lastToast());
    }

    @Test
    public void checkInPlaysTheChosenSoundAndAskAVisitorToLogIn() throws Exception {
        MainActivity main = AppHost.startToMain();
        // No one is logged in yet, so the sign tap asks for the login screen instead of signing.
        AppHost.tap(AppHost.shown(main, HomeRdFragment.class).getView(), R.id.btnHomeSign);
        AppHost.runFor(500);
        Links.logInAsked(main);
        AppPrefs.setSoundValue(main.getResources().getStringArray(R.array.sound_names)[0]);
        // The sound is set directly through AppPrefs and SoundEffectPlayer, skipping the chooser.
        SoundEffectPlayer.setSoundType(0);
        shadowOf(pool()).clearPlayed();
        String uid = Links.logIn(main);
        AppHost.tap(AppHost.shown(main, HomeRdFragment.class).getView(), R.id.btnHomeSign);
        AppHost.runFor(1500);
        assertTrue(shadowOf(pool()).wasResourcePlayed(R.raw.miao1));
        // The account is new, so 5 is the whole counter after one sign.
        assertEquals(5, StubServer.state().counter("score:" + uid));
    }

    private static SoundPool pool() throws Exception {
        Field f = SoundEffectPlayer.class.getDeclaredField("soundPool");
        f.setAccessible(true);
        // get(null) works because the field is static; if the field were renamed, getDeclaredField
        // would throw.
        return (SoundPool) f.get(null);
    }
}
