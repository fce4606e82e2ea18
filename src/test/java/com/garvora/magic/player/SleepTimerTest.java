/*
 * Sets the sleep timer from the "me" tab's popup wheel and checks that the alarm scheduled with
 * AlarmManager targets AlarmReceiver about ten minutes ahead. It then plays a song and fires that
 * alarm through Robolectric's shadow. After the alarm the player must be paused, and
 * MainActivity's private timingEndDialog field, read by reflection, must be set.
 */
package com.garvora.magic.player;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.broadcast.AlarmReceiver;
import com.garvora.magic.fragments.HomeSetFragment;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.utils.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sleep timer set on the "me" tab: when its time is up the player pauses and MainActivity shows the end popup. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    @Test
    public void timerSetOnMeTabPausesPlayerAndShowsEndPopupWhenUp() throws Exception {
        MainActivity main = AppHost.startToMain();
        main.findViewById(R.id.rbHomeTabMy).performClick();
        AppHost.runFor(500);
        AppPrefs.setTimeIndex(1); // 10 minutes, the choice the wheel shows from the last visit
        AppHost.tap(AppHost.shown(main, HomeSetFragment.class).getView(), R.id.btnShowTiming);
        View wheel = AppHost.inPopup(R.id.wvTime);
        assertNotNull(wheel);
        ((View) wheel.getParent()).getRootView().findViewById(R.id.btnOk).performClick();
        // 300 ms lets the OK press schedule the alarm before the shadow is asked for it.
        AppHost.runFor(300);

        AlarmManager am = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The division is integer, in whole minutes, so a trigger exactly 600,000 ms away reads 10
        // and one at 599,000 ms reads 9; both are accepted.
        long inMinutes = (alarm.triggerAtTime - System.currentTimeMillis()) / 60000;
        assertTrue(inMinutes >= 9 && inMinutes <= 10);

        // Going back to the Rd tab puts the daily list on screen for playDaily.
        main.findViewById(R.id.rbHomeTabRd).performClick();
        AppHost.runFor(300);
        PlayerHost.playDaily(main, "Morning Tone");
        // fireAlarm sends the alarm's pending intent at once instead of waiting out the ten
        // minutes.
        shadowOf(am).fireAlarm(alarm);
        AppHost.runFor(100);
        assertEquals(3, PlayerController.getCurrentPosition());
        // The end popup is held in a private field, so it is read by reflection; non-null means
        // the popup was created.
        Field popup = MainActivity.class.getDeclaredField("timingEndDialog");
        popup.setAccessible(true);
        assertNotNull(popup.get(main));
    }
}
