package com.garvora.magic.files;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.garvora.magic.AlarmClockRingService;
import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.AlarmClockRingStartActivity;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.mvp.ui.adapters.viewholders.AlarmClockRepeatItemView;
import com.garvora.magic.fragments.AlarmClockFragment;
import com.garvora.magic.fragments.AlarmClockRepeatFragment;
import com.garvora.magic.fragments.AlarmClockRingFragment;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The alarm clock: a time, every day as repeat and a ring downloaded from the server are set on the
 * alarm screen and the alarm is scheduled; when it fires the ring screen shows and the ring service
 * plays the downloaded song, a swipe stops it, and the repeating alarm is scheduled again.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmClockTest {

    @Test
    public void alarmIsSetScheduledRingsStopsAndRepeats() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        MainActivity main = AppHost.startToMain();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));

        AppUtils.startFragment(new AlarmClockFragment(), main);
        AppHost.runFor(500);
        AlarmClockFragment clock = FilesHost.top(main, AlarmClockFragment.class);
        FilesHost.tap(clock.getView(), R.id.tvTime);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker time = find(picker.getWindow().getDecorView(), TimePicker.class);
        time.setHour(7);
        time.setMinute(30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.runFor(1000);
        assertEquals("07:30", ((TextView) clock.getView().findViewById(R.id.tvTime)).getText().toString());
        ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
        assertNotNull("the alarm is scheduled", first);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(first.triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        FilesHost.tap(clock.getView(), R.id.btnAlarmClockRepeat);
        AlarmClockRepeatFragment repeat = FilesHost.top(main, AlarmClockRepeatFragment.class);
        RecyclerView days = repeat.getView().findViewById(R.id.rvList);
        for (int p = 0; p < days.getAdapter().getItemCount(); p++) {
            days.scrollToPosition(p);
            AppHost.runFor(100);
            AlarmClockRepeatItemView day = (AlarmClockRepeatItemView) days.findViewHolderForAdapterPosition(p).itemView;
            if (!day.getCbCheck().isChecked()) day.performClick();
        }
        FilesHost.tap(repeat.getView(), R.id.btnOk);
        assertEquals(main.getString(R.string.alarm_clock_repeat_all),
                ((TextView) clock.getView().findViewById(R.id.tvAlarmClockRepeat)).getText().toString());

        FilesHost.tap(clock.getView(), R.id.btnAlarmClockRing);
        AlarmClockRingFragment ring = FilesHost.top(main, AlarmClockRingFragment.class);
        AppHost.runFor(1000);
        RecyclerView rings = ring.getView().findViewById(R.id.rvList);
        System.out.println("[files] rings " + rings.getAdapter().getItemCount() + " children " + rings.getChildCount() + " h " + rings.getHeight());
        rings.getChildAt(1).performClick();
        FilesHost.tap(ring.getView(), R.id.btnOk);
        AppHost.runFor(3000);
        FilesHost.top(main, AlarmClockFragment.class);
        String ringPath = AppPrefs.getAlarmRing().split(",")[1];
        assertTrue("the ring was downloaded to " + ringPath, new File(ringPath).length() > 44);

        alarms.fireAlarm(alarms.getNextScheduledAlarm());
        AppHost.runFor(1000);
        AlarmClockRingStartActivity screen = AppHost.followTo(main, AlarmClockRingStartActivity.class);
        Intent start = nextRingStart(app);
        ServiceController<AlarmClockRingService> ringing = Robolectric.buildService(AlarmClockRingService.class, start).create().startCommand(0, 1);
        AppHost.runFor(500);
        MediaPlayer player = player(ringing.get());
        assertTrue("the ring plays", player.isPlaying());
        assertNotNull("the repeating alarm is scheduled again", alarms.peekNextScheduledAlarm());

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(0);
        AppHost.runFor(300);
        assertTrue("the ring screen closes", screen.isFinishing());
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(AlarmClockRingService.class.getName(), stopped.getComponent().getClassName());
    }

    private static Intent nextRingStart(Application app) {
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (AlarmClockRingService.class.getName().equals(i.getComponent().getClassName())
                    && i.getStringExtra(AlarmClockRingService.EXTRA_PATH) == null) {
                return i;
            }
        }
        throw new AssertionError("the ring service was not started");
    }

    private static MediaPlayer player(AlarmClockRingService service) throws Exception {
        Field f = AlarmClockRingService.class.getDeclaredField("player");
        f.setAccessible(true);
        return (MediaPlayer) f.get(service);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
